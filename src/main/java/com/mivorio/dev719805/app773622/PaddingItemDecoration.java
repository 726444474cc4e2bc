/*
 * RecyclerView decoration that puts a 2 dp gap, converted to pixels by DisplayUtils.dpToPx, on
 * every side of each item and gives the list itself the same padding.
 */
package com.mivorio.dev719805.app773622;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public PaddingItemDecoration(Context context) {
        padding = DisplayUtils.dpToPx(context, 2.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Checking only the left padding stops the padding from being reset for every item.
        // Turning off clip-to-padding lets items scroll through the padded edge.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }

        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
