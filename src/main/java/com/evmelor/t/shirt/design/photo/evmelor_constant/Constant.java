/*
 * Scales a bitmap into a new ARGB_8888 bitmap by drawing a chosen source rectangle into a chosen
 * destination rectangle. calculateSrcRect handles CROP by cutting a centred region of the source
 * with the destination's aspect ratio. calculateDstRect handles FIT by shrinking the output to the
 * source's aspect ratio. Each returns the full rectangle for the other mode, so a mode changes
 * only one side of the drawing.
 */
package com.evmelor.t.shirt.design.photo.evmelor_constant;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Constant {

    public static int PHONE_PHOTO_INDEX = 0;

    public static Bitmap createScaledBitmap(Bitmap src, ScalingUtilities.ScalingLogic scalingLogic, int dstWidth, int dstHeight) {
        // For a 400x200 source into 100x100 with CROP, srcRect is (100,0,300,200) and dstRect is
        // the full 100x100. With FIT, srcRect is the whole source and dstRect is 100x50.
        Rect srcRect = calculateSrcRect(src.getWidth(), src.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = calculateDstRect(src.getWidth(), src.getHeight(), dstWidth, dstHeight, scalingLogic);

        // The output takes dstRect's size, not dstWidth and dstHeight, so with FIT one side can
        // come out smaller than requested.
        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        // FILTER_BITMAP_FLAG enables bilinear filtering, so the scaled pixels are smoothed rather
        // than taken from the nearest source pixel.
        canvas.drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }

    // With CROP, takes the centred part of the source that matches the destination's aspect ratio
    public static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingUtilities.ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingUtilities.ScalingLogic.CROP) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;

            if (srcAspect > dstAspect) {
                // A wider source keeps its full height and takes a width of srcHeight times the
                // target ratio. The leftover is split evenly on both sides to centre it.
                final int srcRectWidth = (int) (srcHeight * dstAspect);
                final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            } else {
                // A taller or equally shaped source keeps its full width and takes a centred band
                // of height srcWidth divided by the target ratio.
                final int srcRectHeight = (int) (srcWidth / dstAspect);
                final int scrRectTop = (srcHeight - srcRectHeight) / 2;
                return new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
            }
        } else {
            return new Rect(0, 0, srcWidth, srcHeight);
        }
    }

    // With FIT, shrinks one destination side so the source's aspect ratio is kept
    public static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingUtilities.ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingUtilities.ScalingLogic.FIT) {
            final float srcAspect = (float) srcWidth / (float) srcHeight;
            final float dstAspect = (float) dstWidth / (float) dstHeight;

            if (srcAspect > dstAspect) {
                // A wider source fills the whole width and gets height dstWidth / srcAspect. The
                // else branch fills the height instead, and the int casts truncate the shrunken
                // side.
                return new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
            } else {
                return new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
            }
        } else {
            return new Rect(0, 0, dstWidth, dstHeight);
        }
    }

}
