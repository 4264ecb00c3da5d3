/*
 * Binds the item_card_simple layout: a LinearLayout root and one TextView. inflate hands the new
 * tree to bind. bind returns the object only when the TextView's id is found; otherwise it throws,
 * naming that id.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

/**
 * The private constructor means bind is the only source of instances, so tvCardName is never null.
 */
public final class ItemCardSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardName;

  private ItemCardSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new LinearLayout rather than the parent, and bind casts that
    // view.
    View root = inflater.inflate(R.layout.item_card_simple, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With a single lookup, the only id that can be reported is tvCardName.
    missingId: {
      id = R.id.tvCardName;
      // If a view with this id is not a TextView, the assignment throws ClassCastException.
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another top element fails here.
      return new ItemCardSimpleBinding((LinearLayout) rootView, tvCardName);
    }
    // Produces the resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
