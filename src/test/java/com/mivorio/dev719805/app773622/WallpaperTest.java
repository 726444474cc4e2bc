/*
 * Checks the set-as-wallpaper menu item on an activity built afresh before each test. With write
 * permission granted, a click copies the current photo's asset into a folder under the public
 * Pictures directory. It then starts a chooser wrapping ACTION_ATTACH_DATA on a MediaStore image
 * URI with read and write grants, and a second export gets a numbered name. Without permission the
 * click requests it with code 2, and the export finishes once the grant is reported. With no app
 * for the chooser, WallpaperManager is set directly and a toast follows the change broadcast.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * ShareTest also compares against this asset path.
     */
    static final String RED_PHOTO = "Gallery140987/gallery_773622_719805_140987/photo_red.jpg";

    private Gallery140987_Content activity;

    /**
     * Reads the stream to its end in 4 KB chunks and closes it even when a read throws, so callers
     * can pass a freshly opened stream inline.
     */
    static byte[] bytesOf(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of stream and may fill less than the buffer, so only the
            // first n bytes are copied each round.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Before
    public void startGallery() {
        activity = Robolectric.buildActivity(Gallery140987_Content.class).setup().get();
    }

    private File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Rainbow Dash Art/" + name);
    }

    private void assertSetAsChooserStarted() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Only the prefix is checked, since the row id after the slash is assigned when the image
        // is inserted.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        // Masking isolates the two grant flags, so other flags do not matter, but both must be
        // set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                attach.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    @Test
    public void grantedExportsThePhotoAndOffersTheSetAsChooser() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);

        assertArrayEquals(bytesOf(activity.getAssets().open(RED_PHOTO)),
                Files.readAllBytes(exported("wallpaper.jpg").toPath()));
        assertSetAsChooserStarted();
    }

    @Test
    public void aSecondExportGetsANumberedName() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);

        // The first export took wallpaper.jpg, so this expects the second to be numbered from 1.
        assertTrue(exported("wallpaper1.jpg").exists());
    }

    @Test
    public void theWallpaperIsSetOnceThePermissionIsGranted() {
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // This request code is the one passed back to onRequestPermissionsResult below, which
        // resumes the export.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        activity.onRequestPermissionsResult(2, new String[] { PERMISSION },
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertSetAsChooserStarted();
    }

    @Test
    public void withNoAppForTheChooserTheWallpaperIsSetDirectly() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        // checkActivities(true) makes starting an intent that no activity resolves throw
        // ActivityNotFoundException, which leads to the direct path.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The system announces the change; Robolectric does not.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The receiver runs on the main looper, so idling delivers the broadcast before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
