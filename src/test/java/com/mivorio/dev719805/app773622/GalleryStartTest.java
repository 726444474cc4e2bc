/*
 * Starts the gallery as the launcher does and checks the first screen: title, theme, selected
 * page, long press, caption texts and the decoded photo. It then checks that the caption toggle
 * survives recreation.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GalleryStartTest {

    @Test
    public void launcherOpensThePhotoAtIndexPosition() throws Exception {
        // The launch helper opens the gallery at index 1, which the pager must select.
        Gallery140987_Content activity = (Gallery140987_Content) StartApp.launch(1);

        assertEquals("Gallery", activity.getTitle().toString());
        // The manifest's Unpinned style is swapped for the Pinned one: content stays below the bar.
        assertFalse(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.windowActionBarOverlay }).getBoolean(0, true));
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(StartApp.currentPhoto(activity).isLongClickable()); // a long press opens the context menu
        View page = StartApp.currentPage(activity);
        assertEquals("Green", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A green placeholder photo.",
                ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        Bitmap photo = ((BitmapDrawable) StartApp.currentPhoto(activity).getDrawable()).getBitmap();
        // Samples the centre pixel, so the real photo, not the placeholder, must have arrived.
        assertEquals(0xFF43A047, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }

    @Test
    public void recreationKeepsTheCaptionState() {
        ActivityController<Gallery140987_Content> controller =
                Robolectric.buildActivity(Gallery140987_Content.class).setup();
        View panel = StartApp.currentPage(controller.get()).findViewById(R.id.caption_panel);
        // Captions start hidden.
        assertFalse(panel.isShown());

        // The captions menu item toggles the panel on the current page.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertTrue(panel.isShown());

        // After recreation the page view is new, so the shown state must be carried over to it.
        controller.recreate();
        assertTrue(StartApp.currentPage(controller.get()).findViewById(R.id.caption_panel).isShown());
    }
}
