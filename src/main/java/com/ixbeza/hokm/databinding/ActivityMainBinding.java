/*
 * Holds typed references to the views of the activity_main layout so callers reach them without
 * repeated lookups. Either inflate overload inflates R.layout.activity_main and hands the root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind looks up 39 views
 * by id in a fixed order. It stops at the first absent one and throws with that id's resource
 * name; otherwise it passes every view to the private constructor. All fields are final and set
 * once, so a binding keeps no state beyond the views found at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixbeza.hokm.R;

/**
 * Instances exist only through bind, so every public field is guaranteed non-null once a binding
 * is returned.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it and container from the same cast of the root view, so both
   * hold one object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by id: bind sets this to the root view itself, so it is the same FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout frServer;

  /**
   * Fields with suffixes 1 to 4 come in parallel sets (frUser, ivBoss, ivRemove, ivUser, tvUser),
   * and each member is looked up by its own id and treated as required by bind.
   */
  @NonNull
  public final FrameLayout frUser1;

  @NonNull
  public final FrameLayout frUser2;

  @NonNull
  public final FrameLayout frUser3;

  @NonNull
  public final FrameLayout frUser4;

  @NonNull
  public final ImageView ivBoss1;

  @NonNull
  public final ImageView ivBoss2;

  @NonNull
  public final ImageView ivBoss3;

  @NonNull
  public final ImageView ivBoss4;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRemove1;

  @NonNull
  public final ImageView ivRemove2;

  @NonNull
  public final ImageView ivRemove3;

  @NonNull
  public final ImageView ivRemove4;

  @NonNull
  public final ImageView ivUser1;

  @NonNull
  public final ImageView ivUser2;

  @NonNull
  public final ImageView ivUser3;

  @NonNull
  public final ImageView ivUser4;

  @NonNull
  public final LinearLayout llClient;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llRequirements;

  @NonNull
  public final LinearLayout llUsers;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final LottieAnimationView lottieLoadingClient;

  @NonNull
  public final RecyclerView rcvPeersList;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvMessageClient;

  @NonNull
  public final TextView tvNoItem;

  @NonNull
  public final TextView tvStartGame;

  @NonNull
  public final TextView tvStateDescription;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvUser1;

  @NonNull
  public final TextView tvUser2;

  @NonNull
  public final TextView tvUser3;

  @NonNull
  public final TextView tvUser4;

  /**
   * Stores each argument as given without checks, relying on bind to have already rejected any
   * null lookup.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout frServer, @NonNull FrameLayout frUser1, @NonNull FrameLayout frUser2,
      @NonNull FrameLayout frUser3, @NonNull FrameLayout frUser4, @NonNull ImageView ivBoss1,
      @NonNull ImageView ivBoss2, @NonNull ImageView ivBoss3, @NonNull ImageView ivBoss4,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRefresh, @NonNull ImageView ivRemove1,
      @NonNull ImageView ivRemove2, @NonNull ImageView ivRemove3, @NonNull ImageView ivRemove4,
      @NonNull ImageView ivUser1, @NonNull ImageView ivUser2, @NonNull ImageView ivUser3,
      @NonNull ImageView ivUser4, @NonNull LinearLayout llClient, @NonNull LinearLayout llGame,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llRequirements,
      @NonNull LinearLayout llUsers, @NonNull LottieAnimationView lottieLoading,
      @NonNull LottieAnimationView lottieLoadingClient, @NonNull RecyclerView rcvPeersList,
      @NonNull TextView tvAction, @NonNull TextView tvLoading, @NonNull TextView tvLog,
      @NonNull TextView tvMessageClient, @NonNull TextView tvNoItem, @NonNull TextView tvStartGame,
      @NonNull TextView tvStateDescription, @NonNull TextView tvStateTitle,
      @NonNull TextView tvUser1, @NonNull TextView tvUser2, @NonNull TextView tvUser3,
      @NonNull TextView tvUser4) {
    this.rootView = rootView;
    this.container = container;
    this.frServer = frServer;
    this.frUser1 = frUser1;
    this.frUser2 = frUser2;
    this.frUser3 = frUser3;
    this.frUser4 = frUser4;
    this.ivBoss1 = ivBoss1;
    this.ivBoss2 = ivBoss2;
    this.ivBoss3 = ivBoss3;
    this.ivBoss4 = ivBoss4;
    this.ivIcon = ivIcon;
    this.ivRefresh = ivRefresh;
    this.ivRemove1 = ivRemove1;
    this.ivRemove2 = ivRemove2;
    this.ivRemove3 = ivRemove3;
    this.ivRemove4 = ivRemove4;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.ivUser4 = ivUser4;
    this.llClient = llClient;
    this.llGame = llGame;
    this.llLoading = llLoading;
    this.llRequirements = llRequirements;
    this.llUsers = llUsers;
    this.lottieLoading = lottieLoading;
    this.lottieLoadingClient = lottieLoadingClient;
    this.rcvPeersList = rcvPeersList;
    this.tvAction = tvAction;
    this.tvLoading = tvLoading;
    this.tvLog = tvLog;
    this.tvMessageClient = tvMessageClient;
    this.tvNoItem = tvNoItem;
    this.tvStartGame = tvStartGame;
    this.tvStateDescription = tvStateDescription;
    this.tvStateTitle = tvStateTitle;
    this.tvUser1 = tvUser1;
    this.tvUser2 = tvUser2;
    this.tvUser3 = tvUser3;
    this.tvUser4 = tvUser4;
  }

  /**
   * Implements ViewBinding with a narrower return type, giving callers the root as a FrameLayout
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no parent LayoutParams and is not attached; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies the root's
    // LayoutParams; attaching via the inflater would make it return parent instead of the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding after attaching gives the same result as before, since lookups search only the
    // root's own subtree.
    return bind(root);
  }

  /**
   * The root must be a FrameLayout containing every id below; otherwise a ClassCastException or
   * the missing-view NullPointerException results.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after it and skips all later lookups,
    // while full success returns from inside.
    missingId: {
      // A root of any other type fails here with ClassCastException before any lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      // id is set before each lookup, so if frServer is found but frUser1 is not, the break leaves
      // id equal to R.id.frUser1 and only that view is named in the error.
      id = R.id.frServer;
      // findViewById checks rootView and its descendants; the assignment casts unchecked, so a
      // view of another type under this id throws ClassCastException here rather than the
      // missing-view error.
      FrameLayout frServer = rootView.findViewById(id);
      if (frServer == null) {
        break missingId;
      }

      id = R.id.frUser1;
      FrameLayout frUser1 = rootView.findViewById(id);
      if (frUser1 == null) {
        break missingId;
      }

      id = R.id.frUser2;
      FrameLayout frUser2 = rootView.findViewById(id);
      if (frUser2 == null) {
        break missingId;
      }

      id = R.id.frUser3;
      FrameLayout frUser3 = rootView.findViewById(id);
      if (frUser3 == null) {
        break missingId;
      }

      id = R.id.frUser4;
      FrameLayout frUser4 = rootView.findViewById(id);
      if (frUser4 == null) {
        break missingId;
      }

      id = R.id.ivBoss1;
      ImageView ivBoss1 = rootView.findViewById(id);
      if (ivBoss1 == null) {
        break missingId;
      }

      id = R.id.ivBoss2;
      ImageView ivBoss2 = rootView.findViewById(id);
      if (ivBoss2 == null) {
        break missingId;
      }

      id = R.id.ivBoss3;
      ImageView ivBoss3 = rootView.findViewById(id);
      if (ivBoss3 == null) {
        break missingId;
      }

      id = R.id.ivBoss4;
      ImageView ivBoss4 = rootView.findViewById(id);
      if (ivBoss4 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivRemove1;
      ImageView ivRemove1 = rootView.findViewById(id);
      if (ivRemove1 == null) {
        break missingId;
      }

      id = R.id.ivRemove2;
      ImageView ivRemove2 = rootView.findViewById(id);
      if (ivRemove2 == null) {
        break missingId;
      }

      id = R.id.ivRemove3;
      ImageView ivRemove3 = rootView.findViewById(id);
      if (ivRemove3 == null) {
        break missingId;
      }

      id = R.id.ivRemove4;
      ImageView ivRemove4 = rootView.findViewById(id);
      if (ivRemove4 == null) {
        break missingId;
      }

      id = R.id.ivUser1;
      ImageView ivUser1 = rootView.findViewById(id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.ivUser2;
      ImageView ivUser2 = rootView.findViewById(id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.ivUser3;
      ImageView ivUser3 = rootView.findViewById(id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.ivUser4;
      ImageView ivUser4 = rootView.findViewById(id);
      if (ivUser4 == null) {
        break missingId;
      }

      id = R.id.llClient;
      LinearLayout llClient = rootView.findViewById(id);
      if (llClient == null) {
        break missingId;
      }

      id = R.id.llGame;
      LinearLayout llGame = rootView.findViewById(id);
      if (llGame == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llRequirements;
      LinearLayout llRequirements = rootView.findViewById(id);
      if (llRequirements == null) {
        break missingId;
      }

      id = R.id.llUsers;
      LinearLayout llUsers = rootView.findViewById(id);
      if (llUsers == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.lottieLoadingClient;
      LottieAnimationView lottieLoadingClient = rootView.findViewById(id);
      if (lottieLoadingClient == null) {
        break missingId;
      }

      id = R.id.rcvPeersList;
      RecyclerView rcvPeersList = rootView.findViewById(id);
      if (rcvPeersList == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = rootView.findViewById(id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvMessageClient;
      TextView tvMessageClient = rootView.findViewById(id);
      if (tvMessageClient == null) {
        break missingId;
      }

      id = R.id.tvNoItem;
      TextView tvNoItem = rootView.findViewById(id);
      if (tvNoItem == null) {
        break missingId;
      }

      id = R.id.tvStartGame;
      TextView tvStartGame = rootView.findViewById(id);
      if (tvStartGame == null) {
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

      id = R.id.tvUser1;
      TextView tvUser1 = rootView.findViewById(id);
      if (tvUser1 == null) {
        break missingId;
      }

      id = R.id.tvUser2;
      TextView tvUser2 = rootView.findViewById(id);
      if (tvUser2 == null) {
        break missingId;
      }

      id = R.id.tvUser3;
      TextView tvUser3 = rootView.findViewById(id);
      if (tvUser3 == null) {
        break missingId;
      }

      id = R.id.tvUser4;
      TextView tvUser4 = rootView.findViewById(id);
      if (tvUser4 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; arguments must follow the constructor's parameter
      // order, which the compiler cannot check between neighbours of the same type such as frUser1
      // and frUser2.
      return new ActivityMainBinding((FrameLayout) rootView, container, frServer, frUser1, frUser2,
          frUser3, frUser4, ivBoss1, ivBoss2, ivBoss3, ivBoss4, ivIcon, ivRefresh, ivRemove1,
          ivRemove2, ivRemove3, ivRemove4, ivUser1, ivUser2, ivUser3, ivUser4, llClient, llGame,
          llLoading, llRequirements, llUsers, lottieLoading, lottieLoadingClient, rcvPeersList,
          tvAction, tvLoading, tvLog, tvMessageClient, tvNoItem, tvStartGame, tvStateDescription,
          tvStateTitle, tvUser1, tvUser2, tvUser3, tvUser4);
    }
    // getResourceName turns the saved id into a qualified name of the form package:type/entry; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the @NonNull contract on the fields, which bind never lets hold
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
