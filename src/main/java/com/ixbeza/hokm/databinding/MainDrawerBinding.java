/*
 * Gives typed access to the views of the main_drawer layout. Either inflate method builds the tree
 * from that layout and hands it to bind, which looks up each of the twelve required child views by
 * id and throws if any is absent. getRoot then returns the outer FrameLayout. Every field is final
 * and set once by the private constructor, which only bind calls.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class MainDrawerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBlur;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final LinearLayout llAboutUs;

    @NonNull
    public final LinearLayout llContactUs;

    @NonNull
    public final LinearLayout llExit;

    @NonNull
    public final LinearLayout llMainDrawer;

    @NonNull
    public final LinearLayout llSettings;

    @NonNull
    public final LinearLayout llamdAppVersion;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvamdAboutUs;

    @NonNull
    public final TextView tvamdContactUs;

    @NonNull
    public final TextView tvamdLogOut;

    private MainDrawerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBlur,
            @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llAboutUs,
            @NonNull LinearLayout llContactUs, @NonNull LinearLayout llExit,
            @NonNull LinearLayout llMainDrawer, @NonNull LinearLayout llSettings,
            @NonNull LinearLayout llamdAppVersion, @NonNull TextView tvAppVersion,
            @NonNull TextView tvamdAboutUs, @NonNull TextView tvamdContactUs,
            @NonNull TextView tvamdLogOut) {
        this.rootView = rootView;
        this.ivBlur = ivBlur;
        this.ivShare = ivShare;
        this.llAboutUs = llAboutUs;
        this.llContactUs = llContactUs;
        this.llExit = llExit;
        this.llMainDrawer = llMainDrawer;
        this.llSettings = llSettings;
        this.llamdAppVersion = llamdAppVersion;
        this.tvAppVersion = tvAppVersion;
        this.tvamdAboutUs = tvamdAboutUs;
        this.tvamdContactUs = tvamdContactUs;
        this.tvamdLogOut = tvamdLogOut;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, the same as calling the three-argument form
        // with null and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent fixed at false keeps the returned view as the drawer root
        // rather than the parent; attaching is done separately with addView, so passing true with
        // a null parent throws.
        View root = inflater.inflate(R.layout.main_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainDrawerBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after any lookup breaks out, the code
        // below the block still knows which id was not found.
        int id;
        // The lookups run in a fixed order and break out at the first null, so when several views
        // are missing only the first one in this order is reported.
        missingId: {
            id = R.id.ivBlur;
            ImageView ivBlur = rootView.findViewById(id);
            if (ivBlur == null) {
                break missingId;
            }

            // findViewById searches the root and its descendants, so each id only has to exist
            // somewhere inside the inflated drawer.
            id = R.id.ivShare;
            AppCompatImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.llAboutUs;
            LinearLayout llAboutUs = rootView.findViewById(id);
            if (llAboutUs == null) {
                break missingId;
            }

            id = R.id.llContactUs;
            LinearLayout llContactUs = rootView.findViewById(id);
            if (llContactUs == null) {
                break missingId;
            }

            id = R.id.llExit;
            LinearLayout llExit = rootView.findViewById(id);
            if (llExit == null) {
                break missingId;
            }

            id = R.id.llMainDrawer;
            LinearLayout llMainDrawer = rootView.findViewById(id);
            if (llMainDrawer == null) {
                break missingId;
            }

            id = R.id.llSettings;
            LinearLayout llSettings = rootView.findViewById(id);
            if (llSettings == null) {
                break missingId;
            }

            id = R.id.llamdAppVersion;
            LinearLayout llamdAppVersion = rootView.findViewById(id);
            if (llamdAppVersion == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tvamdAboutUs;
            TextView tvamdAboutUs = rootView.findViewById(id);
            if (tvamdAboutUs == null) {
                break missingId;
            }

            id = R.id.tvamdContactUs;
            TextView tvamdContactUs = rootView.findViewById(id);
            if (tvamdContactUs == null) {
                break missingId;
            }

            id = R.id.tvamdLogOut;
            TextView tvamdLogOut = rootView.findViewById(id);
            if (tvamdLogOut == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the root must itself be a
            // FrameLayout or the cast throws ClassCastException.
            return new MainDrawerBinding((FrameLayout) rootView, ivBlur, ivShare, llAboutUs,
                    llContactUs, llExit, llMainDrawer, llSettings, llamdAppVersion,
                    tvAppVersion, tvamdAboutUs, tvamdContactUs, tvamdLogOut);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view; for example, if ivBlur was the first lookup to fail, the message
        // ends in id/ivBlur.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
