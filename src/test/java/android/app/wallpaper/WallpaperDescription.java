package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this class, which SDK 35's android-all lacks;
 * without it WallpaperManager can't load under the test host. Only the type is needed.
 */
public final class WallpaperDescription {
}
