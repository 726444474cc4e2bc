/*
 * Callback that receives a Palette once it has been loaded.
 */
package com.mivorio.dev719805.app773622;

import android.support.v7.graphics.Palette;

public interface PaletteListener {
    void onPaletteReady(Palette palette);
}
