/*
 * Wraps the game_level_dialog layout, whose top view is a LinearLayout, with typed references to
 * its two CardViews, two ImageViews and two TextViews. inflate creates the tree and passes it to
 * bind, which finds each id in a set order. bind returns the object only when all six views are
 * present; otherwise it throws, naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

/**
 * Instances come only from bind through the private constructor. Each field is therefore non-null
 * and fixed for the object's lifetime.
 */
public final class GameLevelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CardView comes from androidx.cardview, so the layout element must be that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final CardView cvNovice;

  @NonNull
  public final CardView cvProfessional;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProfessional;

  @NonNull
  public final TextView tvFreeVersionCountDown;

  @NonNull
  public final TextView tvFreeVersionCountDownBadge;

  /**
   * Assigns each argument unchanged; it relies on bind for the null checks.
   */
  private GameLevelDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView cvNovice,
      @NonNull CardView cvProfessional, @NonNull ImageView ivClose, @NonNull ImageView ivProfessional,
      @NonNull TextView tvFreeVersionCountDown, @NonNull TextView tvFreeVersionCountDownBadge) {
    this.rootView = rootView;
    this.cvNovice = cvNovice;
    this.cvProfessional = cvProfessional;
    this.ivClose = ivClose;
    this.ivProfessional = ivProfessional;
    this.tvFreeVersionCountDown = tvFreeVersionCountDown;
    this.tvFreeVersionCountDownBadge = tvFreeVersionCountDownBadge;
  }

  /**
   * Returns the LinearLayout that bind received, not a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. A non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.game_level_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLevelDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If several ids are absent, only the earliest in this order appears in the exception. For
    // example, a missing ivClose is reported even when both TextViews are also missing.
    missingId: {
      id = R.id.cvNovice;
      CardView cvNovice = rootView.findViewById(id);
      if (cvNovice == null) {
        break missingId;
      }

      id = R.id.cvProfessional;
      CardView cvProfessional = rootView.findViewById(id);
      if (cvProfessional == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProfessional;
      ImageView ivProfessional = rootView.findViewById(id);
      if (ivProfessional == null) {
        break missingId;
      }

      id = R.id.tvFreeVersionCountDown;
      TextView tvFreeVersionCountDown = rootView.findViewById(id);
      if (tvFreeVersionCountDown == null) {
        break missingId;
      }

      id = R.id.tvFreeVersionCountDownBadge;
      TextView tvFreeVersionCountDownBadge = rootView.findViewById(id);
      if (tvFreeVersionCountDownBadge == null) {
        break missingId;
      }

      // Casting to LinearLayout means a layout with a different top element fails with
      // ClassCastException.
      return new GameLevelDialogBinding((LinearLayout) rootView, cvNovice, cvProfessional, ivClose,
          ivProfessional, tvFreeVersionCountDown, tvFreeVersionCountDownBadge);
    }
    // getResourceName produces the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
