/*
 * Abstract RelativeLayout base for stickers, declaring the lock, unlock and control-visibility
 * operations that subclasses must implement.
 */
package com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class Sticker extends RelativeLayout {
    public Sticker(Context context) {
        super(context);
    }


    public abstract void unlock();

    public abstract void lock();

    public abstract void setControlsVisibility(boolean show);

    public abstract boolean isLocked();


}
