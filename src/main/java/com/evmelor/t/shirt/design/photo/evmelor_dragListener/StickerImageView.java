package com.evmelor.t.shirt.design.photo.evmelor_dragListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmelor.t.shirt.design.photo.Evmelor_TShirtWorkActivity;

/**
 * An image sticker: a bubble, illustration, logo, shape, sticker, tattoo or photo. It is square
 * and the scale control changes its side. Colour, gradient and shape mask are drawn over a copy
 * of the original bitmap, so each can be changed or cleared later.
 */
public class StickerImageView extends BaseSticker {
    private final ImageView imageView;
    private Bitmap source, mask;
    private int stickerKind, stickerColor, maxValue, progressMaxVal, xRotate, yRotate;
    private boolean gradientShown;

    public StickerImageView(Context context) {
        // The main view fills the square sticker less the half-control margins.
        super(context, new ImageView(context), LayoutParams.MATCH_PARENT);
        imageView = (ImageView) mainView;
    }

    /** A tap also switches the editor to item editing, so the item footer opens. */
    @Override
    void onTap() {
        if (listener != null) {
            Evmelor_TShirtWorkActivity.poetryEditingMode = true;
        }
        super.onTap();
    }

    /** The first bitmap also sizes the sticker to fit it with its controls. */
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        // Only the first bitmap sizes the sticker. For example, 400 by 300 with a 72 pixel control
        // gives a 472 square. Later bitmaps keep the current size.
        if (getLayoutParams() == null) {
            int size = Math.max(bitmap.getWidth(), bitmap.getHeight()) + controlSize;
            setLayoutParams(new LayoutParams(size, size));
        }
        render();
    }

    /** The kind the editor gave: 1 item, 2 photo, 3 shape. */
    public int getStickerKind() {
        return stickerKind;
    }

    public void setStickerKind(int stickerKind) {
        this.stickerKind = stickerKind;
    }

    /** Keeps the image only where the mask is opaque; the mask is stretched over the image. */
    public void setShapeMask(Bitmap mask) {
        this.mask = mask;
        render();
    }

    public void clearShapeMask() {
        mask = null;
        render();
    }

    /** The tint colour, or 0 when there is none. */
    public int getStickerColor() {
        return stickerColor;
    }

    /** Tints the image; this replaces any gradient. */
    public void stickerColorChange(int color) {
        stickerColor = color;
        gradientShown = false;
        render();
    }

    /** Removes the tint and the gradient. */
    public void clearStickerColor() {
        stickerColor = 0;
        gradientShown = false;
        render();
    }

    @Override
    public void setGradient() {
        // This needs a bitmap set. When the settings give no shader, the current tint or gradient
        // stays as it is.
        if (gradientShader(source.getWidth(), source.getHeight()) != null) {
            gradientShown = true;
            render();
        }
    }

    private void render() {
        // Every render starts from the untouched source, so earlier tints and masks never pile up.
        // The mutable ARGB_8888 copy is what the Canvas draws into, with an alpha channel for
        // SRC_IN and DST_IN.
        Bitmap shown = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(shown);
        Shader shader = gradientShown ? gradientShader(shown.getWidth(), shown.getHeight()) : null;
        // A tint of 0 means none. A shown gradient wins over the tint.
        if (shader != null || stickerColor != 0) {
            // SRC_IN keeps each pixel's alpha and replaces its colour, as in TShirtGradientClass.
            Paint paint = new Paint();
            if (shader != null) {
                paint.setShader(shader);
            } else {
                paint.setColor(stickerColor);
            }
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawPaint(paint);
        }
        // The mask is applied after the colour, so colouring cannot refill pixels the mask
        // removed.
        if (mask != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The null source rectangle stretches the whole mask.
            canvas.drawBitmap(mask, null, new Rect(0, 0, shown.getWidth(), shown.getHeight()), paint);
        }
        imageView.setImageBitmap(shown);
    }

    @Override
    public int getTxtWidth() {
        return source.getWidth();
    }

    @Override
    public int getTxtHeight() {
        return source.getHeight();
    }

    /** The resize bar's maximum, kept here once the editor has worked it out; 0 until then. */
    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getProgressMaxVal() {
        return progressMaxVal;
    }

    public void setProgressMaxVal(int progressMaxVal) {
        this.progressMaxVal = progressMaxVal;
    }

    public int getXRotate() {
        return xRotate;
    }

    public void setXRotate(int xRotate) {
        this.xRotate = xRotate;
        imageView.setRotationX(xRotate);
    }

    public int getYRotate() {
        return yRotate;
    }

    public void setYRotate(int yRotate) {
        this.yRotate = yRotate;
        imageView.setRotationY(yRotate);
    }

    @Override
    float getStickerSize() {
        // The sticker is square, so the width alone is its size.
        return getLayoutParams().width;
    }

    @Override
    void setStickerSize(float size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // At twice the control size the main view keeps one control of room, so the two controls
        // never overlap.
        params.width = params.height = Math.max(Math.round(size), 2 * controlSize);
        setLayoutParams(params);
    }
}
