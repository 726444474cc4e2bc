/*
 * Checks that the gallery's share menu item starts a chooser wrapping an ACTION_SEND intent whose
 * stream URI points into the content provider. It also checks that the provider answers that URI
 * with the JPEG type and with exactly the bytes of the bundled asset. A second test checks that a
 * URI naming no asset makes openInputStream throw FileNotFoundException. The photo path and the
 * stream reader come from WallpaperTest.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Provider prefix; an asset's relative path is appended after the slash, so the shared photo's
     * URI is PROVIDER + RED_PHOTO.
     */
    private static final String PROVIDER = "content://com.mivorio.dev719805.app773622.provider.FileAssetProvider/";

    @Test
    public void shareSendsThePhotoThatFileAssetProviderServes() throws Exception {
        Gallery140987_Content activity = Robolectric.buildActivity(Gallery140987_Content.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri photo = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER + WallpaperTest.RED_PHOTO, photo.toString());

        ContentResolver resolver = activity.getContentResolver();
        assertEquals("image/jpeg", resolver.getType(photo));
        // Both streams are read to byte arrays, so the check fails if the provider serves anything
        // but the asset's unchanged bytes.
        assertArrayEquals(WallpaperTest.bytesOf(activity.getAssets().open(WallpaperTest.RED_PHOTO)),
                WallpaperTest.bytesOf(resolver.openInputStream(photo)));
    }

    @Test(expected = FileNotFoundException.class)
    public void aPathThatIsNoAssetIsNotFound() throws Exception {
        Robolectric.setupActivity(Gallery140987_Content.class).getContentResolver()
                .openInputStream(Uri.parse(PROVIDER + "Gallery140987/no_such_photo.jpg"));
    }
}
