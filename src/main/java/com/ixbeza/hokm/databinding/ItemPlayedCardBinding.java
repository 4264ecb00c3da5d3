/*
 * Binds the item_played_card layout, a LinearLayout with two text views, to typed fields. inflate
 * creates the tree and passes it to bind, which finds both views by id. A missing view makes bind
 * throw with its resource name.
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

public final class ItemPlayedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlayedCard;

  @NonNull
  public final TextView tvPlayer;

  private ItemPlayedCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlayedCard, @NonNull TextView tvPlayer) {
    this.rootView = rootView;
    this.tvPlayedCard = tvPlayedCard;
    this.tvPlayer = tvPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Adding the root happens below, and only when
    // the flag is true.
    View root = inflater.inflate(R.layout.item_played_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayedCardBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // tvPlayedCard is looked up first, so if both views are missing it is the one reported.
    missingId: {
      id = R.id.tvPlayedCard;
      TextView tvPlayedCard = rootView.findViewById(id);
      if (tvPlayedCard == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextView tvPlayer = rootView.findViewById(id);
      if (tvPlayer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPlayedCardBinding((LinearLayout) rootView, tvPlayedCard, tvPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
