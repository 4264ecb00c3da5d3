/*
 * Holds typed references to twenty-six views of the fragment_settings layout, plus the layout's
 * top view. Both inflate methods end in bind, and callers may also call bind directly on a view
 * they already have. bind looks up each id under the root in a fixed order and builds the object
 * only when every lookup finds a view. The references are final, so they stay tied to the one view
 * tree they were found in. A missing id makes bind throw rather than return an object with some
 * fields empty.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout frLanguages;

  @NonNull
  public final FrameLayout frSettings;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScrollDown;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llCardSet1;

  @NonNull
  public final LinearLayout llCardSet2;

  @NonNull
  public final LinearLayout llCardSet3;

  @NonNull
  public final LinearLayout llCardSet4;

  @NonNull
  public final LinearLayout llGameSound;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llNovice;

  @NonNull
  public final LinearLayout llProfessional;

  @NonNull
  public final LinearLayout llUsername;

  /**
   * The six radio buttons are independent fields. Nothing in this class links them to each other
   * or to the matching ll rows.
   */
  @NonNull
  public final RadioButton rbCardSet1;

  @NonNull
  public final RadioButton rbCardSet2;

  @NonNull
  public final RadioButton rbCardSet3;

  @NonNull
  public final RadioButton rbCardSet4;

  @NonNull
  public final RadioButton rbNovice;

  @NonNull
  public final RadioButton rbProfessional;

  @NonNull
  public final ScrollView scMain;

  @NonNull
  public final Spinner spLanguages;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvChangeProfile;

  @NonNull
  public final TextView tvUsername;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout frLanguages, @NonNull FrameLayout frSettings, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivScrollDown, @NonNull ImageView ivSound,
      @NonNull LinearLayout llCardSet1, @NonNull LinearLayout llCardSet2,
      @NonNull LinearLayout llCardSet3, @NonNull LinearLayout llCardSet4,
      @NonNull LinearLayout llGameSound, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llNovice, @NonNull LinearLayout llProfessional,
      @NonNull LinearLayout llUsername, @NonNull RadioButton rbCardSet1,
      @NonNull RadioButton rbCardSet2, @NonNull RadioButton rbCardSet3,
      @NonNull RadioButton rbCardSet4, @NonNull RadioButton rbNovice,
      @NonNull RadioButton rbProfessional, @NonNull ScrollView scMain, @NonNull Spinner spLanguages,
      @NonNull TextView tvAppVersion, @NonNull TextView tvChangeProfile,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.frLanguages = frLanguages;
    this.frSettings = frSettings;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivScrollDown = ivScrollDown;
    this.ivSound = ivSound;
    this.llCardSet1 = llCardSet1;
    this.llCardSet2 = llCardSet2;
    this.llCardSet3 = llCardSet3;
    this.llCardSet4 = llCardSet4;
    this.llGameSound = llGameSound;
    this.llLanguage = llLanguage;
    this.llNovice = llNovice;
    this.llProfessional = llProfessional;
    this.llUsername = llUsername;
    this.rbCardSet1 = rbCardSet1;
    this.rbCardSet2 = rbCardSet2;
    this.rbCardSet3 = rbCardSet3;
    this.rbCardSet4 = rbCardSet4;
    this.rbNovice = rbNovice;
    this.rbProfessional = rbProfessional;
    this.scMain = scMain;
    this.spLanguages = spLanguages;
    this.tvAppVersion = tvAppVersion;
    this.tvChangeProfile = tvChangeProfile;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the same view on every call, typed as FrameLayout rather than plain View, so callers
   * get the narrower type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent, the layout_ attributes on the
   * root element are not resolved against any container.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so that inflate returns the new view itself; with true it would return
    // parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaches by hand after inflating. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks as a view handed to bind directly.
    return bind(root);
  }

  /**
   * Accepts either a freshly inflated view or one obtained elsewhere. findViewById searches the
   * view itself and all its descendants.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run in a fixed order, so when several views are missing only the first one is
    // reported. For example, if ivAvatar is found but ivBack is not, id still holds R.id.ivBack
    // when the break jumps out.
    missingId: {
      id = R.id.frLanguages;
      // findViewById is generic, so the cast happens at this assignment. A view with this id that
      // is not a LinearLayout throws ClassCastException here, not a null result.
      LinearLayout frLanguages = rootView.findViewById(id);
      if (frLanguages == null) {
        break missingId;
      }

      id = R.id.frSettings;
      FrameLayout frSettings = rootView.findViewById(id);
      if (frSettings == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivScrollDown;
      ImageView ivScrollDown = rootView.findViewById(id);
      if (ivScrollDown == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = rootView.findViewById(id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.llCardSet1;
      LinearLayout llCardSet1 = rootView.findViewById(id);
      if (llCardSet1 == null) {
        break missingId;
      }

      id = R.id.llCardSet2;
      LinearLayout llCardSet2 = rootView.findViewById(id);
      if (llCardSet2 == null) {
        break missingId;
      }

      id = R.id.llCardSet3;
      LinearLayout llCardSet3 = rootView.findViewById(id);
      if (llCardSet3 == null) {
        break missingId;
      }

      id = R.id.llCardSet4;
      LinearLayout llCardSet4 = rootView.findViewById(id);
      if (llCardSet4 == null) {
        break missingId;
      }

      id = R.id.llGameSound;
      LinearLayout llGameSound = rootView.findViewById(id);
      if (llGameSound == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llNovice;
      LinearLayout llNovice = rootView.findViewById(id);
      if (llNovice == null) {
        break missingId;
      }

      id = R.id.llProfessional;
      LinearLayout llProfessional = rootView.findViewById(id);
      if (llProfessional == null) {
        break missingId;
      }

      id = R.id.llUsername;
      LinearLayout llUsername = rootView.findViewById(id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.rbCardSet1;
      RadioButton rbCardSet1 = rootView.findViewById(id);
      if (rbCardSet1 == null) {
        break missingId;
      }

      id = R.id.rbCardSet2;
      RadioButton rbCardSet2 = rootView.findViewById(id);
      if (rbCardSet2 == null) {
        break missingId;
      }

      id = R.id.rbCardSet3;
      RadioButton rbCardSet3 = rootView.findViewById(id);
      if (rbCardSet3 == null) {
        break missingId;
      }

      id = R.id.rbCardSet4;
      RadioButton rbCardSet4 = rootView.findViewById(id);
      if (rbCardSet4 == null) {
        break missingId;
      }

      id = R.id.rbNovice;
      RadioButton rbNovice = rootView.findViewById(id);
      if (rbNovice == null) {
        break missingId;
      }

      id = R.id.rbProfessional;
      RadioButton rbProfessional = rootView.findViewById(id);
      if (rbProfessional == null) {
        break missingId;
      }

      id = R.id.scMain;
      ScrollView scMain = rootView.findViewById(id);
      if (scMain == null) {
        break missingId;
      }

      id = R.id.spLanguages;
      Spinner spLanguages = rootView.findViewById(id);
      if (spLanguages == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvChangeProfile;
      TextView tvChangeProfile = rootView.findViewById(id);
      if (tvChangeProfile == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups return non-null. The cast of rootView is the
      // only type check on the root.
      return new FragmentSettingsBinding((FrameLayout) rootView, frLanguages, frSettings, ivAvatar,
          ivBack, ivScrollDown, ivSound, llCardSet1, llCardSet2, llCardSet3, llCardSet4, llGameSound,
          llLanguage, llNovice, llProfessional, llUsername, rbCardSet1, rbCardSet2, rbCardSet3,
          rbCardSet4, rbNovice, rbProfessional, scMain, spLanguages, tvAppVersion, tvChangeProfile,
          tvUsername);
    }
    // Turns the numeric id into the readable package:type/entry form, such as
    // com.ixbeza.hokm:id/ivBack, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to report a view that a @NonNull field could not receive.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
