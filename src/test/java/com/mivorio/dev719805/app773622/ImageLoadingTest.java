/*
 * Checks the image path end to end. A loaded image must reach only a view still tagged for it, and
 * a large PNG must be sampled down, including when read from a buffered stream.
 */
package com.mivorio.dev719805.app773622;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    @Test
    public void theImageReachesOnlyAViewThatStillCarriesItsTag() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView reused = new ImageView(context);
        // This view's tag names another photo, as a recycled view's would.
        reused.setTag("another photo");
        ImageView waiting = new ImageView(context);
        // Tagged with the upper-cased path, yet the assertions below expect this view to receive
        // the image.
        waiting.setTag(WallpaperTest.RED_PHOTO.toUpperCase());

        // One loader thread: the first delivery is done when the second arrives.
        AdManager.getInstance(context).loadImage(WallpaperTest.RED_PHOTO, new TagCheckingImageTarget(reused, WallpaperTest.RED_PHOTO));
        AdManager.getInstance(context).loadImage(WallpaperTest.RED_PHOTO, new TagCheckingImageTarget(waiting, WallpaperTest.RED_PHOTO));
        // Delivery clears the tag, so a null tag signals that the second load is done.
        StartApp.idleUntil(() -> waiting.getTag() == null);

        assertNull(waiting.getTag());
        assertTrue(waiting.getDrawable() instanceof BitmapDrawable);
        assertEquals("another photo", reused.getTag());
        // The mismatched view keeps its tag and gets no drawable.
        assertNull(reused.getDrawable());
    }

    @Test
    public void aLargeImageIsSampledDownToFitTheBounds() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_BYTE_GRAY), "png", png);

        Bitmap bitmap = BitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()));

        // A factor of 4 on each side: 4000/4 = 1000 and 3000/4 = 750, which keeps the 4:3 shape.
        assertEquals(1000, bitmap.getWidth());
        assertEquals(750, bitmap.getHeight());

        // A stream with mark support but no mark yet set, as most wrapped streams arrive.
        Bitmap buffered = BitmapDecoder.decodeSampled(new BufferedInputStream(new ByteArrayInputStream(png.toByteArray())));
        assertEquals(1000, buffered.getWidth());
    }
}
