/*
 * Checks the sharing buttons of the detail screen, which is opened with the image URI in the
 * ImgUrl extra. The generic share button starts a chooser that wraps an ACTION_SEND carrying the
 * URI as EXTRA_STREAM. With activity checking turned on, the app-specific buttons either show a
 * not-installed toast or send straight to the package that has a matching activity.
 */
package com.evmelor.t.shirt.design.photo.evmelor_worksave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.evmelor.t.shirt.design.photo.MediaStoreTestSupport;
import com.evmelor.t.shirt.design.photo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailTest {
    @Rule
    public final MediaStoreTestSupport media = new MediaStoreTestSupport();

    @Test
    public void sharesTheDesignWithTheChosenApp() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/1");
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class,
                new Intent().putExtra("ImgUrl", uri.toString())).setup().get();
        ShadowActivity shadow = shadowOf(detail);

        detail.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Only WhatsApp is installed: Instagram gets a toast, WhatsApp the image.
        shadowOf(detail.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(detail.getPackageManager());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        pm.addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches ACTION_SEND in the default category for any image type, so an image
        // send aimed at that package resolves to the added activity.
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(whatsapp, filter);

        detail.findViewById(R.id.instaBtn).performClick();
        // Nothing is started for the app that has no registered activity; only the toast appears.
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Instagram is not installed.", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.whatsappBtn).performClick();
        send = shadow.getNextStartedActivity();
        // The direct share is aimed at the registered package by name and carries the same URI.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
