package com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit and stroke-opacity conversions for the text outline.
 */
public class ConvertUtil {

    /**
     * Stroke opacity ratio for each step of the stroke opacity seek bar: index i gives i / 10, so
     * 0 is invisible and 10 (the outline's default) is fully opaque.
     */
    public static final float[] strokeAlphaCode = {0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f};

    /**
     * Sp also scales with the user's font size setting, so two devices of equal density can give
     * different pixel values.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
