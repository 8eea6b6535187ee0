/*
 * Checks the menu's two buttons: create starts the editor activity and library starts
 * MyWorkGallery, each matched by the component's class name.
 */
package com.evmelor.t.shirt.design.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evmelor.t.shirt.design.photo.evmelor_worksave.MyWorkGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Evmelor_MenuActivityTest {
    @Test
    public void createOpensEditorAndLibraryOpensGallery() {
        Evmelor_MenuActivity menu = Robolectric.buildActivity(Evmelor_MenuActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        menu.findViewById(R.id.createImageView).performClick();
        assertEquals(Evmelor_TShirtWorkActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so the second call sees the
        // library tap's intent, not the create tap's.
        menu.findViewById(R.id.libraryImageView).performClick();
        assertEquals(MyWorkGallery.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
