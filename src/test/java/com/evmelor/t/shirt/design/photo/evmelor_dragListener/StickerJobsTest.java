/*
 * Drives the design editor activity under Robolectric with native graphics. Each test taps footer
 * buttons, fills the text dialog, moves seek bars or sends touch events, then checks the sticker
 * views on the saveView canvas, the layers list and the toasts. All helpers share one activity
 * built fresh before each test. Each helper that acts idles the main looper afterwards, so posted
 * work and dialog handlers have run before anything is asserted. A newly added sticker is found as
 * the canvas's last child, so helpers that add one rely on additions going on top.
 */
package com.evmelor.t.shirt.design.photo.evmelor_dragListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;

import com.evmelor.t.shirt.design.photo.Evmelor_TShirtWorkActivity;
import com.evmelor.t.shirt.design.photo.R;

import com.woxthebox.draglistview.DragListView;

import com.evmelor.t.shirt.design.photo.evmelor_constant.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerJobsTest {
    /**
     * Rebuilt by startEditor before every test, and once more inside
     * photoMaskCutsTheImageAndClears to check what carries over to a new editor.
     */
    private Evmelor_TShirtWorkActivity activity;

    @Before
    public void startEditor() {
        activity = Robolectric.buildActivity(Evmelor_TShirtWorkActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so the effects of a click are in place before
        // the next step reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private void slide(int seekBar, int progress) {
        ((SeekBar) activity.findViewById(seekBar)).setProgress(progress);
        idle();
    }

    private View cell(int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // Scrolls first so the holder at that position is bound; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and the next line would then throw.
        recyclerView.scrollToPosition(position);
        idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private ViewGroup canvas() {
        return activity.findViewById(R.id.saveView);
    }

    private View top() {
        // The last child draws on top, and the add helpers take it to be the sticker just created.
        return canvas().getChildAt(canvas().getChildCount() - 1);
    }

    private void typeInDialog(String text) {
        // Works on the most recently shown dialog, so it must follow straight after the tap that
        // opens the text dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        tap(dialog.findViewById(R.id.txtOK));
    }

    private StickerTextView addText(String text) {
        tap(R.id.addTextBtn);
        typeInDialog(text);
        return (StickerTextView) top();
    }

    /** Opens the item footer, the given item list, and taps its first item. */
    private StickerImageView addItem(int list) {
        tap(R.id.addItemBtn);
        tap(list);
        // The chosen item list opens in the same colorPanelRecyclerView that fonts, colours and
        // masks use, so position 0 is the first item of that list.
        tap(cell(R.id.colorPanelRecyclerView, 0));
        return (StickerImageView) top();
    }

    /** Presses at (x, y) on screen, moves to (x + dx, y + dy) and lifts. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // All three events share the down time t and are 10 ms apart, and a single move carries
        // the whole offset (dx, dy).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    private static Bitmap shown(StickerImageView sticker) {
        // Assumes the main view is an ImageView holding a BitmapDrawable; any other drawable makes
        // the cast throw.
        return ((BitmapDrawable) ((ImageView) sticker.getMainView()).getDrawable()).getBitmap();
    }

    /** Draws the view and counts the pixels that are not transparent. */
    private static int inkedPixels(View view) {
        // ARGB_8888 keeps an alpha channel, so pixels the view never paints stay at alpha 0 and
        // are not counted. A view with zero width or height makes createBitmap throw, so the view
        // must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void addTextThenEditMoveAndCopyIt() {
        StickerTextView sticker = addText("Hello");
        TextView text = (TextView) sticker.getMainView();
        assertEquals("Hello", text.getText().toString());
        // Adding text opens the text footer straight away, with no extra tap.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtOptionalFooter).getVisibility());

        tap(R.id.controlImageView);
        tap(R.id.editTxtBtn);
        // The edit dialog opens prefilled with the current text.
        assertEquals("Hello", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).getText().toString());
        typeInDialog("Bye");
        assertEquals("Bye", text.getText().toString());

        // One step right and one down, then one left and one up, must return to the start within
        // 0.01, so each move button shifts the sticker by the same amount in both directions.
        float x = sticker.getX(), y = sticker.getY();
        tap(R.id.txtRightMoveBtn);
        tap(R.id.txtDowntMoveBtn);
        assertTrue(sticker.getX() > x && sticker.getY() > y);
        tap(R.id.txtLeftMoveBtn);
        tap(R.id.txtUpMoveBtn);
        assertEquals(x, sticker.getX(), 0.01);
        assertEquals(y, sticker.getY(), 0.01);

        tap(R.id.copyTxtBtn);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the current text, not the first text typed, on the clipboard.
        assertEquals("Bye", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontAndAlignPanelsStyleText() {
        TextView text = (TextView) addText("Hello").getMainView();
        Typeface plain = text.getTypeface();
        // With the text just added, colorPanelRecyclerView holds the font list, as the later tap
        // on fontsImageView confirms. Position 2 only has to give a typeface other than the
        // default.
        tap(cell(R.id.colorPanelRecyclerView, 2));
        Typeface font = text.getTypeface();
        assertNotEquals(plain, font);
        tap(R.id.alignImageView);
        tap(R.id.alignBoldBtn);
        tap(R.id.alignItalicBtn);
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        tap(R.id.alignBoldBtn);
        assertEquals(Typeface.ITALIC, text.getTypeface().getStyle());
        // Turning bold off keeps italic on the chosen font rather than on the default face, which
        // is why the exact Typeface.create(font, ITALIC) is expected.
        assertEquals(Typeface.create(font, Typeface.ITALIC), text.getTypeface());
        tap(R.id.alignUnderlineBtn);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        tap(R.id.alignCapitalBtn);
        assertTrue(text.isAllCaps());
        tap(R.id.algnRi8Btn);
        // Only the horizontal gravity bits are compared, so any vertical gravity the text keeps
        // does not matter.
        assertEquals(Gravity.END, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        // The font panel opened again takes the same font for another text.
        TextView second = (TextView) addText("Bye").getMainView();
        tap(R.id.fontsImageView);
        tap(cell(R.id.colorPanelRecyclerView, 2));
        assertNotEquals(plain, second.getTypeface());
    }

    @Test
    public void textSlidersSetOpacitySizeRotationShadowAndStroke() {
        StickerTextView sticker = addText("Hello");
        TextView text = (TextView) sticker.getMainView();
        tap(R.id.opacityImageView);
        slide(R.id.seekBarOpaCity, 40);
        tap(R.id.opcty_NegImg);
        // Progress 40 and then one tap on the minus button gives 39, read as alpha 0.39, so the
        // bar maps progress p to alpha p / 100.
        assertEquals(0.39f, text.getAlpha(), 0.001);

        tap(R.id.resizeImageView);
        slide(R.id.seekBarResize, 60);
        // The size bar works in sp: progress 60 times scaledDensity is the pixel size the TextView
        // reports.
        assertEquals(60 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        tap(R.id.rotateImageView);
        slide(R.id.seekBarTxtRotate, 45);
        assertEquals(45f, sticker.getRotation(), 0.01);

        tap(R.id.strokeImageView);
        // plain is the inked count with no stroke. A stroke of width 6 at opacity 0 must add no
        // pixels, and the same stroke at full opacity must ink some beyond the glyphs.
        int plain = inkedPixels(text);
        slide(R.id.strokeSizeSeekBar, 6);
        slide(R.id.strokeOpctySeekBar, 0);
        assertEquals(plain, inkedPixels(text));
        SeekBar opacity = activity.findViewById(R.id.strokeOpctySeekBar);
        slide(R.id.strokeOpctySeekBar, opacity.getMax());
        assertTrue(inkedPixels(text) > plain);

        tap(R.id.shadowImageView);
        tap(R.id.shadowDownImageView);
        slide(R.id.seekBarShadow, 5);
        tap(cell(R.id.shadowPanelRecyclerView, 0));
        // After the shadow-down button, the shadow dy is 2 and bar progress 5 becomes the radius.
        // Swatch 0 of the shadow panel gives white.
        assertEquals(2f, text.getShadowDy(), 0.01);
        assertEquals(5f, text.getShadowRadius(), 0.01);
        assertEquals(Color.WHITE, text.getShadowColor());
    }

    /**
     * The fixed 360 by 640 dp xhdpi screen gives the text a definite pixel width, which the
     * gradient bar's range depends on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void textColourAndGradientPanelsPaintTheText() {
        TextView text = (TextView) addText("Hello World").getMainView();
        tap(R.id.colorImageView);
        View swatch = cell(R.id.colorPanelRecyclerView, 9);
        tap(swatch);
        // Swatches carry their colour as a ColorDrawable background, and the text must take
        // exactly that colour.
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), text.getCurrentTextColor());

        tap(R.id.gredientImageView);
        SeekBar linear = activity.findViewById(R.id.seekBarTxtLinearColorControl);
        // The gradient bar's range is the text width in pixels, and it starts at the middle. For a
        // text 200 pixels wide, max is 200 and progress starts at 100.
        assertEquals(text.getWidth(), linear.getMax());
        assertEquals(text.getWidth() / 2, linear.getProgress());
        slide(R.id.seekBarTxtLinearColorControl, linear.getMax());
        // Moving the bar to its end installs a LinearGradient shader on the text paint.
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);

        tap(R.id.colorImageView);
        tap(cell(R.id.colorPanelRecyclerView, 1));
        // Swatch 1 both removes the shader and sets black, so a plain colour replaces any
        // gradient.
        assertNull(text.getPaint().getShader());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void textsPickedWhileTheGradientPanelIsOpenKeepTheirOwnGradients() {
        StickerTextView sale = addText("Sale -50%");
        tap(R.id.gredientImageView);
        SeekBar linear = activity.findViewById(R.id.seekBarTxtLinearColorControl);
        // Three quarters of the range gives the sale text a gradient. Its height is recorded to
        // compare after switching away and back.
        slide(R.id.seekBarTxtLinearColorControl, linear.getMax() * 3 / 4);
        int saleHeight = sale.getLinearGradientHeight();
        StickerTextView hi = addText("Hi");
        // Picking sale and then hi while the gradient panel stays open must not pass sale's shader
        // to hi. The bar resets to hi's own width and midpoint instead.
        tap(sale.getMainView());
        tap(hi.getMainView());
        assertNull(((TextView) hi.getMainView()).getPaint().getShader());
        assertEquals(hi.getTxtWidth(), linear.getMax());
        assertEquals(hi.getTxtWidth() / 2, linear.getProgress());

        tap(sale.getMainView());
        // Returning to sale finds its gradient height unchanged by hi's selection.
        assertEquals(saleHeight, sale.getLinearGradientHeight());
    }

    @Test
    public void everyItemListAddsAnImageSticker() {
        int[] lists = {R.id.addBubbleImageView, R.id.addIllusImageView, R.id.addLogoImageView,
                R.id.addShapeImageView, R.id.addStickImageView, R.id.addTattooImageView};
        for (int i = 0; i < lists.length; i++) {
            StickerImageView sticker = addItem(lists[i]);
            // The canvas holds two children before any sticker and each pass adds one, so after
            // pass i there are i + 3.
            assertEquals(i + 3, canvas().getChildCount());
            // Shape items report kind 3, and every other list kind 1.
            assertEquals(lists[i] == R.id.addShapeImageView ? 3 : 1, sticker.getStickerKind());
            assertTrue(shown(sticker).getWidth() > 0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tappedItemOpensItsFooterWhoseSlidersTransformIt() {
        StickerImageView sticker = addItem(R.id.addBubbleImageView);
        View image = sticker.getMainView();
        tap(image);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.poetryOptionalFooter).getVisibility());
        // The colour button stays hidden for a bubble; the shape test below does use it.
        assertEquals(View.GONE, activity.findViewById(R.id.poetryColorImageView).getVisibility());

        // The bar named X sets rotationY of the image and Y sets rotationX, while Z rotates the
        // whole sticker, as the crossed assertions below show.
        slide(R.id.seekBarPoetryRotationX, 30);
        tap(R.id.seekBarPoetryYImageView);
        slide(R.id.seekBarPoetryRotationY, 40);
        tap(R.id.seekBarPoetryZImageView);
        slide(R.id.seekBarPoetryRotationZ, 90);
        assertEquals(30f, image.getRotationY(), 0.01);
        assertEquals(40f, image.getRotationX(), 0.01);
        assertEquals(90f, sticker.getRotation(), 0.01);

        // The size bar's progress is the width minus a quarter of the screen width, so opening it
        // leaves the width as it was. At 360 dp xhdpi the screen is 720 pixels and a quarter is
        // 180, so progress 10 gives width 190.
        int width = sticker.getLayoutParams().width;
        tap(R.id.seekBarPoetrySizeImageView);
        assertEquals(width - activity.getResources().getDisplayMetrics().widthPixels / 4,
                ((SeekBar) activity.findViewById(R.id.seekBarPoetryResize1)).getProgress());
        assertEquals(width, sticker.getLayoutParams().width);
        slide(R.id.seekBarPoetryResize1, 10);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 4 + 10, sticker.getLayoutParams().width);

        tap(R.id.seekBarPoetryAlphaImageView);
        slide(R.id.seekBarPoetryOpacity, 40);
        // Here progress 40 maps straight to alpha 0.4.
        assertEquals(0.4f, image.getAlpha(), 0.001);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void shapeColourAndGradientRepaintIt() {
        StickerImageView sticker = addItem(R.id.addShapeImageView);
        int w = shown(sticker).getWidth(), h = shown(sticker).getHeight();
        // The centre pixel is kept so the reset by swatch 1 can be checked.
        int original = shown(sticker).getPixel(w / 2, h / 2);
        tap(sticker.getMainView());
        tap(R.id.poetryColorImageView);
        View swatch = cell(R.id.colorPanelRecyclerView, 9);
        tap(swatch);
        // Swatch 9 paints the shape in exactly the swatch colour; swatch 1 then brings the centre
        // back to its original pixel.
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), shown(sticker).getPixel(w / 2, h / 2));
        tap(cell(R.id.colorPanelRecyclerView, 1));
        assertEquals(original, shown(sticker).getPixel(w / 2, h / 2));

        tap(R.id.poetryGradientImageView);
        SeekBar linear = activity.findViewById(R.id.seekBarPoetryLinearColorControl);
        // Unlike the text gradient bar, this one starts at half of its own max.
        assertEquals(linear.getMax() / 2, linear.getProgress());
        slide(R.id.seekBarPoetryLinearColorControl, linear.getMax());
        int left = shown(sticker).getPixel(w / 5, h / 2), right = shown(sticker).getPixel(w * 4 / 5, h / 2);
        // At full progress the left fifth is redder than it is blue and the right fifth bluer than
        // it is red, so the gradient runs across the width.
        assertTrue(Color.red(left) > Color.blue(left) && Color.blue(right) > Color.red(right));
    }

    @Test
    public void dragScaleSelectAndDeleteStickers() {
        StickerTextView text = addText("Hello");
        StickerImageView item = addItem(R.id.addBubbleImageView);
        // Only the newest sticker shows its child 1, so adding the item hides that view on the
        // text.
        assertEquals(View.VISIBLE, item.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, text.getChildAt(1).getVisibility());

        float x = item.getX(), y = item.getY();
        // Dragging the main view by 40 and 20 moves the sticker by the same amounts.
        drag(item.getMainView(), 30, 30, 40, 20);
        assertEquals(x + 40, item.getX(), 0.01);
        assertEquals(y + 20, item.getY(), 0.01);

        int size = item.getLayoutParams().width;
        int[] on = new int[2];
        canvas().getLocationOnScreen(on);
        // The centre is computed in screen coordinates from the canvas position. Dragging child 2
        // from 20 pixels right of the centre out to 40 doubles the distance and so doubles the
        // width: a 100-pixel sticker becomes 200.
        float cx = on[0] + item.getX() + size / 2f, cy = on[1] + item.getY() + size / 2f;
        drag(item.getChildAt(2), cx + 20, cy, 20, 0);
        assertEquals(2 * size, item.getLayoutParams().width);

        tap(text.getMainView());
        assertEquals(View.VISIBLE, text.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, item.getChildAt(1).getVisibility());
        // Tapping child 1 of the selected text removes it from both the canvas and the layers
        // list, leaving only the item.
        tap(text.getChildAt(1));
        assertEquals(-1, canvas().indexOfChild(text));
        assertEquals(1, ((DragListView) activity.findViewById(R.id.layersList)).getAdapter().getItemCount());
    }

    /** Adds a green photo through the gallery and crop screens, as their results come back. */
    private StickerImageView addPhoto() {
        tap(R.id.addImageBtn);
        ShadowActivity screen = shadowOf(activity);
        // The first result answers the gallery pick with an empty intent. The second answers the
        // crop screen with the PNG bytes under the BytesImage extra.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // A plain green photo means any pixel the mask keeps must read exactly Color.GREEN.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("BytesImage", png.toByteArray()));
        idle();
        return (StickerImageView) top();
    }

    @Test
    public void photoMaskCutsTheImageAndClears() {
        StickerImageView sticker = addPhoto();
        tap(sticker.getMainView());
        tap(R.id.maskPoetryImageView);
        // Mask 0 clears the corner and keeps the centre; mask 10 brings back the full photo.
        tap(cell(R.id.colorPanelRecyclerView, 0));
        int w = shown(sticker).getWidth(), h = shown(sticker).getHeight();
        assertEquals(0, Color.alpha(shown(sticker).getPixel(0, 0)));
        assertEquals(Color.GREEN, shown(sticker).getPixel(w / 2, h / 2));
        tap(cell(R.id.colorPanelRecyclerView, 10));
        assertEquals(Color.GREEN, shown(sticker).getPixel(0, 0));

        // A new editor takes the mask picked last in the one before.
        tap(cell(R.id.colorPanelRecyclerView, 0));
        // startEditor replaces the activity field, so the helpers below act on the new editor.
        startEditor();
        sticker = addPhoto();
        tap(sticker.getMainView());
        tap(R.id.maskPoetryImageView);
        tap(cell(R.id.colorPanelRecyclerView, 0));
        assertEquals(0, Color.alpha(shown(sticker).getPixel(0, 0)));
    }

    @Test
    public void textToolsWithAnItemPickedInTheLayersPanelFindNoText() {
        StickerTextView text = addText("Hi");
        addItem(R.id.addBubbleImageView);
        tap(text.getMainView());
        tap(R.id.layerOpenClick);
        // Row 0 is the item, since the newest layer is listed first. Child 3 is the lock toggle
        // used in the layers test, so two taps leave the item unlocked but picked.
        ViewGroup itemRow = (ViewGroup) ((DragListView) activity.findViewById(R.id.layersList)).getRecyclerView().getChildAt(0);
        tap(itemRow.getChildAt(3));
        tap(itemRow.getChildAt(3));
        // The text footer stays open although the picked layer is an item, so the colour tool then
        // finds no text and shows the toast.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtOptionalFooter).getVisibility());
        tap(R.id.gredientImageView);
        tap(R.id.colorImageView);
        tap(cell(R.id.colorPanelRecyclerView, 1));
        assertEquals("No Text Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void layersPanelShowsLocksHidesReordersAndDeletes() {
        StickerTextView text = addText("Hi");
        StickerImageView item = addItem(R.id.addBubbleImageView);
        tap(R.id.layerOpenClick);
        DragListView layers = activity.findViewById(R.id.layersList);
        ViewGroup itemRow = (ViewGroup) layers.getRecyclerView().getChildAt(0);
        ViewGroup textRow = (ViewGroup) layers.getRecyclerView().getChildAt(1);
        // A text layer's thumbnail is a TextDrawable that draws at least one pixel.
        assertTrue(((ImageView) textRow.getChildAt(1)).getDrawable() instanceof TextDrawable);
        assertTrue(inkedPixels(textRow.getChildAt(1)) > 0);
        // A control squeezed by the panel's width pushes the last one, delete, past its edge.
        assertTrue(itemRow.getChildAt(4).getRight() <= layers.getWidth());
        assertEquals(shown(item), ((BitmapDrawable) ((ImageView) itemRow.getChildAt(1)).getDrawable()).getBitmap());

        // Child 3 locks the layer: while it is locked, a drag leaves x unchanged, and after a
        // second tap the same drag moves the item by 40.
        tap(itemRow.getChildAt(3));
        float x = item.getX();
        drag(item.getMainView(), 30, 30, 40, 0);
        assertEquals(x, item.getX(), 0.01);
        tap(itemRow.getChildAt(3));
        drag(item.getMainView(), 30, 30, 40, 0);
        assertEquals(x + 40, item.getX(), 0.01);

        // Child 2 toggles the sticker between INVISIBLE and VISIBLE.
        tap(textRow.getChildAt(2));
        assertEquals(View.INVISIBLE, text.getVisibility());
        tap(textRow.getChildAt(2));
        assertEquals(View.VISIBLE, text.getVisibility());

        assertTrue(canvas().indexOfChild(item) > canvas().indexOfChild(text));
        // The reorder drag presses 5 pixels into the first row's thumbnail and moves down in ten
        // steps of a sixth of a row height, reaching about 1.67 rows, then lifts two rows down.
        // Afterwards the text must sit above the item on the canvas.
        float handleX = itemRow.getChildAt(1).getX() + 5, rowH = itemRow.getHeight();
        long t = SystemClock.uptimeMillis();
        layers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, handleX, rowH / 2, 0));
        for (int i = 1; i <= 10; i++) {
            layers.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, handleX, rowH / 2 + i * rowH / 6, 0));
        }
        layers.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, handleX, rowH * 2, 0));
        idle();
        assertTrue(canvas().indexOfChild(text) > canvas().indexOfChild(item));

        // Row 0 is now the text. Its child 4 opens a confirmation dialog, and unSaveYes removes
        // the text from the canvas and the list.
        tap(((ViewGroup) layers.getRecyclerView().getChildAt(0)).getChildAt(4));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes));
        assertEquals(-1, canvas().indexOfChild(text));
        assertEquals(1, layers.getAdapter().getItemCount());
    }
}
