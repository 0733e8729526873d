package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * A thumbnail wanted for a view. The view may be rebound to another photo before the thumbnail
 * is ready, so its tag must still hold this asset path.
 */
public final class ThumbnailRequest {
  private final ImageView view;
  private final String assetPath;

  public ThumbnailRequest(ImageView view, String assetPath) {
    this.view = view;
    this.assetPath = assetPath;
  }

  void onThumbnailLoaded(BitmapDrawable thumbnail) {
    // A view whose tag is null or holds another path ignores the thumbnail. The caller must tag
    // the view with the path before it requests.
    if (assetPath.equals(view.getTag())) {
      view.setImageDrawable(thumbnail);
      // The tag is cleared so that a second delivery for the same path is not applied again.
      view.setTag(null);
    }
  }
}
