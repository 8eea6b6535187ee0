/*
 * Recolors a source bitmap with a two-color linear, radial or sweep gradient and shows the result
 * in an ImageView. setGradient copies the source onto a fresh bitmap of screenWidth by
 * screenHeight and paints the gradient over it with SRC_IN. Only the source's opaque pixels take
 * the gradient; transparent ones stay clear. Setters for colors, heights and angles rebuild on a
 * real change, while setGradientType and the Initial setters only store. Each rebuild starts from
 * the unchanged source bitmap, so repeated changes never stack on an earlier result.
 */
package com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.widget.ImageView;

public class TShirtGradientClass {
    private final int screenWidth;
    private final int screenHeight;
    private final Bitmap sourceBitmap;
    private final ImageView mImageView;
    /**
     * The height fields are lengths or radii in pixels. The Angel fields are selectors from 0 to 6
     * that pick a placement, and gradientType picks 1 linear, 2 radial or 3 sweep.
     */
    private int linearGradientHeight, linearGradientAngel, radialGradientHeight, radialGradientAngel, sweepGradientHeight, gradientType;
    private int gradientFirstColor, gradientSecondColor;

    /**
     * The source bitmap and view are held for the object's lifetime. Nothing is drawn here, and
     * with the linear length at zero, a first linear setGradient shows nothing either.
     */
    public TShirtGradientClass(Bitmap bitmap, ImageView imageView, int screenWidth, int screenHeight) {
        this.sourceBitmap = bitmap;
        this.mImageView = imageView;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.gradientFirstColor = Color.RED;
        this.gradientSecondColor = Color.BLUE;
        this.gradientType = 1;
        this.linearGradientHeight = 0;
        this.linearGradientAngel = 0;
        this.radialGradientHeight = 0;
        this.radialGradientAngel = 0;
        this.sweepGradientHeight = 0;
    }

    public void setGradientFirstColor(int gradientFirstColor) {
        // The equality check avoids allocating and drawing a new bitmap when the same color is
        // chosen again.
        if (gradientFirstColor != this.gradientFirstColor) {
            this.gradientFirstColor = gradientFirstColor;
            setGradient();
        }
    }

    public int getGradientFirstColor() {
        return gradientFirstColor;
    }

    public void setGradientSecondColor(int gradientSecondColor) {
        if (gradientSecondColor != this.gradientSecondColor) {
            this.gradientSecondColor = gradientSecondColor;
            setGradient();
        }
    }

    public int getGradientSecondColor() {
        return gradientSecondColor;
    }

    /**
     * Only stores the mode. The ImageView keeps its previous image until a changing setter or a
     * direct setGradient call rebuilds it.
     */
    public void setGradientType(int gradientType) {
        if (gradientType != this.gradientType) {
            this.gradientType = gradientType;
        }
    }

    public int getGradientType() {
        return gradientType;
    }

    /**
     * Seeds the length without redrawing, so a later setLinearGradientHeight with the same value
     * is skipped by its equality check.
     */
    public void setLinearGradientHeightInitial(int linearGradientHeight) {
        this.linearGradientHeight = linearGradientHeight;
    }

    public void setLinearGradientHeight(int linearGradientHeight) {
        if (linearGradientHeight != this.linearGradientHeight) {
            this.linearGradientHeight = linearGradientHeight;
            setGradient();
        }
    }

    public int getLinearGradientHeight() {
        return linearGradientHeight;
    }

    public void setLinearGradientAngel(int linearGradientAngel) {
        if (linearGradientAngel != this.linearGradientAngel) {
            this.linearGradientAngel = linearGradientAngel;
            setGradient();
        }
    }

    public int getLinearGradientAngel() {
        return linearGradientAngel;
    }

    public void setRadialHeightInitial(int radialGradientHeight) {
        this.radialGradientHeight = radialGradientHeight;
    }

    public void setRadialGradientHeight(int radialGradientHeight) {
        if (radialGradientHeight != this.radialGradientHeight) {
            this.radialGradientHeight = radialGradientHeight;
            setGradient();
        }
    }

    public int getRadialGradientHeight() {
        return radialGradientHeight;
    }

    public void setRadialGradientAngel(int radialGradientAngel) {
        if (radialGradientAngel != this.radialGradientAngel) {
            this.radialGradientAngel = radialGradientAngel;
            setGradient();
        }
    }

    public int getRadialGradientAngel() {
        return radialGradientAngel;
    }

    public void setSweepHeightInitial(int sweepGradientHeight) {
        this.sweepGradientHeight = sweepGradientHeight;
    }

    public void setSweepGradientHeight(int sweepGradientHeight) {
        if (sweepGradientHeight != this.sweepGradientHeight) {
            this.sweepGradientHeight = sweepGradientHeight;
            setGradient();
        }
    }

    public int getSweepGradientHeight() {
        return sweepGradientHeight;
    }

    /**
     * Allocates a new ARGB_8888 bitmap on every call, so screenWidth and screenHeight must be
     * positive, because Bitmap.createBitmap rejects non-positive sizes. The source is drawn
     * unscaled at the top-left. Parts beyond the target size are cut off, and uncovered areas stay
     * transparent.
     */
    public void setGradient() {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        Bitmap canvasBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // Drawing the source first gives SRC_IN a destination alpha. The gradient shows at each
        // pixel in proportion to the source's alpha, so a half-transparent pixel gets the gradient
        // color at half opacity.
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        Shader mShader = null;
        if (gradientType == 1) {
            // With a length of zero or less, the branch is skipped. The new bitmap is allocated
            // but never shown, so the view keeps its previous image.
            if (linearGradientHeight > 0) {
                // The selectors match the background version. 0 and 4 run horizontally, 2 and 6
                // vertically, 3 diagonally from the top-left and 1 and 5 from the top-right, with
                // paired cases swapping color order. Example: selector 3 with height 300 runs from
                // (0,0) to (300,300), second color at the corner, and CLAMP keeps the first color
                // beyond (300,300).
                if (linearGradientAngel == 0) {
                    mShader = new LinearGradient(0, 0, linearGradientHeight, 0,gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 1) {
                    mShader = new LinearGradient(screenWidth, 0, screenWidth - linearGradientHeight, linearGradientHeight, gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 2) {
                    mShader = new LinearGradient(0, 0, 0, linearGradientHeight, gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 3) {
                    mShader = new LinearGradient(0, 0, linearGradientHeight, linearGradientHeight, gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 4) {
                    mShader = new LinearGradient(0, 0, linearGradientHeight, 0, gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 5) {
                    mShader = new LinearGradient(screenWidth, 0, screenWidth - linearGradientHeight, linearGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 6) {
                    mShader = new LinearGradient(0, 0, 0, linearGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                }
                paint.setShader(mShader);
                // SRC_IN keeps the destination's alpha and takes the gradient's color, which
                // limits the tint to the shape of the source image.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // The rectangle covers the whole target bitmap, so every pixel of the source is
                // recolored.
                canvas.drawRect(0, 0, screenWidth, screenHeight, paint);
                mImageView.setImageBitmap(canvasBitmap);
            }
        } else if (gradientType ==2) {
            // RadialGradient throws for a radius of zero or less, which this guard prevents.
            if (radialGradientHeight > 0) {
                // The center placements are 0 the middle, 1 the right midpoint, 2 the top
                // midpoint, 3 the left midpoint, 4 the bottom-right, 5 the top-left and 6 the
                // top-right. MIRROR reflects the colors outward every radius length.
                if (radialGradientAngel == 0) {
                    mShader = new RadialGradient(screenWidth/2f, screenHeight/2f, radialGradientHeight,gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 1) {
                    mShader = new RadialGradient(screenWidth, screenHeight/2f, radialGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 2) {
                    mShader = new RadialGradient(screenWidth/2f,0, radialGradientHeight,gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 3) {
                    mShader = new RadialGradient(0, screenHeight/2f, radialGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 4) {
                    mShader = new RadialGradient(screenWidth, screenHeight, radialGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 5) {
                    mShader = new RadialGradient(0, 0, radialGradientHeight,gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 6) {
                    mShader = new RadialGradient(screenWidth, 0, radialGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                }
                paint.setShader(mShader);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawRect(0, 0, screenWidth, screenHeight, paint);
                mImageView.setImageBitmap(canvasBitmap);

            }

        } else if (gradientType == 3) {

            // The sweep center sits on the left edge at y = sweepGradientHeight, and colors turn
            // around it from the first to the second.
            mShader = new SweepGradient(0, sweepGradientHeight, gradientFirstColor, gradientSecondColor);
            paint.setShader(mShader);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRect(0, 0, screenWidth, screenHeight, paint);
            // Unlike the other branches, sweep always updates the view, even when
            // sweepGradientHeight is 0.
            mImageView.setImageBitmap(canvasBitmap);
        }
    }

    public int getTxtHeight() {
        return screenHeight;
    }

    public int getTxtWidth() {
        return screenWidth;
    }

    /**
     * Returns the screen diagonal truncated to int. For example, 720 by 1280 gives sqrt(518400 +
     * 1638400) = sqrt(2156800), about 1468.6, returned as 1468.
     */
    public int getTxtTriangleLine() {
        return (int) Math.sqrt((screenWidth * screenWidth) + (screenHeight * screenHeight));
    }
}
