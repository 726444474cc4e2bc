/*
 * Answers build switches; here the wallpaper feature is always on.
 */
package com.mivorio.dev719805.app773622;

/**
 * Features this build of the app turns off.
 */
final class FeatureFlags {

    static boolean isWallpaperDisabled() {
        return false;
    }
}
