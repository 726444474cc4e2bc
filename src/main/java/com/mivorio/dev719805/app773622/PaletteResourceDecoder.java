/*
 * Glide decoder that yields a Palette from a stream holding either image bytes or palette data
 * written behind a zero byte. It peeks at the first byte. Image data goes through the bitmap
 * decoder, and a palette is generated over eight custom targets. The zero-prefixed form has that
 * byte skipped and goes to the palette decoder. The decoded bitmap is recycled once its palette is
 * built.
 */
package com.mivorio.dev719805.app773622;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteResourceDecoder implements ResourceDecoder
{
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
            ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        Resource<Palette> result;
        InputStream markableStream;
        // A stream that cannot mark is wrapped in a buffer, so its first byte can be peeked and
        // pushed back.
        if (source.markSupported()) {
            markableStream = source;
        }
        else {
            markableStream = new BufferedInputStream(source);
        }
        if (markableStream.markSupported()) {
            // A leading zero byte marks cached palette data, anything else is image data
            markableStream.mark(1);
            // read() returns -1 on an empty stream, which is not 0, so an empty stream takes the
            // image path.
            boolean isImage = markableStream.read() != 0;
            // Rewinding means the bitmap decoder sees the image from its first byte.
            markableStream.reset();
            if (isImage) {
                Resource<Bitmap> bitmapResource = bitmapDecoder.decode(markableStream, width, height);
                try {
                    Palette.Builder paletteBuilder = new Palette.Builder(bitmapResource.get()).clearRegion()
                            .addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH);
                    Palette palette = paletteBuilder.generate();
                    // If the default filters reject every color, the palette is built again with
                    // the filters cleared, so an image whose colors are all filtered out still
                    // yields swatches.
                    if (palette.getSwatches().isEmpty()) {
                        paletteBuilder = new Palette.Builder(bitmapResource.get()).clearRegion()
                                .addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD)
                                .addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH)
                                .addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH);
                        paletteBuilder.clearFilters();
                        palette = paletteBuilder.generate();
                    }
                    result = new SimpleResource<>(palette);
                }
                finally
                {
                    // Recycling in finally releases the bitmap even when palette generation
                    // throws.
                    bitmapResource.recycle();
                }
            } else {
                // This read consumes the zero byte that was seen during the peek, leaving the
                // palette decoder at the start of its own data.
                int dataPriorityMarker = markableStream.read();
                if (dataPriorityMarker == 0) {
                    result = paletteDecoder.decode(markableStream, width, height);
                } else {
                    throw new IOException("Cannot read palette magic.");
                }
            }
            return result;
        } else {
            throw new IllegalArgumentException("Cannot peek");
        }
    }

    @Override
    public Resource decode(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public String getId() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
