/*
 * Stand-in for the support library's LinearLayoutManager (support-v7), which no registry here
 * serves: a vertical list, one item a row.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

  public LinearLayoutManager(Context context) {
  }

  @Override int getColumnCount() {
    return 1;
  }
}
