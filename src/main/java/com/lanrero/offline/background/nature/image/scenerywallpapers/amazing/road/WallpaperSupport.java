package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The ways to a wallpaper besides the "Set as" chooser: the platform's wallpaper picker is the
 * fallback when no app takes the chooser.
 */
public final class WallpaperSupport {
  private WallpaperSupport() { }

  /**
   * Whether the chooser is used even where the platform would take the photo directly.
   */
  public static boolean isChooserPreferred() {
    return false;
  }

  /**
   * Whether an activity that can be started takes ACTION_SET_WALLPAPER. The callers hand no context, so the process's
   * own application asks the package manager.
   */
  public static boolean hasWallpaperFallback() {
    // MATCH_DEFAULT_ONLY counts only activities whose filter has CATEGORY_DEFAULT, which is the
    // category that startActivity adds. So an activity found here is one that
    // openWallpaperFallback can start.
    return ActivityThread.currentApplication().getPackageManager()
        .resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), PackageManager.MATCH_DEFAULT_ONLY) != null;
  }

  public static void openWallpaperFallback(Activity activity) {
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }
}
