/*
 * Binds the fragment_num_of_rounds layout, whose root is a FrameLayout, to a close ImageView, four
 * TextViews named tv1, tv3, tv5 and tv7, and a tvSave TextView. The inflate overloads inflate the
 * layout detached, add it to parent only on request, and then call bind. bind differs from the
 * sibling bindings in one step: frMain is not looked up but is the root view itself, so frMain and
 * getRoot always return the same object.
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

public final class FragmentNumOfRoundsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root rather than from a findViewById
   * call.
   */
  @NonNull
  public final FrameLayout frMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvSave;

  private FragmentNumOfRoundsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frMain,
      @NonNull ImageView ivClose, @NonNull TextView tv1, @NonNull TextView tv3,
      @NonNull TextView tv5, @NonNull TextView tv7, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.frMain = frMain;
    this.ivClose = ivClose;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv5 = tv5;
    this.tv7 = tv7;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumOfRoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumOfRoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_num_of_rounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumOfRoundsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup and can never yield null, so no check follows. A root
      // that is not a FrameLayout fails here with ClassCastException before any id is tested.
      FrameLayout frMain = (FrameLayout) rootView;

      // The other views are checked in the order ivClose, tv1, tv3, tv5, tv7, tvSave, and the
      // first one missing is the one reported.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentNumOfRoundsBinding((FrameLayout) rootView, frMain, ivClose, tv1, tv3, tv5,
          tv7, tvSave);
    }
    // id still holds the value assigned just before the break, so the name in the message matches
    // the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
