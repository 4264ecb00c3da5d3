/*
 * Binds the fragment_home layout, whose root is a LinearLayout, to one ImageView, ivHelp, and one
 * TextView, tvSinglePlayer. Both inflate overloads inflate the layout detached and pass the result
 * to bind. bind finds each id under the root, checking ivHelp first, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvSinglePlayer;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHelp,
      @NonNull TextView tvSinglePlayer) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.tvSinglePlayer = tvSinglePlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHelp;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tvSinglePlayer;
      TextView tvSinglePlayer = rootView.findViewById(id);
      if (tvSinglePlayer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both views are found, so a root of another type
      // fails here with ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, ivHelp, tvSinglePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
