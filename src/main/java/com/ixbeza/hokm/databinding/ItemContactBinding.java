/*
 * Binds the item_contact layout, a card holding an icon and two text views, to typed fields.
 * inflate builds the view tree from the layout and passes its root to bind. bind looks up each
 * required child by id, then either returns a binding that holds all of them or throws with the
 * name of the first id it could not find.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

/**
 * Only bind calls the private constructor, so every field of a binding is set to a found view.
 */
public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivicIcon;

  @NonNull
  public final TextView tvicTitle;

  @NonNull
  public final TextView tvicValue;

  private ItemContactBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivicIcon,
      @NonNull TextView tvicTitle, @NonNull TextView tvicValue) {
    this.rootView = rootView;
    this.ivicIcon = ivicIcon;
    this.tvicTitle = tvicTitle;
    this.tvicValue = tvicValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent to resolve its layout
    // params against and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets matching layout params. Attaching is
    // done separately below, so the root is added exactly when attachToParent is true. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // A successful bind returns from inside this block. The code after the block runs only when a
    // break fires, and id then holds the lookup that failed.
    missingId: {
      id = R.id.ivicIcon;
      AppCompatImageView ivicIcon = rootView.findViewById(id);
      if (ivicIcon == null) {
        break missingId;
      }

      id = R.id.tvicTitle;
      TextView tvicTitle = rootView.findViewById(id);
      if (tvicTitle == null) {
        break missingId;
      }

      id = R.id.tvicValue;
      TextView tvicValue = rootView.findViewById(id);
      if (tvicValue == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView. Any other root type throws
      // ClassCastException here.
      return new ItemContactBinding((CardView) rootView, ivicIcon, tvicTitle, tvicValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
