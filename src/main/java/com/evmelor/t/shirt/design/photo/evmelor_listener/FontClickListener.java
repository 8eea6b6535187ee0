/*
 * Callback that receives the chosen font's file name, such as "font_st_4.ttf".
 */
package com.evmelor.t.shirt.design.photo.evmelor_listener;

public interface FontClickListener {
    void clickOnFont(String font);
}
