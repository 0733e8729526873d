package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.app.Activity;
import android.content.Context;

/**
 * Reads the photo index position that a screen was started with.
 */
public final class IndexLoader {
  private IndexLoader() { }

  /**
   * The "index_position" extra of the starting intent, or -1 without one.
   */
  public static int getIndexPosition(Context context) {
    // A non-activity context, such as the application, always gives -1.
    if (context instanceof Activity && ((Activity) context).getIntent() != null) {
      return ((Activity) context).getIntent().getIntExtra("index_position", -1);
    }

    return -1;
  }
}
