package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager of photos.
 */
public class PhotoViewPager extends ViewPager {
  /**
   * The view of the page shown; the viewer drops it whenever another page is selected.
   */
  public View currentView = null;

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * With smooth false the page jumps without scrolling.
   */
  public void showPage(int position, boolean smooth) {
    setCurrentItem(position, smooth);
  }
}
