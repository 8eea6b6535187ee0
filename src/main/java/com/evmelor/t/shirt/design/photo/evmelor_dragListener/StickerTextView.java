/*
 * Every text setting is kept in a field next to the view, so the getters return stored values
 * rather than reading the view back. Each setter updates the field and then pushes it to
 * TextViewOutline. Bold and italic toggle flags that are combined with the current typeface on
 * every change. The three shadow fields are always applied together. The gradient comes from
 * BaseSticker over the text view's size, and the scale control drives the text size.
 */
package com.evmelor.t.shirt.design.photo.evmelor_dragListener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.TextViewOutline;

/**
 * A text sticker drawn through TextViewOutline. Zooming with the scale control changes the text
 * size.
 */
public class StickerTextView extends BaseSticker {
    private final TextViewOutline textView;
    /**
     * The nudge distance for the arrow moves is 5dp in pixels; for example, density 3 gives 15.
     */
    private final int moveStep;
    private String text = "";
    private Typeface typeface = Typeface.DEFAULT;
    private boolean bold, italic, capital;
    /**
     * The text size is in sp, and it is also where the scale control starts.
     */
    private int textColor = Color.BLACK, textSize = 35;
    /**
     * No shadow layer is set until one of the shadow setters runs.
     */
    private int shadowColor = Color.BLACK, shadowDy, shadowRadius;
    // The outline's own defaults: no width, opacity step 10 (opaque), red.
    private int strokeWidth, strokeAlpha = 10, strokeColor = Color.RED;

    public StickerTextView(Context context) {
        // With WRAP_CONTENT the sticker grows and shrinks with its text.
        super(context, new TextViewOutline(context), LayoutParams.WRAP_CONTENT);
        textView = (TextViewOutline) mainView;
        moveStep = Math.round(5 * getResources().getDisplayMetrics().density);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setGravity(Gravity.CENTER);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void onTextEdited(String text) {
        setText(text);
    }

    public int getTextColorVal() {
        return textColor;
    }

    /** A plain colour replaces any gradient. */
    public void setTextColor(int color) {
        textColor = color;
        // A shader on the paint overrides its colour, so it is cleared first; otherwise the
        // gradient would stay visible.
        textView.getPaint().setShader(null);
        textView.setTextColor(color);
    }

    public void setClearTextColor(int color) {
        setTextColor(color);
    }

    /** 1 turns bold on or off, 2 italic. */
    public void setTextBold(int style) {
        // Any other value toggles nothing but still reapplies the typeface.
        if (style == 1) {
            bold = !bold;
        } else if (style == 2) {
            italic = !italic;
        }
        applyTypeface();
    }

    public void onTextFontChanged(Typeface typeface) {
        this.typeface = typeface;
        applyTypeface();
    }

    private void applyTypeface() {
        // The flags are combined; with both on, BOLD | ITALIC equals BOLD_ITALIC, which is 3.
        textView.setTypeface(typeface, (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
    }

    public void setTextUnderLine() {
        // XOR flips the underline flag, so each call toggles it.
        textView.setPaintFlags(textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
    }

    /** Shows the text in capitals or back as typed; the text itself is kept. */
    public void setTextCapitalization() {
        capital = !capital;
        textView.setAllCaps(capital);
    }

    public void textAlignment(int gravity) {
        // The caller's horizontal gravity is kept and the vertical is always centred; for example,
        // LEFT becomes LEFT | CENTER_VERTICAL.
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    /** Text size in sp. */
    public int getTextSizeVal() {
        return textSize;
    }

    public void setTextSizeVal(int size) {
        textSize = size;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyShadow();
    }

    public int getShadowDyVal() {
        return shadowDy;
    }

    public void setShadowDy(int dy) {
        shadowDy = dy;
        applyShadow();
    }

    public int getShadowRadiusVal() {
        return shadowRadius;
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        applyShadow();
    }

    private void applyShadow() {
        // A radius of 0 would remove the shadow, so an offset alone still shows a sharp one.
        textView.setShadowLayer(Math.max(shadowRadius, 1), 0, shadowDy, shadowColor);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /** Outline width in sp; 0 draws no outline. */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        textView.setStrokeWidth(width);
        textView.invalidate();
    }

    /** An index into ConvertUtil.strokeAlphaCode. */
    public int getStrokeAlpha() {
        return strokeAlpha;
    }

    public void setStrokeAlpha(int alpha) {
        strokeAlpha = alpha;
        textView.setStrokeAlpha(alpha);
        textView.invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        textView.setStrokeColor(color);
        textView.invalidate();
    }

    public void onTextStickerMoveLeft() {
        // moveTo does nothing while the sticker is locked, so these nudges are ignored then.
        moveTo(getX() - moveStep, getY());
    }

    public void onTextStickerMoveRight() {
        moveTo(getX() + moveStep, getY());
    }

    public void onTextStickerMoveUp() {
        moveTo(getX(), getY() - moveStep);
    }

    public void onTextStickerMoveDown() {
        moveTo(getX(), getY() + moveStep);
    }

    /** Puts the text on the clipboard; false when there is no clipboard. */
    public boolean copyTxt() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        // The clip holds the stored text as typed, not the capitalised text that may be displayed.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /** Paints the text with the gradient; a plain colour set later replaces it. */
    @Override
    public void setGradient() {
        // The area is the text view's current size, which is 0 by 0 before layout. When the shader
        // is null, the paint and display stay as they were.
        Shader shader = gradientShader(textView.getWidth(), textView.getHeight());
        if (shader != null) {
            textView.getPaint().setShader(shader);
            textView.invalidate();
        }
    }

    @Override
    public int getTxtWidth() {
        return textView.getWidth();
    }

    @Override
    public int getTxtHeight() {
        return textView.getHeight();
    }

    @Override
    float getStickerSize() {
        // The scale control multiplies this value by the distance ratio; starting from 35,
        // doubling the distance gives 70.
        return textSize;
    }

    @Override
    void setStickerSize(float size) {
        // The size is rounded and kept at 1sp or more; for example, 52.6 becomes 53 and 0.3
        // becomes 1.
        setTextSizeVal(Math.max(1, Math.round(size)));
        if (listener != null) {
            // The listener receives the stored whole-sp size, not the raw float.
            listener.onStickerZoom(textSize);
        }
    }
}
