/*
 * Spaces list items: each item gets horizontalSpacing on its left and right and bottomSpacing
 * below, while only the item at layout position 0 gets topSpacing above, so the gap between two
 * items is bottomSpacing alone rather than top plus bottom.
 */
package com.valvodex.modular.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offsets in pixels, written into outRect as given.
     */
    public int topSpacing;
    public int horizontalSpacing;
    public int bottomSpacing;

    public LinearItemDecoration(int top, int horizontal, int bottom) {
        this.topSpacing = top;
        this.horizontalSpacing = horizontal;
        this.bottomSpacing = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
            outRect.bottom = bottomSpacing;
            outRect.top = topSpacing;
        }else {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
            outRect.bottom = bottomSpacing;
            outRect.top =0;
        }
    }
}
