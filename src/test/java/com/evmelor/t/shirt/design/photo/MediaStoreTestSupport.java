package com.evmelor.t.shirt.design.photo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.media.MediaStoreImagesProvider;

/**
 * Shared test setup, used as a @Rule: registers the media-store stand-in, holds AsyncTask work
 * until runTasks, and stops Glide's loads after the test.
 */
public class MediaStoreTestSupport extends ExternalResource {
    private final PausedExecutorService background = new PausedExecutorService();

    @Override
    protected void before() {
        Robolectric.setupContentProvider(MediaStoreImagesProvider.class, MediaStore.AUTHORITY);
        // AsyncTask work waits on this paused executor until runTasks, so a test decides when
        // background work completes.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @Override
    protected void after() {
        Glide.tearDown();
    }

    /** Runs background tasks and the main looper until neither has work left. */
    public void runTasks() {
        // Loops because looper work can queue background tasks whose results post back to the
        // looper; it ends when a pass runs no task.
        do {
            shadowOf(getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    /** Opens the editor and taps save, as a user does; the design is then the next media-store item. */
    public Evmelor_TShirtWorkActivity saveDesign() {
        Evmelor_TShirtWorkActivity editor = Robolectric.buildActivity(Evmelor_TShirtWorkActivity.class).setup().get();
        // The save's background work is held until runTasks, so nothing is stored before it.
        editor.findViewById(R.id.saveBtn).performClick();
        runTasks();
        return editor;
    }
}
