/*
 * Glide encoder that writes a palette to the cache behind a leading zero byte and hands the rest
 * of the writing to a wrapped palette encoder.
 */
package com.mivorio.dev719805.app773622;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder
{
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(Resource<Palette> data, OutputStream os) {
        boolean success;
        try {
            // PaletteResourceDecoder checks for this zero byte to tell cached palette data from
            // image data. An IOException from this write or from the delegate gives false instead
            // of being thrown.
            os.write(0);
            success = paletteEncoder.encode(data, os);
        } catch (IOException e) {
            success = false;
        }
        return success;
    }

    @Override
    public boolean encode(Object data, OutputStream os) {
        return encodePalette((Resource<Palette>) data, os);
    }

    @Override
    public String getId() {
        return PaletteEncoder.class.getSimpleName();
    }
}
