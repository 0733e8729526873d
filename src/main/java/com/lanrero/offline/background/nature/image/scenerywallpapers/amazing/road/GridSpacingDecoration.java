package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

/**
 * Even spacing, in dp, around each item of a grid: half on each side, so neighbours are a whole
 * spacing apart.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  private final int halfSpacing;

  /**
   * Example: 8 dp at density 2.0 is 16 px, so each side gets 8 px. The cast truncates: 3 dp at
   * density 1.5 is 4.5 px, which halves to 2 px, leaving neighbours 4 px apart.
   */
  public GridSpacingDecoration(Context context, float dp) {
    halfSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics()) / 2);
  }

  @Override public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    // Outer edges also get only half, so the grid's border is half the gap between items.
    outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
  }
}
