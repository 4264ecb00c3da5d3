/*
 * Drives the app from its launcher activity through a scripted list of taps and waits, and prints
 * the screen before the first step and after each one. start owns the loop, and it follows any
 * activity that a step starts by building that activity from the started intent. find and both
 * print methods walk the roots that roots returns, so a showing dialog is searched and printed
 * ahead of the activity behind it. Waiting only moves the main looper's clock forward, so no real
 * time is spent on the app's delays.
 */
package com.ixbeza.cardgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbeza.cardgame.ui.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, and prints what the screen shows: the visible
 * texts and the ids of the visible clickable views. -Dclicks=id1,id2,... then taps those views in
 * turn as a person would (wait:N lets N seconds of the app's time pass), printing the screen after
 * each step. Not part of the test run: mvn test -Dtest=StartApp [-Dclicks=...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        print("start", activity);
        // An unset property gives an empty string, which splits into a single empty step that is
        // skipped below. Doubled or trailing commas give empty steps in the same way. For
        // "wait:3", substring(5) is "3", so three seconds of app time pass; a count that is not a
        // number throws NumberFormatException.
        for (String step : System.getProperty("clicks", "").split(",")) {
            if (step.isEmpty()) continue;
            if (step.startsWith("wait:")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.substring(5))));
            } else {
                View view = find(activity, step);
                if (view == null) {
                    System.out.println("no visible view with id " + step);
                    // Stops the whole script, so no later step runs against a screen it was not
                    // written for.
                    break;
                }
                view.performClick();
                // Two seconds of app time after each tap let posted callbacks and animations run
                // before the screen is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            // This is checked after waits as well as taps, so an activity started from a timer is
            // followed too.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(classOf(next), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            print(step, activity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // This needs an explicit intent; an intent with no component fails here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible view with that id name, in the showing dialog first, then in the activity. */
    private static View find(Activity activity, String idName) {
        // getIdentifier returns 0 for a name that is not an id resource of this package.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (View root : roots(activity)) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    private static View[] roots(Activity activity) {
        // The latest dialog may already be dismissed, which is why it is only used while isShowing
        // is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View activityRoot = activity.getWindow().getDecorView();
        if (dialog != null && dialog.isShowing()) {
            return new View[]{dialog.getWindow().getDecorView(), activityRoot};
        }
        return new View[]{activityRoot};
    }

    private static void print(String step, Activity activity) {
        System.out.println("=== " + step + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (closed)" : ""));
        for (View root : roots(activity)) print(activity, root);
    }

    /**
     * Walks the tree depth first, pruning at the first hidden view. A clickable view with no id is
     * not printed, because it has no name that could be passed in -Dclicks.
     */
    private static void print(Activity activity, View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view.isClickable() && view.getId() != View.NO_ID) {
            System.out.println("  clickable: " + activity.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
