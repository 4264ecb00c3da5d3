/*
 * Keeps references to the two required views of the fragment_client layout, a Lottie animation
 * view and a message text view, inside a FrameLayout root. inflate creates the tree and bind
 * resolves lottieLoading and then tvMessage, so if both are absent the NullPointerException names
 * lottieLoading.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixbeza.hokm.R;

public final class FragmentClientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so a binding exists only after bind has found both views.
   */
  private FragmentClientBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieLoading, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root is added below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lottieLoading;
      // The view under this id must be a LottieAnimationView, or this lookup throws
      // ClassCastException.
      LottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a FrameLayout, the type getRoot returns.
      return new FragmentClientBinding((FrameLayout) rootView, lottieLoading, tvMessage);
    }
    // Gives the resource name, of the form package:id/entry, for the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
