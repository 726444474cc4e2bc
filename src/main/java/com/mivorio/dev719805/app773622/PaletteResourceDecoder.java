package com.mivorio.dev719805.app773622;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes either cached palette data, marked by a leading zero byte as PaletteEncoder writes it,
 * or a raw image from which a palette is generated.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.ResourceDecoder
{
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
            com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> result;
        InputStream markableStream;
        if (source.markSupported()) {
            markableStream = source;
        }
        else {
            // The buffered wrapper gives mark and reset to streams that lack them, which the
            // one-byte peek below needs.
            markableStream = new BufferedInputStream(source);
        }
        if (markableStream.markSupported()) {
            // A leading zero byte marks cached palette data, anything else is image data
            markableStream.mark(1);
            boolean isImage = markableStream.read() != 0;
            // Rewinds so the bitmap decoder sees the first byte again.
            markableStream.reset();
            if (isImage) {
                com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(markableStream, width, height);
                try {
                    android.support.v7.graphics.Palette.Builder paletteBuilder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get()).clearRegion()
                            .addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH);
                    android.support.v7.graphics.Palette palette = paletteBuilder.generate();
                    // When the first palette has no entries, a second builder over the same bitmap
                    // is built and used instead.
                    if (palette.getSwatches().isEmpty()) {
                        paletteBuilder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get()).clearRegion()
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
                    // The bitmap resource is released even if palette generation throws.
                    bitmapResource.recycle();
                }
            } else {
                // The stream is back at the zero marker; this read consumes it so the palette
                // decoder starts at the serialized data.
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
    public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public String getId() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
