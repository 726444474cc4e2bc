package com.mivorio.dev719805.app773622;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes either cached palette data, marked by a leading zero byte as PaletteEncoder writes it,
 * or a raw image from which a palette is generated.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.e
{
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
            com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        com.bumptech.glide.load.b.l<android.support.v7.d.b> result;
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
            int markerValue = markableStream.read();
            boolean isImage = markerValue != 0;
            // Rewinds so the bitmap decoder sees the first byte again.
            markableStream.reset();
            if (isImage) {
                com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(markableStream, width, height);
                try {
                    android.support.v7.d.b.a paletteBuilder = new android.support.v7.d.b.a(bitmapResource.a()).a()
                            .a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD)
                            .a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH)
                            .a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH);
                    android.support.v7.d.b palette = paletteBuilder.b();
                    // When the first palette has no entries, a second builder over the same bitmap
                    // is built and used instead.
                    if (Collections.unmodifiableList(palette.a).isEmpty()) {
                        paletteBuilder = new android.support.v7.d.b.a(bitmapResource.a()).a()
                                .a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD)
                                .a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH)
                                .a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH);
                        paletteBuilder.a.clear();
                        palette = paletteBuilder.b();
                    }
                    result = new c_2<>(palette);
                }
                finally
                {
                    // The bitmap resource is released even if palette generation throws.
                    bitmapResource.c();
                }
            } else {
                // The stream is back at the zero marker; this read consumes it so the palette
                // decoder starts at the serialized data.
                int dataPriorityMarker = markableStream.read();
                if (dataPriorityMarker == 0) {
                    result = paletteDecoder.a(markableStream, width, height);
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
    public com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public String a() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
