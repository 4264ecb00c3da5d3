/*
 * Binds the fragment_server_client layout, whose root is a LinearLayout, to two CardViews,
 * cvClient and cvServer, and two ImageViews, ivClientBackground and ivServerBackground. The
 * inflate overloads inflate the layout detached, attach it to parent only on request, and pass it
 * to bind. bind searches the root's subtree for each id in the order client card, server card,
 * client image, server image. The first id not found is turned into its resource name and thrown
 * in a NullPointerException; if all four exist, the root is cast and passed with them to the
 * private constructor.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class FragmentServerClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvClient;

  @NonNull
  public final CardView cvServer;

  @NonNull
  public final ImageView ivClientBackground;

  @NonNull
  public final ImageView ivServerBackground;

  private FragmentServerClientBinding(@NonNull LinearLayout rootView, @NonNull CardView cvClient,
      @NonNull CardView cvServer, @NonNull ImageView ivClientBackground,
      @NonNull ImageView ivServerBackground) {
    this.rootView = rootView;
    this.cvClient = cvClient;
    this.cvServer = cvServer;
    this.ivClientBackground = ivClientBackground;
    this.ivServerBackground = ivServerBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call fails at addView before bind runs.
    View root = inflater.inflate(R.layout.fragment_server_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerClientBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only ivServerBackground is absent, the first three lookups succeed, and the
    // break leaves id set to ivServerBackground for the message.
    missingId: {
      id = R.id.cvClient;
      CardView cvClient = rootView.findViewById(id);
      if (cvClient == null) {
        break missingId;
      }

      id = R.id.cvServer;
      CardView cvServer = rootView.findViewById(id);
      if (cvServer == null) {
        break missingId;
      }

      id = R.id.ivClientBackground;
      ImageView ivClientBackground = rootView.findViewById(id);
      if (ivClientBackground == null) {
        break missingId;
      }

      id = R.id.ivServerBackground;
      ImageView ivServerBackground = rootView.findViewById(id);
      if (ivServerBackground == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails here with
      // ClassCastException.
      return new FragmentServerClientBinding((LinearLayout) rootView, cvClient, cvServer,
          ivClientBackground, ivServerBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
