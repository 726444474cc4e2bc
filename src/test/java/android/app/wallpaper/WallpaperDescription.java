// Test-only stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
// android-all 15 lacks. Empty, it lets WallpaperManager.getInstance load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
