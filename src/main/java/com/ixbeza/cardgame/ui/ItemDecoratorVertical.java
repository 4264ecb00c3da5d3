/*
 * Offsets every item after the first by a fixed vertical margin in a RecyclerView.
 */
package com.ixbeza.cardgame.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts the given margin between the items of a vertical list; a negative one overlaps them. */
public class ItemDecoratorVertical extends RecyclerView.ItemDecoration {
    private final int margin;

    public ItemDecoratorVertical(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: a margin of -30 moves every item from the second on 30 pixels up over the one
        // before it.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = margin;
    }
}
