/*
 * Wraps the layout_no_item view tree in an object with typed fields. Either inflate method builds
 * the tree from that layout and passes it to bind, which checks for the required text view and
 * stores the views; getRoot returns the outer LinearLayout.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class LayoutNoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNoItem;

    @NonNull
    public final TextView tvNoItem;

    private LayoutNoItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoItem, @NonNull TextView tvNoItem) {
        this.rootView = rootView;
        this.llNoItem = llNoItem;
        this.tvNoItem = tvNoItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static LayoutNoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned tree is not attached to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static LayoutNoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree itself; when attachToParent is true, addView
        // attaches it afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_no_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoItemBinding bind(@NonNull View rootView) {
        // The root itself fills this field, so llNoItem and getRoot() are the same view, and a
        // root that is not a LinearLayout fails the cast.
        LinearLayout llNoItem = (LinearLayout) rootView;

        TextView tvNoItem = rootView.findViewById(R.id.tvNoItem);
        if (tvNoItem == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvNoItem);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutNoItemBinding((LinearLayout) rootView, llNoItem, tvNoItem);
    }
}
