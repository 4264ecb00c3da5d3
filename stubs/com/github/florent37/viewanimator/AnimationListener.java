/*
 * Stand-in for com.github.florent37:viewanimator, which no registry here serves; written from this
 * project's calls.
 */
package com.github.florent37.viewanimator;

/** Callbacks of an {@link AnimationBuilder}. */
public interface AnimationListener {
    /** Called once when all the animations of a builder have ended. */
    interface Stop {
        void onStop();
    }
}
