package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that one screen opens from another.
 */
public final class ActivityLauncher {
  /**
   * Throws ActivityNotFoundException from startActivity when nothing resolves the intent.
   */
  private ActivityLauncher() { }

  public static void launch(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }
}
