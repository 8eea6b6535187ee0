/*
 * Checks the editor's save action against the media store that the test rule provides. A
 * successful save shows the success toast and writes an image the same size as the saveView
 * canvas. Two providers each override one call of the stub media store: one rejects the insert and
 * the other cannot open the new row for writing. Either failure must end in the error toast and an
 * empty images table.
 */
package com.evmelor.t.shirt.design.photo;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import stubs.media.MediaStoreImagesProvider;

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
        // The test expects the save to land at row 1 of the external images table, so no other
        // image may be stored before it.
        try (InputStream in = editor.getContentResolver().openInputStream(Uri.parse("content://media/external/images/media/1"))) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            // Equal width and height show the canvas was written at its laid-out size, not scaled
            // or cropped.
            assertEquals(canvas.getWidth(), saved.getWidth());
            assertEquals(canvas.getHeight(), saved.getHeight());
        }
    }

    /** A media store that takes no new image. */
    public static class FullMediaStore extends MediaStoreImagesProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    /** A media store that lists the image but cannot write its bytes. */
    public static class UnwritableMediaStore extends MediaStoreImagesProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            throw new FileNotFoundException("no space");
        }
    }

    @Test
    public void saveTheMediaStoreRefusesShowsTheErrorAndLeavesNoEntry() {
        for (Class<? extends MediaStoreImagesProvider> store : List.of(FullMediaStore.class, UnwritableMediaStore.class)) {
            // Each pass registers the failing provider under the media authority before saving, so
            // that pass's save goes through it.
            Robolectric.setupContentProvider(store, MediaStore.AUTHORITY);
            Evmelor_TShirtWorkActivity editor = media.saveDesign();
            assertEquals("Error in saving...", ShadowToast.getTextOfLatestToast());
            try (Cursor rows = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
                // A count of zero means a failed write leaves no row behind. For the unwritable
                // store, whose insert is not overridden, this means any row the save created must
                // be gone once the write fails.
                assertEquals(0, rows.getCount());
            }
        }
    }
}
