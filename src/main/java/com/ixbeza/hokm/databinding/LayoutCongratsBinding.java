/*
 * Binds the layout_congrats layout to typed fields: the FrameLayout root, an image view, a Lottie
 * animation view and two text views. inflate creates the tree and passes it to bind. bind casts
 * the root first and then finds the four children in order, throwing with the resource name of the
 * first one that is missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixbeza.hokm.R;

public final class LayoutCongratsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root itself, not a child: bind passes the same object as both rootView and
   * frCongrats.
   */
  @NonNull
  public final FrameLayout frCongrats;

  @NonNull
  public final ImageView ivHandHistoryCongrats;

  /**
   * The binding only exposes this animation view. Playing it is left to whoever holds the binding.
   */
  @NonNull
  public final LottieAnimationView lottieGameFinished;

  @NonNull
  public final TextView tvNewGame;

  @NonNull
  public final TextView tvWinnerGroup;

  private LayoutCongratsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frCongrats, @NonNull ImageView ivHandHistoryCongrats,
      @NonNull LottieAnimationView lottieGameFinished, @NonNull TextView tvNewGame,
      @NonNull TextView tvWinnerGroup) {
    this.rootView = rootView;
    this.frCongrats = frCongrats;
    this.ivHandHistoryCongrats = ivHandHistoryCongrats;
    this.lottieGameFinished = lottieGameFinished;
    this.tvNewGame = tvNewGame;
    this.tvWinnerGroup = tvWinnerGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below does the attaching when the flag
    // is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCongratsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    FrameLayout frCongrats = (FrameLayout) rootView;
    int id;
    // Lookups run from ivHandHistoryCongrats to tvWhichHand's counterpart tvWinnerGroup, and the
    // first one missing ends the block.
    missingId: {
      id = R.id.ivHandHistoryCongrats;
      ImageView ivHandHistoryCongrats = rootView.findViewById(id);
      if (ivHandHistoryCongrats == null) {
        break missingId;
      }

      id = R.id.lottieGameFinished;
      LottieAnimationView lottieGameFinished = rootView.findViewById(id);
      if (lottieGameFinished == null) {
        break missingId;
      }

      id = R.id.tvNewGame;
      TextView tvNewGame = rootView.findViewById(id);
      if (tvNewGame == null) {
        break missingId;
      }

      id = R.id.tvWinnerGroup;
      TextView tvWinnerGroup = rootView.findViewById(id);
      if (tvWinnerGroup == null) {
        break missingId;
      }

      // The root was cast to FrameLayout before any lookup. A root of another type therefore
      // throws ClassCastException before any missing-id check can run.
      return new LayoutCongratsBinding(frCongrats, frCongrats,
          ivHandHistoryCongrats, lottieGameFinished, tvNewGame, tvWinnerGroup);
    }
    // Runs only after a break, naming the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
