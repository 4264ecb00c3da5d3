/*
 * Stand-in for cdflynn's turn-layout-manager, which no registry here serves; written from this
 * project's call: new TurnLayoutManager(context, gravity, orientation, radius, peek, rotate).
 */
package cdflynn.android.library.turn;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that sets its items on an arc of a circle with the given radius. The
 * circle's centre lies beyond the side named by gravity (END: below a horizontal list, right of a
 * vertical one), so items bow away from it; peek is an extra offset towards that side, and rotate
 * turns each item along the arc.
 */
public class TurnLayoutManager extends LinearLayoutManager {
    private final int gravity;
    private final int radius;
    private final int peek;
    private final boolean rotate;

    public TurnLayoutManager(Context context, int gravity, int orientation, int radius, int peek,
                             boolean rotate) {
        super(context, orientation, false);
        this.gravity = gravity;
        this.radius = radius;
        this.peek = peek;
        this.rotate = rotate;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        setChildrenOnArc();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        setChildrenOnArc();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        setChildrenOnArc();
        return scrolled;
    }

    private void setChildrenOnArc() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        int sign = (gravity & Gravity.END) == Gravity.END ? 1 : -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            float d = Math.min(Math.abs(childCentre - centre), radius);
            float offset = sign * (peek + radius - (float) Math.sqrt((double) radius * radius - d * d));
            float angle = rotate ? (float) Math.toDegrees(Math.asin((childCentre - centre) / radius)) : 0f;
            if (horizontal) {
                child.setTranslationY(offset);
                child.setRotation(sign * angle);
            } else {
                child.setTranslationX(offset);
                child.setRotation(-sign * angle);
            }
        }
    }
}
