/*
 * Binds the item_player_simple layout, a FrameLayout with a profile image and a username text, to
 * typed fields. inflate creates the tree and passes it to bind, which finds both children by id.
 * If either is absent, bind throws a NullPointerException naming the missing resource.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class ItemPlayerSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatImageView, unlike the CircleImageView field of the same name in
   * ItemPlayerBinding. The layout's view for this id must be an AppCompatImageView, or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivProfilePic;

  @NonNull
  public final TextView tvUsername;

  private ItemPlayerSimpleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivProfilePic, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivProfilePic = ivProfilePic;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added below only if attachToParent
    // is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.item_player_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerSimpleBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // ivProfilePic is checked first, so it is the one named when both views are missing.
    missingId: {
      id = R.id.ivProfilePic;
      AppCompatImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemPlayerSimpleBinding((FrameLayout) rootView, ivProfilePic, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
