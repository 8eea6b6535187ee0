/*
 * The array hsv is the only state. The constructor seeds it from the initial colour, each bar's
 * listener rewrites one slot and repaints the preview, and OK converts the array at the moment it
 * is pressed. Alpha is never stored in hsv, so it is lost on the way in.
 */
package com.evmelor.t.shirt.design.photo;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with hue, saturation and value bars over a preview; OK passes the shown colour
 * to the listener, cancel passes nothing. The result is always opaque.
 */
public class Evmelor_ColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Index 0 is hue in degrees, from 0 to 360; indices 1 and 2 are saturation and value, from 0
     * to 1.
     */
    private final float[] hsv = new float[3];

    public Evmelor_ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        Color.colorToHSV(initialColor, hsv);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The 16dp padding in pixels; for example, density 2 gives 32.
        int pad = (int) (16 * density);
        layout.setPadding(pad, pad, pad, pad);

        View preview = new View(context);
        preview.setBackgroundColor(Color.HSVToColor(hsv));
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density));

        // Bar 0 is the hue in degrees (0-360); bars 1 and 2 are saturation and value in percent.
        for (int k = 0; k < 3; k++) {
            // The anonymous listener can only capture an effectively final copy of the loop index.
            final int which = k;
            SeekBar bar = new SeekBar(context);
            bar.setMax(k == 0 ? 360 : 100);
            // The progress is set before the listener exists, so hsv keeps the exact initial
            // colour until a bar is moved. For example, hue 200.4 shows as 200 and saturation
            // 0.456 as 46.
            bar.setProgress(Math.round(k == 0 ? hsv[0] : hsv[k] * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // This maps the bar back to its slot: hue as is, the others divided by 100, so
                    // 46 becomes 0.46. It does this whether or not the user moved the bar.
                    hsv[which] = which == 0 ? progress : progress / 100f;
                    preview.setBackgroundColor(Color.HSVToColor(hsv));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> listener.onColorSelected(Color.HSVToColor(hsv)));
        // The click dismisses the dialog without calling the listener.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> {
        });
    }
}
