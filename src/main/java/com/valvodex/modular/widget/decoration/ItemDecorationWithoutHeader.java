/*
 * Gives odd and even layout positions separate offsets; with these constants every side comes to
 * 0, since (0 - 0.5) / 2 is -0.25, which truncates to 0.
 */
package com.valvodex.modular.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationWithoutHeader extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float r = 0f;
        if(parent.getChildLayoutPosition(view) % 2 == 1){
            int dp = (int)(0F * r);
            outRect.left = dp;
            outRect.right = (int)((0F - 0.5) / (double)2);
            outRect.bottom = dp;
            outRect.top = 0;
        } else if(parent.getChildLayoutPosition(view) % 2 == 0){
            outRect.left = (int)((0F - 0.5) / (double)2);
            outRect.right = outRect.bottom = (int)(0F * r);
            outRect.top = 0;
        }
    }
}
