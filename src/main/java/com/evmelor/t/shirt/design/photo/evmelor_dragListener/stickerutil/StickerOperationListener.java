/*
 * Callback contract for sticker selection, closing and zoom, with zoom reporting a text size.
 */
package com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil;

public interface StickerOperationListener {
    void onStickerSelected(Sticker sticker);

    void onStickerClosed(Sticker sticker);

    void onStickerZoom(int textSize);
}
