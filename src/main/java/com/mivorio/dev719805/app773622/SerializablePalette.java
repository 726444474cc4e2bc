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
    android.support.v7.graphics.Palette palette;

    // Known palette targets keyed by their settings
    private static final Map<String, android.support.v7.graphics.Target> paletteKeys = new HashMap<>();
    static {
        // Six library targets and eight app targets. Two targets with identical settings would
        // produce the same key, and the later put replaces the earlier.
        paletteKeys.put(keyOf(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        paletteKeys.put(keyOf(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        paletteKeys.put(keyOf(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        paletteKeys.put(keyOf(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        paletteKeys.put(keyOf(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        paletteKeys.put(keyOf(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

        paletteKeys.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        paletteKeys.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        paletteKeys.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        paletteKeys.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        paletteKeys.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        paletteKeys.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        paletteKeys.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        paletteKeys.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Joins the exclusive flag with the weights, lightness and saturation settings in a fixed
     * order, as "exclusive_wPop_wLight_minL_targetL_maxL_wSat_minS_targetS_maxS". Changing the
     * order changes every key.
     */
    private static String keyOf(android.support.v7.graphics.Target swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.isExclusive());
        sb.append("_").append(swatch.getPopulationWeight());
        sb.append("_").append(swatch.getLightnessWeight());
        sb.append("_").append(swatch.getMinimumLightness());
        sb.append("_").append(swatch.getTargetLightness());
        sb.append("_").append(swatch.getMaximumLightness());
        sb.append("_").append(swatch.getSaturationWeight());
        sb.append("_").append(swatch.getMinimumSaturation());
        sb.append("_").append(swatch.getTargetSaturation());
        sb.append("_").append(swatch.getMaximumSaturation());
        return sb.toString();
    }
}
