/*
 * Reads the caption background and text colours once from resources, then paints them onto a
 * page's caption area and its two text views. The style is made once with create and then applied
 * to each page.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

/**
 * The look of the viewer's caption area, read from resources.
 */
public final class CaptionStyle {
  private final int backgroundColor;
  private final int textColor;

  private CaptionStyle(int backgroundColor, int textColor) {
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
  }

  public static CaptionStyle create(Context context) {
    Resources resources = context.getResources();
    // The getColor overload with a null theme resolves each colour without a theme.
    return new CaptionStyle(resources.getColor(R.color.caption_background, null),
        resources.getColor(R.color.caption_text, null));
  }

  void apply(View captionArea, TextView title, TextView caption) {
    captionArea.setBackgroundColor(backgroundColor);
    title.setTextColor(textColor);
    caption.setTextColor(textColor);
  }
}
