/*
 * Binds the activity_view_image layout: a FrameLayout root with a Button, an ImageView and a
 * LinearLayout, found by underscore ids. inflate builds the tree without letting the inflater
 * attach it, optionally adds it to parent, and delegates to bind. bind looks up the three views in
 * order and throws NullPointerException for the first absent one, otherwise returning a binding
 * whose fields keep those views for its lifetime.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class ActivityViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  private ActivityViewImageBinding(@NonNull FrameLayout rootView, @NonNull Button backButton,
      @NonNull ImageView fullscreenContent, @NonNull LinearLayout fullscreenContentControls) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent supplied, the inflater still uses it to create the root's LayoutParams even
    // though it does not attach.
    View root = inflater.inflate(R.layout.activity_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewImageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // The lookup assigns to Button, so a view of a type that is not a Button under back_button
      // throws ClassCastException rather than the missing-view error.
      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_content;
      ImageView fullscreenContent = rootView.findViewById(id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = rootView.findViewById(id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root itself is not looked up by id and must be
      // a FrameLayout.
      return new ActivityViewImageBinding((FrameLayout) rootView, backButton, fullscreenContent,
          fullscreenContentControls);
    }
    // The message carries the qualified resource name, for example ending in
    // fullscreen_content_controls when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
