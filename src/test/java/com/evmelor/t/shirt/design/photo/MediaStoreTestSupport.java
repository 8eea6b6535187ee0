package com.evmelor.t.shirt.design.photo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.media.MediaStoreImagesProvider;

/** Shared test setup: the media-store stand-in and AsyncTasks that run when the test says so. */
public final class MediaStoreTestSupport {
    private static PausedExecutorService background;

    private MediaStoreTestSupport() {
    }

    /** Call from @Before: registers the media-store stand-in and holds AsyncTask work for runTasks. */
    public static void setUp() {
        Robolectric.setupContentProvider(MediaStoreImagesProvider.class, MediaStore.AUTHORITY);
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Runs background tasks and the main looper until neither has work left. */
    public static void runTasks() {
        do {
            shadowOf(getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    /** Opens the editor and taps save, as a user does; the design is then the next media-store item. */
    public static Evmelor_TShirtWorkActivity saveDesign() {
        Evmelor_TShirtWorkActivity editor = Robolectric.buildActivity(Evmelor_TShirtWorkActivity.class).setup().get();
        editor.findViewById(R.id.saveBtn).performClick();
        runTasks();
        return editor;
    }
}
