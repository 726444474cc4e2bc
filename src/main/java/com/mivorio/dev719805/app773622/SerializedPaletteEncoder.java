package com.mivorio.dev719805.app773622;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Counterpart of SerializedPaletteDecoder: wraps the palette in SerializablePalette and writes it
 * with Java serialization.
 */
public class SerializedPaletteEncoder implements com.bumptech.glide.load.f
{
    private static boolean writePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> palette, OutputStream os) {
        SerializablePalette serialPalette = new SerializablePalette(palette.a());
        boolean result;
        try
        {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(os);
            objectOutputStream.writeObject(serialPalette);
            // Pushes buffered object data into os; the stream is not closed, so os stays open for
            // the caller.
            objectOutputStream.flush();
            result = true;
        } catch (IOException e) {
            // A write failure is returned as false instead of thrown.
            result = false;
        }
        return result;
    }

    @Override
    public boolean a(Object data, OutputStream os) {
        return writePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
    }

    @Override
    public String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
