/*
 * Stand-in for com.github.florent37:viewanimator, which no registry here serves; written from this
 * project's calls. Each named animation adds property animators on the view; start() plays them
 * together with the platform's AnimatorSet and calls the Stop listener when they end.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private AnimationListener.Stop stopListener;

    AnimationBuilder(View view) {
        this.view = view;
    }

    private AnimationBuilder property(String name, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    public AnimationBuilder fadeIn() {
        return property("alpha", 0f, 1f);
    }

    public AnimationBuilder fadeOut() {
        return property("alpha", 1f, 0f);
    }

    public AnimationBuilder bounceIn() {
        property("alpha", 0f, 1f);
        property("scaleX", 0.3f, 1.05f, 0.9f, 1f);
        return property("scaleY", 0.3f, 1.05f, 0.9f, 1f);
    }

    /** Slides in from the left by the view's width (or its parent's before it is measured). */
    public AnimationBuilder slideRightIn() {
        float width = view.getWidth() > 0 ? view.getWidth()
                : view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        property("translationX", -width, 0f);
        return property("alpha", 0f, 1f);
    }

    /** Rolls out to the right while turning and fading. */
    public AnimationBuilder rollOut() {
        property("translationX", 0f, view.getWidth());
        property("rotation", 0f, 120f);
        return property("alpha", 1f, 0f);
    }

    public AnimationBuilder scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
            }
        });
        set.start();
    }
}
