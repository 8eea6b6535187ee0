/*
 * Rotates a bitmap clockwise by setting the inherited angle to 90 before each call to the base
 * rotate.
 */
package com.evmelor.t.shirt.design.photo.evmelor_photocrop;

import android.graphics.Bitmap;

public class CWRotater extends BaseRotater {

    @Override
    void setDegree() {
        mDegree = 90;
    }

    @Override
    public Bitmap rotate(Bitmap bitmap) {
        setDegree();
        return super.rotate(bitmap);
    }
}
