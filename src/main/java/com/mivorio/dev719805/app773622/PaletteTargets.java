/*
 * Each constant comes from lightnessBand with its own index, so all share the same weights and
 * differ only in their lightness window.
 */
package com.mivorio.dev719805.app773622;

import android.support.v7.graphics.Target;

/**
 * Eight targets, one for each eighth of the lightness range, that the app asks of every palette.
 */
final class PaletteTargets {

    static final Target FIRST = lightnessBand(0);
    static final Target SECOND = lightnessBand(1);
    static final Target THIRD = lightnessBand(2);
    static final Target FOURTH = lightnessBand(3);
    static final Target FIFTH = lightnessBand(4);
    static final Target SIXTH = lightnessBand(5);
    static final Target SEVENTH = lightnessBand(6);
    static final Target EIGHTH = lightnessBand(7);

    /**
     * The weights sum to exactly 1, so the weight normalisation in Palette generation leaves them,
     * and so the SerializablePalette keys, unchanged.
     */
    private static Target lightnessBand(int band) {
        // Worked example for band 2: minimum 0.25, target 0.3125, maximum 0.375. Band 7 ends
        // exactly at 1.0.
        float width = 1.0f / 8;
        // Lightness weighs twice as much as saturation or population (0.5 against 0.25 each).
        return new Target.Builder()
                .setMinimumLightness(band * width)
                .setTargetLightness((band + 0.5f) * width)
                .setMaximumLightness((band + 1) * width)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .build();
    }
}
