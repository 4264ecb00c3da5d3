/*
 * Binds the item_card layout: a FrameLayout root with a card ImageView and a viewCover view.
 * inflate creates the tree and passes it to bind. bind checks both ids and either returns the
 * object or throws, naming the first id that is missing.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCard;

  /**
   * Typed as plain View, so any element with this id is accepted; only its absence can fail the
   * lookup.
   */
  @NonNull
  public final View viewCover;

  /**
   * Assigns both views as received; bind has already rejected nulls.
   */
  private ItemCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCard,
      @NonNull View viewCover) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item's own FrameLayout root instead of the
    // parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    // addView is called on parent, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // ivCard is checked before viewCover, so if both are missing, ivCard is the id reported.
    missingId: {
      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.viewCover;
      View viewCover = rootView.findViewById(id);
      if (viewCover == null) {
        break missingId;
      }

      // Throws ClassCastException here if the top element of item_card is not a FrameLayout.
      return new ItemCardBinding((FrameLayout) rootView, ivCard, viewCover);
    }
    // getResourceName makes the error name the view instead of showing its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
