/*
 * Binds the item_card_small layout. Its fields and checks match those of the item_card binding: an
 * ImageView and a plain View under a FrameLayout root. inflate passes the new tree to bind. bind
 * checks ivCard first, then viewCover, and throws naming the first one missing.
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

public final class ItemCardSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCard;

  /**
   * Declared as View, so the element with this id can be of any view class.
   */
  @NonNull
  public final View viewCover;

  /**
   * Stores the views unchanged; the null checks happen in bind beforehand.
   */
  private ItemCardSmallBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCard,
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
  public static ItemCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item's own root as the return value so bind can cast it to FrameLayout.
    View root = inflater.inflate(R.layout.item_card_small, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if ivCard exists but viewCover does not, the block exits with id set to
    // R.id.viewCover.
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

      // The FrameLayout cast fails if item_card_small has another top element.
      return new ItemCardSmallBinding((FrameLayout) rootView, ivCard, viewCover);
    }
    // Looks up the id's name so the thrown message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
