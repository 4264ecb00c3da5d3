/*
 * Stand-in for com.github.florent37:viewanimator, which no registry here serves; written from this
 * project's calls.
 */
package com.github.florent37.viewanimator;

import android.view.View;

/** Entry point: {@code ViewAnimator.animate(view).fadeIn().duration(300).start()}. */
public final class ViewAnimator {
    private ViewAnimator() {
    }

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }
}
