/*
 * Decodes an image stream into a Bitmap scaled down by a power of two, reading the stream twice. A
 * bounds-only pass learns the size, then the stream is rewound to a mark and fully decoded with
 * the computed sample size.
 */
package com.mivorio.dev719805.app773622;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {

    /**
     * Upper bounds on decoded size, shared by every call; zero or less means the default of 1024.
     */
    static int maxWidth = 0;
    static int maxHeight = 0;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        int preferredWidth = maxWidth>0?maxWidth:1024;
        int preferredHeight = maxHeight>0?maxHeight:1024;

        int prefWidth = Math.min(reqWidth, preferredWidth);
        int prefHeight = Math.min(reqHeight, preferredHeight);

        // Double the sample size until both dimensions fit the preferred bounds
        while (height / inSampleSize > prefHeight || width / inSampleSize > prefWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream inputStream) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (!inputStream.markSupported()) {
            inputStream = new BufferedInputStream(inputStream);
        }
        // Marking with the largest limit keeps every byte read by the bounds pass available for
        // the reset.
        inputStream.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(inputStream, null, options);

        // Both requested sizes are 1024, so the effective bounds are 1024 or the smaller
        // configured maximum.
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;

        try {
            // The second pass needs the stream back at the image start, marked before the first pass.
            inputStream.reset();
        } catch (IOException e) {
        }

        return BitmapFactory.decodeStream(inputStream, null, options);
    }

}
