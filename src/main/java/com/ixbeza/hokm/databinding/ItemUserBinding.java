/*
 * Binds the item_user layout, a LinearLayout with a RecyclerView and a username text, to typed
 * fields. inflate builds the tree and delegates to bind. bind finds both children and throws with
 * the resource name of any missing one.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this list. It sets no adapter or layout manager, so the caller must supply
   * both before the list shows items.
   */
  @NonNull
  public final RecyclerView rcvUserCards;

  @NonNull
  public final TextView tvUsername;

  private ItemUserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvUserCards,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.rcvUserCards = rcvUserCards;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // rcvUserCards is checked before tvUsername, so it is reported when both are missing.
    missingId: {
      id = R.id.rcvUserCards;
      RecyclerView rcvUserCards = rootView.findViewById(id);
      if (rcvUserCards == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemUserBinding((LinearLayout) rootView, rcvUserCards, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
