/*
 * Binds the item_peer layout, a card with a Lottie animation view and a name text view, to typed
 * fields. inflate produces the tree and delegates to bind. bind requires both children and
 * otherwise throws with the resource name of the missing id.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixbeza.hokm.R;

public final class ItemPeerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposed as found. The binding never starts or stops the animation.
   */
  @NonNull
  public final LottieAnimationView lottieConnecting;

  @NonNull
  public final TextView tvPeerName;

  private ItemPeerBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView lottieConnecting, @NonNull TextView tvPeerName) {
    this.rootView = rootView;
    this.lottieConnecting = lottieConnecting;
    this.tvPeerName = tvPeerName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The root is added to it below only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_peer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // lottieConnecting is checked before tvPeerName, so if both are missing the message names
    // lottieConnecting.
    missingId: {
      id = R.id.lottieConnecting;
      LottieAnimationView lottieConnecting = rootView.findViewById(id);
      if (lottieConnecting == null) {
        break missingId;
      }

      id = R.id.tvPeerName;
      TextView tvPeerName = rootView.findViewById(id);
      if (tvPeerName == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView. Any other root throws ClassCastException.
      return new ItemPeerBinding((CardView) rootView, lottieConnecting, tvPeerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
