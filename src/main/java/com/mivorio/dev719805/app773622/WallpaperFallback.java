/*
 * Both switches return false in this build, so callers that check them take the direct asset path.
 * handle remains for the case where canHandle allows it.
 */
package com.mivorio.dev719805.app773622;

import android.app.Activity;
import android.content.Intent;

/**
 * Other ways to set a wallpaper than the "Set as" chooser of setAsWallpaper.
 */
final class WallpaperFallback {

    /**
     * Whether handle() is used when no app takes the chooser. The system's picker would need an
     * app to take it just as the chooser did, so the asset is set directly instead.
     */
    static boolean canHandle() {
        return false;
    }

    /**
     * Opens the system's wallpaper picker.
     */
    static void handle(Activity activity) {
        // Wrapping the intent in a chooser shows the titled system chooser rather than launching a
        // single picker directly.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }

    /**
     * Whether devices below API 9 get the chooser too; they set the asset directly.
     */
    static boolean useChooser() {
        return false;
    }
}
