/*
 * Stand-in for the ad service's settings, which is not rebuilt here: no banner.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

public final class AdConfig {
  private AdConfig() { }

  public static final class Settings {
    public static int bannerType = 0;
  }
}
