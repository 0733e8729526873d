package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.content.Context;

/**
 * Tells whether a screen's optional effect is on; "none" turns nothing on.
 */
public class FeatureGate {

  /**
   * The context is not read. A null effect counts as on, and the match is case-sensitive, so
   * "None" is on.
   */
  public boolean isEnabled(Context context, String effect) {
    return !"none".equals(effect);
  }
}
