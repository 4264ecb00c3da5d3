/*
 * Binds the layout_hand_history layout, a LinearLayout with two icons, a nested container, five
 * text views labelled by seat or action, an app version text and a divider, to typed fields.
 * inflate builds the tree and passes it to bind. bind checks ten ids in a fixed order and throws
 * with the resource name of the first missing one. Otherwise it returns a binding holding every
 * view.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class LayoutHandHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRule;

  /**
   * A child LinearLayout, distinct from the root. The binding adds nothing to it, so any content
   * is up to the caller.
   */
  @NonNull
  public final LinearLayout llHandHistory;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvGpMate;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvNextRound;

  @NonNull
  public final TextView tvRight;

  /**
   * Typed as plain View, so the lookup accepts any view class the layout puts under this id.
   */
  @NonNull
  public final View viewTitleDivider;

  private LayoutHandHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRule, @NonNull LinearLayout llHandHistory,
      @NonNull TextView tvAppVersion, @NonNull TextView tvGpMate, @NonNull TextView tvLeft,
      @NonNull TextView tvMe, @NonNull TextView tvNextRound, @NonNull TextView tvRight,
      @NonNull View viewTitleDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRule = ivRule;
    this.llHandHistory = llHandHistory;
    this.tvAppVersion = tvAppVersion;
    this.tvGpMate = tvGpMate;
    this.tvLeft = tvLeft;
    this.tvMe = tvMe;
    this.tvNextRound = tvNextRound;
    this.tvRight = tvRight;
    this.viewTitleDivider = viewTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHandHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHandHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root matching layout params. Attaching is done below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hand_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHandHistoryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Checks run from ivClose to viewTitleDivider. When several views are missing, only the
    // earliest in this order is named.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRule;
      ImageView ivRule = rootView.findViewById(id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.llHandHistory;
      LinearLayout llHandHistory = rootView.findViewById(id);
      if (llHandHistory == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvGpMate;
      TextView tvGpMate = rootView.findViewById(id);
      if (tvGpMate == null) {
        break missingId;
      }

      // The field is tvLeft, but the resource id is tv_left, unlike most ids here. Renaming that
      // id in the layout means changing this lookup too.
      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvMe;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tvNextRound;
      TextView tvNextRound = rootView.findViewById(id);
      if (tvNextRound == null) {
        break missingId;
      }

      // Like tvLeft, tvRight is found by the resource id tv_right, not by a camel-case id.
      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.viewTitleDivider;
      View viewTitleDivider = rootView.findViewById(id);
      if (viewTitleDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new LayoutHandHistoryBinding((LinearLayout) rootView, ivClose, ivRule, llHandHistory,
          tvAppVersion, tvGpMate, tvLeft, tvMe, tvNextRound, tvRight, viewTitleDivider);
    }
    // Reached only through a break, with id holding the lookup that failed, such as tv_left if
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
