package com.evmelor.t.shirt.design.photo;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveDesignTest {
    @Rule
    public final MediaStoreTestSupport media = new MediaStoreTestSupport();

    @Test
    public void saveWritesTheCanvasToTheMediaStore() throws Exception {
        Evmelor_TShirtWorkActivity editor = media.saveDesign();
        assertEquals("Image successfully saved in SD card.", ShadowToast.getTextOfLatestToast());
        View canvas = editor.findViewById(R.id.saveView);
        try (InputStream in = editor.getContentResolver().openInputStream(Uri.parse("content://media/external/images/media/1"))) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            assertEquals(canvas.getWidth(), saved.getWidth());
            assertEquals(canvas.getHeight(), saved.getHeight());
        }
    }
}
