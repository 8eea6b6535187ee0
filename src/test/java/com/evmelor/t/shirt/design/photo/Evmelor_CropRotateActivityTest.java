/*
 * Tests the crop-and-rotate screen and the editor's add-image path in Robolectric, feeding both a
 * generated 40x20 PNG through a registered content Uri. The shadow activity records started
 * activities and their results. This lets the tests pass the picker result to the editor, run the
 * crop screen by hand and hand its result back. The checks decode the returned or shown bitmap and
 * test the colour at chosen pixels against tolerant thresholds.
 */
package com.evmelor.t.shirt.design.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Evmelor_CropRotateActivityTest {

    /** Serves bytes at a content Uri, as the photo picker's result would point to. */
    static Uri serve(byte[] bytes) {
        Uri uri = Uri.parse("content://media/picker/0/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** A 40x20 PNG, left half red, right half blue. */
    static byte[] photo() {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 20; y++) b.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the red and blue halves decode with their exact colours.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static Evmelor_CropRotateActivity open(Uri uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Evmelor_CropRotateActivity.class).setData(uri);
        return Robolectric.buildActivity(Evmelor_CropRotateActivity.class, intent).setup().get();
    }

    static void assertRed(int pixel) {
        // Thresholds are used instead of equality to allow for colours blended by filtered
        // scaling; the hex pixel becomes the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }

    @Test
    public void rotateThenCropReturnsTheFramedArea() {
        Evmelor_CropRotateActivity activity = open(serve(photo()));
        activity.findViewById(R.id.rotate_cw).performClick();

        // Turned clockwise the picture is 20x40 with the red half on top: drag the frame's
        // bottom edge up to the middle.
        View view = activity.findViewById(R.id.original_display);
        // s is the scale at which the 20x40 picture fits the view, and top is its offset when
        // centred vertically. For a 400x400 view, s = min(20, 10) = 10, the picture is 200x400 and
        // top is 0.
        float s = Math.min(view.getWidth() / 20f, view.getHeight() / 40f);
        float x = view.getWidth() / 2f, top = (view.getHeight() - 40 * s) / 2;
        long t = SystemClock.uptimeMillis();
        // The gesture presses on the frame's bottom edge, moves to half the picture's height and
        // releases, so the frame covers only the red top half.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, top + 40 * s, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, top + 20 * s, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, top + 20 * s, 0));
        activity.findViewById(R.id.crop_ok).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        byte[] bytes = shadow.getResultIntent().getByteArrayExtra("BytesImage");
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Half of a 20x40 picture is 20x20. Pixels near opposite corners, (1,1) and (18,18), must
        // both be red, so no blue row was kept.
        assertEquals(20, result.getWidth());
        assertEquals(20, result.getHeight());
        assertRed(result.getPixel(1, 1));
        assertRed(result.getPixel(18, 18));
    }

    @Test
    public void unreadableImageShowsToastAndFinishes() {
        // Bytes that do not decode as an image must close the screen at once and show a toast.
        Evmelor_CropRotateActivity activity = open(serve("not an image".getBytes()));
        assertTrue(activity.isFinishing());
        assertEquals("Unable to open this image.", ShadowToast.getTextOfLatestToast());
    }

    /** Taps Add Image, picks the photo and sends it through the crop screen, turned once. */
    static StickerImageView addImage(Evmelor_TShirtWorkActivity editor) {
        ViewGroup canvas = editor.findViewById(R.id.saveView);
        // The count taken before adding locates the new sticker at index before, since it is
        // appended last.
        int before = canvas.getChildCount();
        editor.findViewById(R.id.addImageBtn).performClick();
        ShadowActivity screen = shadowOf(editor);
        // The first activity started for a result is the image picker; answering it with the
        // served Uri sends the editor on to the crop screen.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(serve(photo())));

        // The picked image goes on to the crop screen; it is turned there and sent back.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        Evmelor_CropRotateActivity cropper = Robolectric.buildActivity(Evmelor_CropRotateActivity.class, crop).setup().get();
        // The picture gets one clockwise turn, with the frame left as it opened.
        cropper.findViewById(R.id.rotate_cw).performClick();
        cropper.findViewById(R.id.crop_ok).performClick();
        // The crop screen's result code and intent are handed back to the editor as the result of
        // its crop request.
        screen.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, canvas.getChildCount());
        return (StickerImageView) canvas.getChildAt(before);
    }

    /** The turned photo is shown upright: red on top, blue at the bottom. */
    static void assertShownRedOverBlue(StickerImageView sticker) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) sticker.getMainView()).getDrawable()).getBitmap();
        // The source is 40x20, so a bitmap taller than it is wide shows that the turn was kept.
        assertTrue(shown.getHeight() > shown.getWidth());
        // The samples are taken a few pixels in from the top and bottom edges, in the middle
        // column.
        assertRed(shown.getPixel(shown.getWidth() / 2, 2));
        int bottom = shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 3);
        assertTrue(Integer.toHexString(bottom), Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }

    @Test
    public void addedImageLandsOnTheCanvasAsTheCropScreenReturnsIt() {
        Evmelor_TShirtWorkActivity editor = Robolectric.buildActivity(Evmelor_TShirtWorkActivity.class).setup().get();
        assertShownRedOverBlue(addImage(editor));
    }

    @Test
    public void imageAddedWhileAnItemsGradientPanelIsOpenKeepsItsColours() {
        Evmelor_TShirtWorkActivity editor = Robolectric.buildActivity(Evmelor_TShirtWorkActivity.class).setup().get();
        // A shape is added and selected, its gradient panel is opened and the linear bar is moved
        // to its maximum. The image added after that must still show its own red and blue.
        editor.findViewById(R.id.addItemBtn).performClick();
        editor.findViewById(R.id.addShapeImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shapes = editor.findViewById(R.id.colorPanelRecyclerView);
        shapes.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewGroup canvas = editor.findViewById(R.id.saveView);
        ((StickerImageView) canvas.getChildAt(canvas.getChildCount() - 1)).getMainView().performClick();
        editor.findViewById(R.id.poetryGradientImageView).performClick();
        SeekBar linear = editor.findViewById(R.id.seekBarPoetryLinearColorControl);
        linear.setProgress(linear.getMax());

        assertShownRedOverBlue(addImage(editor));
    }
}
