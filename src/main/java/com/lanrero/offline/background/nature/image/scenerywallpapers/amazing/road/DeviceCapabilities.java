package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.os.Build;

/**
 * What this device can do, judged from its platform build.
 */
public final class DeviceCapabilities {
  private DeviceCapabilities() { }

  /**
   * WallpaperManager, which both screens set wallpapers through, came with Eclair.
   */
  public static boolean isWallpaperUnsupported() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
  }
}
