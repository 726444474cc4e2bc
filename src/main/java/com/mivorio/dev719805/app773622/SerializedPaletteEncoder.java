/*
 * Glide encoder that wraps a Palette in SerializablePalette and writes it with Java serialization.
 * When writing fails it returns false rather than throwing.
 */
package com.mivorio.dev719805.app773622;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder
{
    private static boolean writePalette(Resource<Palette> palette, OutputStream os) {
        SerializablePalette serialPalette = new SerializablePalette(palette.get());
        boolean result;
        try
        {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(os);
            objectOutputStream.writeObject(serialPalette);
            // Flushing pushes the buffered object data into os before true is returned. The object
            // stream is not closed, which leaves os open for the caller.
            objectOutputStream.flush();
            result = true;
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean encode(Object data, OutputStream os) {
        return writePalette((Resource<Palette>) data, os);
    }

    @Override
    public String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
