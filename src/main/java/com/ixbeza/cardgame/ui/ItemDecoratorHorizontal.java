/*
 * Offsets every item after the first by a fixed horizontal margin in a RecyclerView.
 */
package com.ixbeza.cardgame.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts the given margin between the items of a horizontal list; a negative one overlaps them. */
public class ItemDecoratorHorizontal extends RecyclerView.ItemDecoration {
    private final int margin;

    public ItemDecoratorHorizontal(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0, and -1 for a view no longer in the adapter, get no offset, so the list
        // starts flush.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = margin;
    }
}
