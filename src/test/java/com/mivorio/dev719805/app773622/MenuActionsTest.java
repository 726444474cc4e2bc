/*
 * Drives the gallery's options menu through Robolectric. Up finishes the screen, About shows a
 * dialog with the app label and version, and any other item is left to the activity's default
 * handling.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {

    private Gallery140987_Content activity;

    @Before
    public void startGallery() {
        // A fresh, fully set-up gallery for each test.
        activity = Robolectric.buildActivity(Gallery140987_Content.class).setup().get();
    }

    @Test
    public void upLeavesTheGallery() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        shadowOf(activity).clickMenuItem(R.id.about);

        // The newest dialog is the About box that was just opened.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Rainbow Dash Art", ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());
        // The message is the about_version string filled in with the package's version name.
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void otherItemsArePassedOn() {
        // False tells onOptionsItemSelected to pass the item on to the framework.
        assertFalse(ActivityHelper.handleMenuItem(activity, new RoboMenuItem(R.id.share)));
    }
}
