/*
 * Callback that hands back a chosen shape as an Integer when one is picked.
 */
package com.evmelor.t.shirt.design.photo.evmelor_listener;

public interface ShapeClickListener {
    void clickOnShapeImage(Integer shape);
}
