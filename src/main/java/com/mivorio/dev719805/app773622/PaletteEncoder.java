package com.mivorio.dev719805.app773622;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a zero byte ahead of the palette data. PaletteResourceDecoder relies on that leading zero
 * to tell cached palettes from images.
 */
public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder
{
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        boolean success;
        try {
            // Must be written before the data; without it a cached entry would be read back as an
            // image.
            os.write(0);
            success = paletteEncoder.encode(data, os);
        } catch (IOException e) {
            // A write failure is returned as false instead of thrown.
            success = false;
        }
        return success;
    }

    @Override
    public boolean encode(Object data, OutputStream os) {
        return encodePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }

    @Override
    public String getId() {
        return PaletteEncoder.class.getSimpleName();
    }
}
