package com.mivorio.dev719805.app773622;

public interface PaletteListener {
    /**
     * Called with the palette once PaletteTarget receives it.
     */
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
