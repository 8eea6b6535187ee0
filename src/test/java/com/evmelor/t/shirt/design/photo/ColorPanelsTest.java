/*
 * Drives the editor activity in Robolectric. Each test taps footer and panel buttons, then taps
 * colour cells in a RecyclerView and checks the colour that lands on the shirt, the canvas or the
 * text. Expected colours are read back from the tapped swatch's ColorDrawable, so the tests follow
 * whatever palette the adapter holds, and cells 0 and 1 are used as the picker and clear cells.
 * Native graphics mode lets the tests read real pixels from the tinted shirt bitmap.
 */
package com.evmelor.t.shirt.design.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPanelsTest {

    /** Starts the editor and opens the solid colour panel under the given footer button. */
    private static Evmelor_TShirtWorkActivity openColorPanel(int footerButton) {
        Evmelor_TShirtWorkActivity activity = Robolectric.buildActivity(Evmelor_TShirtWorkActivity.class).setup().get();
        activity.findViewById(footerButton).performClick();
        activity.findViewById(R.id.solidColorImageView).performClick();
        // Runs the work queued by the clicks so the panel's list is bound before a cell is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View cell(Evmelor_TShirtWorkActivity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // A holder exists only for laid-out positions. Scrolling first and then idling lets far
        // cells such as 29 be bound; otherwise findViewHolderForAdapterPosition returns null.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int swatchColor(View cell) {
        // The cast fails on a cell whose background is not a ColorDrawable, so this is called only
        // on swatch cells.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    private static Bitmap shownBitmap(ImageView imageView) {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    @Test
    public void shirtColorPanelTintsShirtWithTappedSwatchAndClears() {
        Evmelor_TShirtWorkActivity activity = openColorPanel(R.id.shirtDesignBtn);
        ImageView shirt = activity.findViewById(R.id.backShirtImage);
        // The untinted bitmap is kept so the test can check that clearing brings back this same
        // object.
        Bitmap plain = shownBitmap(shirt);

        View swatch = cell(activity, R.id.colorPanelRecyclerView, 9);
        swatch.performClick();
        Bitmap tinted = shownBitmap(shirt);
        // The centre pixel must equal the swatch colour exactly, not a blend of it with the shirt.
        assertEquals(swatchColor(swatch), tinted.getPixel(tinted.getWidth() / 2, tinted.getHeight() / 2));

        cell(activity, R.id.colorPanelRecyclerView, 1).performClick();
        // assertSame needs the identical Bitmap instance, so an equal copy would fail.
        assertSame(plain, shownBitmap(shirt));
    }

    @Test
    public void shirtAndBackgroundGradientBarsStartAtHalfTheSpan() {
        int[][] footers = {{R.id.shirtDesignBtn, R.id.seekBarTShirtLinearColorControl},
                {R.id.addBackgroundBtn, R.id.seekBarBgLinearColorControl}};
        for (int[] footer : footers) {
            // A fresh activity for each footer keeps one panel's bar state from carrying into the
            // other.
            Evmelor_TShirtWorkActivity activity = Robolectric.buildActivity(Evmelor_TShirtWorkActivity.class).setup().get();
            activity.findViewById(footer[0]).performClick();
            activity.findViewById(R.id.gradientImageView).performClick();
            SeekBar linear = activity.findViewById(footer[1]);
            // Integer division applies here: a max of 100 expects 50, and a max of 255 expects
            // 127.
            assertEquals(linear.getMax() / 2, linear.getProgress());
        }
    }

    @Test
    public void backgroundColorPanelPaintsCanvasWithTappedSwatchAndClears() {
        Evmelor_TShirtWorkActivity activity = openColorPanel(R.id.addBackgroundBtn);
        View canvas = activity.findViewById(R.id.saveView);

        View swatch = cell(activity, R.id.colorPanelRecyclerView, 29);
        swatch.performClick();
        assertEquals(swatchColor(swatch), ((ColorDrawable) canvas.getBackground()).getColor());

        cell(activity, R.id.colorPanelRecyclerView, 1).performClick();
        // Clearing must leave a ColorDrawable of Color.TRANSPARENT rather than a null background,
        // or the cast fails.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) canvas.getBackground()).getColor());
    }

    @Test
    public void shadowColorListSetsTappedSwatchOnText() {
        Evmelor_TShirtWorkActivity activity = Robolectric.buildActivity(Evmelor_TShirtWorkActivity.class).setup().get();
        activity.findViewById(R.id.addTextBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding text opens a dialog; its text is filled in and confirmed so that a text sticker
        // exists before the shadow panel opens.
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((EditText) textDialog.findViewById(R.id.editText)).setText("Hello");
        textDialog.findViewById(R.id.txtOK).performClick();
        activity.findViewById(R.id.shadowImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View swatch = cell(activity, R.id.shadowPanelRecyclerView, 28);
        swatch.performClick();
        ViewGroup canvas = activity.findViewById(R.id.saveView);
        // The new sticker is taken as the canvas's last child, and its main view as the TextView
        // that carries the shadow.
        TextView text = (TextView) ((StickerTextView) canvas.getChildAt(canvas.getChildCount() - 1)).getMainView();
        assertEquals(swatchColor(swatch), text.getShadowColor());
    }

    @Test
    public void pickerOkGivesColorOfMovedBarsAndCancelGivesNothing() {
        Evmelor_TShirtWorkActivity activity = openColorPanel(R.id.addBackgroundBtn);
        View canvas = activity.findViewById(R.id.saveView);

        pick(activity, new int[]{180, 100, 60}, DialogInterface.BUTTON_POSITIVE);
        // Read as hue 180 degrees, saturation 100% and value 60%, the bars give red 0, and green
        // and blue of 0.6 × 255 = 153 = 0x99 each, so 0xff009999.
        assertEquals(0xff009999, ((ColorDrawable) canvas.getBackground()).getColor());

        pick(activity, new int[]{0, 100, 100}, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling with bars that would give pure red must leave the colour chosen by the
        // previous OK.
        assertEquals(0xff009999, ((ColorDrawable) canvas.getBackground()).getColor());
    }

    /** Opens the picker cell, moves the hue, saturation and value bars, then presses the button. */
    private static void pick(Evmelor_TShirtWorkActivity activity, int[] progress, int button) {
        cell(activity, R.id.colorPanelRecyclerView, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        collectBars(dialog.getWindow().getDecorView(), bars);
        // Exactly three bars are expected, taken in layout order as hue, saturation and value.
        assertEquals(3, bars.size());
        for (int i = 0; i < 3; i++) {
            bars.get(i).setProgress(progress[i]);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectBars(View view, List<SeekBar> bars) {
        // The search is depth-first in child index order, so bars are added in the order they
        // appear in the layout tree.
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBars(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }
}
