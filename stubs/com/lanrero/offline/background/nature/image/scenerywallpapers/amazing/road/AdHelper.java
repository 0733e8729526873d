/*
 * Stand-in for the ad service, which is not rebuilt here: refreshing the ad shows nothing.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

public final class AdHelper {
  private AdHelper() { }

  public static void refresh() {
  }
}
