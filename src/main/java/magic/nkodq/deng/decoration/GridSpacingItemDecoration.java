/*
 * Sets per-item offsets for a grid RecyclerView so the horizontal gaps are shared evenly across
 * columns, and every row after the first gets a top gap.
 */
package magic.nkodq.deng.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;             //列数
    private int topSpacing;         //间距 单位是像素
    private int spacing;         //间距 单位是像素


    public GridSpacingItemDecoration(int spanCount, int topSpacing,int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // 列数

        // 按列均分左右间距
        outRect.left = column * spacing / spanCount;
        // With spanCount 3 and spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each item gives up 20, so all gaps stay equal.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions below spanCount form the first row, which keeps a top offset of 0.
        if (position >= spanCount) {
            outRect.top = topSpacing;  // item top
        }

    }
}
