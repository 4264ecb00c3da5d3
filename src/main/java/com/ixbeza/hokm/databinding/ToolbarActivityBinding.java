/*
 * Gives typed access to the back button and title of the toolbar_activity layout. inflate builds
 * the tree and passes it to bind, which finds both views by id under the FrameLayout root or
 * throws, naming the first one that is absent.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class ToolbarActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivtgBack;

    @NonNull
    public final TextView tvtgTitle;

    private ToolbarActivityBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivtgBack, @NonNull TextView tvtgTitle) {
        this.rootView = rootView;
        this.ivtgBack = ivtgBack;
        this.tvtgTitle = tvtgTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static ToolbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static ToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the binding always wraps the inflated toolbar
        // itself, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.toolbar_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarActivityBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the throw after the block can report it; ivtgBack is
        // checked before tvtgTitle, so if both are missing only ivtgBack is named.
        missingId: {
            id = R.id.ivtgBack;
            AppCompatImageView ivtgBack = rootView.findViewById(id);
            if (ivtgBack == null) {
                break missingId;
            }

            id = R.id.tvtgTitle;
            TextView tvtgTitle = rootView.findViewById(id);
            if (tvtgTitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast even when both child views were
            // found.
            return new ToolbarActivityBinding((FrameLayout) rootView, ivtgBack, tvtgTitle);
        }
        // Only reached through a break, that is, when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
