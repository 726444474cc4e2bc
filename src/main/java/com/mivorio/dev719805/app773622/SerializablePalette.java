package com.mivorio.dev719805.app773622;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable wrapper that holds a palette, with a lookup of known targets keyed by their
 * settings.
 */
final class SerializablePalette implements Serializable
{
    android.support.v7.d.b palette;

    // Known palette targets keyed by their settings
    private static final Map<String, android.support.v7.d.c> paletteKeys = new HashMap<>();
    static {
        // Six library targets and eight app targets. Two targets with identical settings would
        // produce the same key, and the later put replaces the earlier.
        paletteKeys.put(keyOf(android.support.v7.d.c.b), android.support.v7.d.c.b);
        paletteKeys.put(keyOf(android.support.v7.d.c.a), android.support.v7.d.c.a);
        paletteKeys.put(keyOf(android.support.v7.d.c.c), android.support.v7.d.c.c);
        paletteKeys.put(keyOf(android.support.v7.d.c.e), android.support.v7.d.c.e);
        paletteKeys.put(keyOf(android.support.v7.d.c.f), android.support.v7.d.c.f);
        paletteKeys.put(keyOf(android.support.v7.d.c.d), android.support.v7.d.c.d);

        paletteKeys.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        paletteKeys.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        paletteKeys.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        paletteKeys.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        paletteKeys.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        paletteKeys.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        paletteKeys.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        paletteKeys.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins field j with values from arrays i, h and g in a fixed order, as
     * "j_i2_i1_h0_h1_h2_i0_g0_g1_g2". Changing the order changes every key.
     */
    private static String keyOf(android.support.v7.d.c swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.j);
        sb.append("_").append(swatch.i[2]);
        sb.append("_").append(swatch.i[1]);
        sb.append("_").append(swatch.h[0]);
        sb.append("_").append(swatch.h[1]);
        sb.append("_").append(swatch.h[2]);
        sb.append("_").append(swatch.i[0]);
        sb.append("_").append(swatch.g[0]);
        sb.append("_").append(swatch.g[1]);
        sb.append("_").append(swatch.g[2]);
        return sb.toString();
    }
}
