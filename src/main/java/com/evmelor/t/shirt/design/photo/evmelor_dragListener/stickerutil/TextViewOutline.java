/*
 * A TextView that outlines its text by drawing it twice in onDraw: first as a stroke in the
 * outline color, then as normal filled text on top. The outline color is the stroke color with its
 * alpha scaled by a ratio from ConvertUtil.strokeAlphaCode, looked up by strokeAlphaIndex. A width
 * of 0 turns the outline pass off.
 */
package com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

public class TextViewOutline extends AppCompatTextView {
	private float strokeWidth = 0;
	private int strokeColor = Color.RED;
	private int strokeColorWithAlpha = 0;
	private boolean isDrawing;
	private int strokeAlphaIndex = 10;


	public TextViewOutline(Context context) {
		super(context);
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
		strokeColorWithAlpha = getColorWithAlpha(strokeColor, ConvertUtil.strokeAlphaCode[strokeAlphaIndex]);
	}

	public void setStrokeWidth(float width) {
		strokeWidth =ConvertUtil.spToPx(getContext(),width);
	}

	/**
	 * The index must be inside strokeAlphaCode's bounds, or the lookup throws. These setters do
	 * not request a redraw, so changes appear on the next draw.
	 */
	public void setStrokeAlpha(int alpha) {
		strokeAlphaIndex = alpha;
		strokeColorWithAlpha = getColorWithAlpha(strokeColor, ConvertUtil.strokeAlphaCode[strokeAlphaIndex]);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (strokeWidth > 0) {
			isDrawing = true;

			Paint textPaint = getPaint();
			int currentTextColor = getCurrentTextColor();
			// A zero value means the outline color was never computed, or was computed as fully
			// transparent black; either way it is rebuilt here.
			if (strokeColorWithAlpha == 0) {
				strokeColorWithAlpha = getColorWithAlpha(strokeColor, ConvertUtil.strokeAlphaCode[strokeAlphaIndex]);
			}
			setTextColor(strokeColorWithAlpha);

			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);
			super.onDraw(canvas);

			// Restoring the text color, the FILL style and zero width before the second
			// super.onDraw makes that pass draw the normal text over the outline.
			setTextColor(currentTextColor);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setStrokeWidth(0);
			isDrawing = false;
		}
		super.onDraw(canvas);
	}

	@ColorInt
	private int getColorWithAlpha(@ColorInt int color, float ratio) {
		// Example: opaque red with ratio 0.5 gives alpha round(255 × 0.5) = 128, with the red,
		// green and blue values unchanged.
		int alpha = Math.round(Color.alpha(color) * ratio);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		return Color.argb(alpha, r, g, b);
	}

	// Suppresses redraw requests triggered by setTextColor while drawing the outline pass
	@Override
	public void invalidate() {
		if (isDrawing) {
			return;
		}
		super.invalidate();
	}
}
