/*
 * Binds the item_player layout, a FrameLayout with two plain image views, two circular image views
 * and a username text, to typed fields. inflate builds the tree and delegates to bind. bind finds
 * all five children in order and fails on the first missing one. The fields are public and final,
 * so callers read the views directly from the binding.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddToMyGroup;

  /**
   * ivGroupColor and ivProfilePic are CircleImageView, and bind's lookups are typed to match.
   * findViewById returns a generic type, so if the layout gives these ids another view class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivGroupColor;

  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final ImageView ivRemoveFromGame;

  @NonNull
  public final TextView tvUsername;

  private ItemPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddToMyGroup,
      @NonNull CircleImageView ivGroupColor, @NonNull CircleImageView ivProfilePic,
      @NonNull ImageView ivRemoveFromGame, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAddToMyGroup = ivAddToMyGroup;
    this.ivGroupColor = ivGroupColor;
    this.ivProfilePic = ivProfilePic;
    this.ivRemoveFromGame = ivRemoveFromGame;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The separate addView below keeps attaching tied
    // to the flag, and a null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.item_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Checks run in the order ivAddToMyGroup, ivGroupColor, ivProfilePic, ivRemoveFromGame,
    // tvUsername, and the first one missing ends the block.
    missingId: {
      id = R.id.ivAddToMyGroup;
      ImageView ivAddToMyGroup = rootView.findViewById(id);
      if (ivAddToMyGroup == null) {
        break missingId;
      }

      id = R.id.ivGroupColor;
      CircleImageView ivGroupColor = rootView.findViewById(id);
      if (ivGroupColor == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      CircleImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.ivRemoveFromGame;
      ImageView ivRemoveFromGame = rootView.findViewById(id);
      if (ivRemoveFromGame == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemPlayerBinding((FrameLayout) rootView, ivAddToMyGroup, ivGroupColor,
          ivProfilePic, ivRemoveFromGame, tvUsername);
    }
    // Runs only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
