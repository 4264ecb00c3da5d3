/*
 * Binds the item_hand_history layout to nine typed child views: four image views, four turn text
 * views and tvWhichHand. inflate creates the tree from the layout and hands it to bind. bind
 * checks each id in a fixed order and stops at the first one that is missing. The binding keeps no
 * state of its own beyond these final view references.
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

/**
 * All ten references, the root included, are final and set once in the private constructor. A
 * binding therefore always points at the views it was bound to.
 */
public final class ItemHandHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGpMate;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvGpMateTurn;

  @NonNull
  public final TextView tvLeftTurn;

  @NonNull
  public final TextView tvMeTurn;

  @NonNull
  public final TextView tvRightTurn;

  @NonNull
  public final TextView tvWhichHand;

  private ItemHandHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGpMate,
      @NonNull ImageView ivLeft, @NonNull ImageView ivMe, @NonNull ImageView ivRight,
      @NonNull TextView tvGpMateTurn, @NonNull TextView tvLeftTurn, @NonNull TextView tvMeTurn,
      @NonNull TextView tvRightTurn, @NonNull TextView tvWhichHand) {
    this.rootView = rootView;
    this.ivGpMate = ivGpMate;
    this.ivLeft = ivLeft;
    this.ivMe = ivMe;
    this.ivRight = ivRight;
    this.tvGpMateTurn = tvGpMateTurn;
    this.tvLeftTurn = tvLeftTurn;
    this.tvMeTurn = tvMeTurn;
    this.tvRightTurn = tvRightTurn;
    this.tvWhichHand = tvWhichHand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToParent decides
    // the actual adding below.
    View root = inflater.inflate(R.layout.item_hand_history, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandHistoryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Lookups run from ivGpMate through tvWhichHand. If both ivLeft and tvMeTurn are missing, only
    // ivLeft is reported, because it is checked first.
    missingId: {
      id = R.id.ivGpMate;
      ImageView ivGpMate = rootView.findViewById(id);
      if (ivGpMate == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMe;
      ImageView ivMe = rootView.findViewById(id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvGpMateTurn;
      TextView tvGpMateTurn = rootView.findViewById(id);
      if (tvGpMateTurn == null) {
        break missingId;
      }

      id = R.id.tvLeftTurn;
      TextView tvLeftTurn = rootView.findViewById(id);
      if (tvLeftTurn == null) {
        break missingId;
      }

      id = R.id.tvMeTurn;
      TextView tvMeTurn = rootView.findViewById(id);
      if (tvMeTurn == null) {
        break missingId;
      }

      id = R.id.tvRightTurn;
      TextView tvRightTurn = rootView.findViewById(id);
      if (tvRightTurn == null) {
        break missingId;
      }

      id = R.id.tvWhichHand;
      TextView tvWhichHand = rootView.findViewById(id);
      if (tvWhichHand == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // has already been found.
      return new ItemHandHistoryBinding((LinearLayout) rootView, ivGpMate, ivLeft, ivMe, ivRight,
          tvGpMateTurn, tvLeftTurn, tvMeTurn, tvRightTurn, tvWhichHand);
    }
    // getResourceName turns the failing int id into its full resource name for the message. This
    // call runs only after one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
