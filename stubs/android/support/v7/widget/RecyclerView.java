/*
 * Stand-in for the support library's RecyclerView (support-v7), which no registry here serves.
 * Only what the app calls: a GridView that creates and binds the adapter's view holders, in the
 * layout manager's columns, with each item decoration's offsets around its item.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
  public static final int NO_POSITION = -1;

  private final List<ItemDecoration> itemDecorations = new ArrayList<ItemDecoration>();

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Every item here takes its holder's own size, so there is nothing to fix. */
  public void setHasFixedSize(boolean hasFixedSize) {
  }

  public void setLayoutManager(LayoutManager layoutManager) {
    setNumColumns(layoutManager.getColumnCount());
  }

  public void addItemDecoration(ItemDecoration decoration) {
    itemDecorations.add(decoration);
  }

  public void setAdapter(final Adapter adapter) {
    setAdapter(new BaseAdapter() {
      @Override public int getCount() {
        return adapter.getItemCount();
      }

      @Override public Object getItem(int position) {
        return null;
      }

      @Override public long getItemId(int position) {
        return position;
      }

      @Override public View getView(int position, View convertView, ViewGroup parent) {
        // The view type is always 0 here, while the library asks the adapter's getItemViewType.
        ViewHolder holder = convertView == null
            ? adapter.onCreateViewHolder(RecyclerView.this, 0) : (ViewHolder) convertView.getTag();
        holder.itemView.setTag(holder);
        holder.position = position;
        Rect offsets = new Rect();

        for (ItemDecoration decoration : itemDecorations) {
          Rect itemOffsets = new Rect();
          decoration.getItemOffsets(itemOffsets, position, RecyclerView.this);
          offsets.left += itemOffsets.left;
          offsets.top += itemOffsets.top;
          offsets.right += itemOffsets.right;
          offsets.bottom += itemOffsets.bottom;
        }

        // Offsets become padding here, replacing the view's own, whereas the library adds them as
        // insets outside the item view.
        holder.itemView.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
      }
    });
  }

  public abstract static class Adapter {
    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public abstract int getItemCount();
  }

  public abstract static class ViewHolder {
    public final View itemView;
    int position = NO_POSITION;

    public ViewHolder(View itemView) {
      this.itemView = itemView;
    }

    public final int getAdapterPosition() {
      return position;
    }
  }

  public abstract static class LayoutManager {
    abstract int getColumnCount();
  }

  public abstract static class ItemDecoration {
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
      outRect.set(0, 0, 0, 0);
    }
  }
}
