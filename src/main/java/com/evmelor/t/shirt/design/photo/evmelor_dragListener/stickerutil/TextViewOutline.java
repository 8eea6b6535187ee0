package com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws a colored outline pass before the normal fill pass.
 */
public class TextViewOutline extends AppCompatTextView {
	private float _strokeWidth = 0;
	private int _strokeColor = Color.RED;
	private int newCode = 0;
	private boolean isDrawing;
	/**
	 * Index into ConvertUtil.strokeAlphaCode; it must stay within that array.
	 */
	private int alphaVa = 10;


	public TextViewOutline(Context context) {
		super(context);
	}

	public void setStrokeColor(int color) {
		_strokeColor = color;
		newCode = getColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[alphaVa]);
	}

	public void setStrokeWidth(float width) {
		// The width is given in sp and stored in pixels.
		_strokeWidth =ConvertUtil.spToPx(getContext(),width);
	}

	/**
	 * The alpha index must be a valid index into ConvertUtil.strokeAlphaCode.
	 */
	public void setStrokeAlpha(int alpha) {
		alphaVa = alpha;
		newCode = getColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[alphaVa]);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A width of zero or less skips the outline, leaving only the normal fill draw.
		if (_strokeWidth > 0) {
			isDrawing = true;

			Paint textPaint = getPaint();
			int currentTextColor = getCurrentTextColor();
			// A stroke color that has not been worked out yet is computed lazily. A fully
			// transparent result is recomputed on every draw.
			if (newCode == 0) {
				newCode = getColorWithAlpha(_strokeColor, ConvertUtil.strokeAlphaCode[alphaVa]);
			}
			// Text color is swapped in for the stroke pass and restored afterwards, so the fill
			// pass keeps the normal color.
			setTextColor(newCode);

			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setStrokeWidth(_strokeWidth);
			super.onDraw(canvas);

			setTextColor(currentTextColor);
			// The style and width are reset so the next pass draws solid text.
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setStrokeWidth(0);
			isDrawing = false;
		}
		super.onDraw(canvas);
	}

	@ColorInt
	private int getColorWithAlpha(@ColorInt int color, float ratio) {
		int newColor = 0;
		int alpha = Math.round(Color.alpha(color) * ratio);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		newColor = Color.argb(alpha, r, g, b);
		return newColor;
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
