/*
 * Callback that receives the index of a tapped row in an image list.
 */
package com.evmelor.t.shirt.design.photo.evmelor_listener;

public interface ImageClickListener {
    void clickOnImage(int position);
}
