/*
 * Binds the fragment_requirements layout, whose root is a FrameLayout, to an icon ImageView, the
 * llRequirements LinearLayout and three TextViews: tvAction, tvStateDescription and tvStateTitle.
 * Callers either inflate through an inflate overload or bind a root they already have; both paths
 * end in bind, which looks up the five ids under the root in that order. Only when all five are
 * found does it cast the root and call the private constructor. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find, so no partly
 * built binding is returned.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class FragmentRequirementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llRequirements;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvStateDescription;

  @NonNull
  public final TextView tvStateTitle;

  private FragmentRequirementsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llRequirements, @NonNull TextView tvAction,
      @NonNull TextView tvStateDescription, @NonNull TextView tvStateTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llRequirements = llRequirements;
    this.tvAction = tvAction;
    this.tvStateDescription = tvStateDescription;
    this.tvStateTitle = tvStateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequirementsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to that view's id, and the
    // code after the block turns it into the error message.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llRequirements;
      LinearLayout llRequirements = rootView.findViewById(id);
      if (llRequirements == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvStateDescription;
      TextView tvStateDescription = rootView.findViewById(id);
      if (tvStateDescription == null) {
        break missingId;
      }

      id = R.id.tvStateTitle;
      TextView tvStateTitle = rootView.findViewById(id);
      if (tvStateTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null, so every public field of the result is
      // set.
      return new FragmentRequirementsBinding((FrameLayout) rootView, ivIcon, llRequirements,
          tvAction, tvStateDescription, tvStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
