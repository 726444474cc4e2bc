package com.mivorio.dev719805.app773622;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable wrapper that holds a palette, with a lookup of known targets keyed by their
 * settings.
 */
final class SerializablePalette implements Serializable
{
    transient Palette palette;

    // Known palette targets keyed by their settings
    private static final Map<String, Target> paletteKeys = new HashMap<>();
    static {
        // Six library targets and eight app targets. Two targets with identical settings would
        // produce the same key, and the later put replaces the earlier.
        paletteKeys.put(keyOf(Target.VIBRANT), Target.VIBRANT);
        paletteKeys.put(keyOf(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        paletteKeys.put(keyOf(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        paletteKeys.put(keyOf(Target.MUTED), Target.MUTED);
        paletteKeys.put(keyOf(Target.DARK_MUTED), Target.DARK_MUTED);
        paletteKeys.put(keyOf(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

        paletteKeys.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
        paletteKeys.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
        paletteKeys.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
        paletteKeys.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        paletteKeys.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        paletteKeys.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        paletteKeys.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        paletteKeys.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * A palette is not serializable: its swatches (colour and population) are written, then the
     * key of each of its targets.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(keyOf(target));
        }
    }

    /**
     * Builds the palette again from the swatches, with the targets looked up by their keys, so
     * each target gets the same swatch as before.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int count = in.readInt(); count > 0; count--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        Palette.Builder builder =
                new Palette.Builder(swatches).clearTargets();
        for (int count = in.readInt(); count > 0; count--) {
            builder.addTarget(paletteKeys.get(in.readUTF()));
        }
        palette = builder.generate();
    }

    /**
     * Joins the exclusive flag with the weights, lightness and saturation settings in a fixed
     * order, as "exclusive_wPop_wLight_minL_targetL_maxL_wSat_minS_targetS_maxS". Changing the
     * order changes every key.
     */
    private static String keyOf(Target swatch) {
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
