/*
 * Glide decoder that reads a SerializablePalette by Java deserialization and returns its rebuilt
 * Palette. Any failure, including a missing class or a wrong object type, is rethrown as an
 * IOException that keeps the cause.
 */
package com.mivorio.dev719805.app773622;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder
{
    private static Resource<Palette> readPalette(InputStream inputStream) throws IOException {
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // The stream must start with an object-stream header followed by a
            // SerializablePalette, which is what SerializedPaletteEncoder writes.
            SerializablePalette serialPalette = (SerializablePalette)objectInputStream.readObject();
            return new SimpleResource<>(serialPalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public Resource decode(Object source, int width, int height) throws IOException {
        return readPalette((InputStream)source);
    }

    @Override
    public String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
