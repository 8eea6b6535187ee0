/*
 * Checks the saved-designs gallery against the media store from the test rule, with one design
 * saved before every test. The grid lays out three cells per row and pads the last row with
 * placeholders that have a background, no image, and start nothing when tapped. openGallery builds
 * the activity and runs the rule's pending tasks before the grid is read. Other tests add designs,
 * scroll, or open the detail screen and come back, then check that each cell matches its position.
 */
package com.evmelor.t.shirt.design.photo.evmelor_worksave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.Evmelor_TShirtWorkActivity;
import com.evmelor.t.shirt.design.photo.MediaStoreTestSupport;
import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_constant.SaveToStorageUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkGalleryTest {
    /**
     * URI of row 1 of the images table, where the design saved in setUp is expected.
     */
    private static final String FIRST = "content://media/external/images/media/1";

    @Rule
    public final MediaStoreTestSupport media = new MediaStoreTestSupport();

    @Before
    public void setUp() {
        media.saveDesign();
    }

    private MyWorkGallery openGallery() {
        MyWorkGallery gallery = Robolectric.buildActivity(MyWorkGallery.class).setup().get();
        // The grid is only checked after the rule's pending tasks have run.
        media.runTasks();
        return gallery;
    }

    /** Cell i shows a saved design when it has no "empty" placeholder background. */
    private static boolean isDesign(RecyclerView grid, int i) {
        return ((ImageView) grid.getChildAt(i).findViewById(R.id.imgLesson)).getBackground() == null;
    }

    /** Glide decodes on its own threads: runs the main looper until every design cell has its image, for up to 10 s. */
    private void awaitDesigns(RecyclerView grid) throws InterruptedException {
        for (int i = 0, tries = 0; i < grid.getChildCount() && tries < 500; ) {
            View cell = grid.getChildAt(i);
            // A cell counts as done when it is a placeholder (position 19 or later) or already has
            // a drawable. Otherwise the loop sleeps 20 ms and runs tasks again, and 500 tries of
            // 20 ms give the 10 s cap. After the cap it returns without failing and leaves the
            // assertions to report.
            if (grid.getChildAdapterPosition(cell) >= 19 || ((ImageView) cell.findViewById(R.id.imgLesson)).getDrawable() != null) {
                i++;
            } else {
                Thread.sleep(20);
                media.runTasks();
                tries++;
            }
        }
    }

    @Test
    public void savedDesignFillsOneRowOfThreeWithPlaceholders() {
        MyWorkGallery gallery = openGallery();
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        // One design plus two placeholders make exactly one row: three children sharing the same
        // top.
        assertEquals(3, grid.getChildCount());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertEquals(true, isDesign(grid, 0));
        assertEquals(false, isDesign(grid, 1));
        assertEquals(false, isDesign(grid, 2));
        grid.getChildAt(2).performClick();
        // Tapping a placeholder starts no activity.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void scrolledCellsShowOnlyTheirOwnDesignOrPlaceholder() throws InterruptedException {
        Evmelor_TShirtWorkActivity editor = media.saveDesign();
        Bitmap design = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // setUp's design, this save and 17 direct saves make 19. Rounded up to whole rows of
        // three, that gives 21 cells, at positions 0 to 20.
        for (int i = 0; i < 17; i++) {
            new SaveToStorageUtil(editor, design);
        }
        media.runTasks();
        // 19 designs and two placeholders: scrolling a row at a time up from the end and back
        // down hands the holders of one kind to cells of the other.
        RecyclerView grid = openGallery().findViewById(R.id.recyclerView);
        // Position 20 is the last cell, so scrolling starts from the end of the grid.
        grid.scrollToPosition(20);
        media.runTasks();
        int row = grid.getChildAt(0).getHeight();
        // step runs from -3 to 2: the three negative steps scroll up one row each, and the rest
        // scroll back down the same distance.
        for (int step = -3; step < 3; step++) {
            grid.scrollBy(0, step < 0 ? -row : row);
            media.runTasks();
            awaitDesigns(grid);
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Positions 19 and 20 are the placeholders. Every other visible cell must have no
                // background and a drawable, and placeholders the reverse.
                boolean placeholder = grid.getChildAdapterPosition(grid.getChildAt(i)) >= 19;
                assertEquals(!placeholder, isDesign(grid, i));
                assertEquals(!placeholder, ((ImageView) grid.getChildAt(i).findViewById(R.id.imgLesson)).getDrawable() != null);
            }
        }
    }

    @Test
    public void tapOpensDetailAndBackReloads() {
        MyWorkGallery gallery = openGallery();
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        // The first cell opens ImageDetail with FIRST as the ImgUrl extra.
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageDetail.class.getName(), open.getComponent().getClassName());
        assertEquals(FIRST, open.getStringExtra("ImgUrl"));

        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, open).setup().get();
        assertNotNull(((ImageView) detail.findViewById(R.id.mainImageView)).getDrawable());

        // A design saved meanwhile shows once back returns to the gallery.
        media.saveDesign();
        detail.onBackPressed();
        // The canceled result is handed to the gallery directly, standing for the detail screen's
        // return, and the reload checked below follows from it.
        shadowOf(gallery).receiveResult(open, Activity.RESULT_CANCELED, null);
        media.runTasks();
        // The design saved meanwhile fills cell 1, and cell 2 stays a placeholder.
        assertEquals(true, isDesign(grid, 1));
        assertEquals(false, isDesign(grid, 2));
    }
}
