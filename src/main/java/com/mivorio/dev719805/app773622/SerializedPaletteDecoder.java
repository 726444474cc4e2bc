package com.mivorio.dev719805.app773622;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads a palette written by SerializedPaletteEncoder as a serialized SerializablePalette.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder
{
    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream inputStream) throws IOException {
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            SerializablePalette serialPalette = (SerializablePalette)objectInputStream.readObject();
            return new SimpleResource<>(serialPalette.palette);
        } catch (Exception e) {
            // Any failure, including an unexpected class or a failed cast, is rethrown as an
            // IOException with the cause kept.
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        return readPalette((InputStream)source);
    }

    @Override
    public String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
