package com.evmelor.t.shirt.design.photo.evmelor_photocrop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a bitmap by mDegree, which each subclass sets in setDegree.
 */
public abstract class BaseRotater {

    protected int mDegree;

    abstract void setDegree();

    /**
     * For 90 or 270 degrees the result has width and height swapped; filter true smooths the
     * resampled pixels at other angles.
     */
    public Bitmap rotate(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(mDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
