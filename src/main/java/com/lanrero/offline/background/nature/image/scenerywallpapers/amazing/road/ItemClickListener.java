package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

/**
 * Told which adapter position was tapped.
 */
public interface ItemClickListener {
  /**
   * The position is the adapter's, not a child index.
   */
  void onItemClick(int position);
}
