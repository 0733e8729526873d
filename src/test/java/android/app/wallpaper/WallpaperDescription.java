/*
 * Stand-in for a platform class that SDK 35 lacks but that Robolectric 4.18.1's WallpaperManager
 * shadow names in its methods (it came with SDK 36): without it WallpaperManager can't load on
 * this host. Nothing calls it.
 */
package android.app.wallpaper;

/**
 * Must keep this package and simple name so that the shadow's references resolve.
 */
public final class WallpaperDescription {
}
