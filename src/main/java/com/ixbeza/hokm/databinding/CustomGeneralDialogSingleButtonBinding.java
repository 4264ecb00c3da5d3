/*
 * Binds the custom_general_dialog_single_button layout to the same five fields as the other
 * general dialog bindings. Although the layout name suggests one button, bind still requires both
 * btnegdNo and btnegdYes, so a layout missing either makes bind throw a NullPointerException
 * naming it. inflate builds the tree and passes it to bind. bind checks the ids in field order and
 * only then builds the binding around the LinearLayout root.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class CustomGeneralDialogSingleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnegdNo;

  @NonNull
  public final TextView btnegdYes;

  @NonNull
  public final ScrollView scegd;

  @NonNull
  public final TextView tvegdText;

  @NonNull
  public final TextView tvegdTitle;

  /**
   * Private, so a binding is only built by bind after every lookup succeeded.
   */
  private CustomGeneralDialogSingleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnegdNo, @NonNull TextView btnegdYes, @NonNull ScrollView scegd,
      @NonNull TextView tvegdText, @NonNull TextView tvegdTitle) {
    this.rootView = rootView;
    this.btnegdNo = btnegdNo;
    this.btnegdYes = btnegdYes;
    this.scegd = scegd;
    this.tvegdText = tvegdText;
    this.tvegdTitle = tvegdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGeneralDialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGeneralDialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_general_dialog_single_button, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGeneralDialogSingleButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnegdNo;
      TextView btnegdNo = rootView.findViewById(id);
      if (btnegdNo == null) {
        break missingId;
      }

      id = R.id.btnegdYes;
      TextView btnegdYes = rootView.findViewById(id);
      if (btnegdYes == null) {
        break missingId;
      }

      id = R.id.scegd;
      ScrollView scegd = rootView.findViewById(id);
      if (scegd == null) {
        break missingId;
      }

      id = R.id.tvegdText;
      TextView tvegdText = rootView.findViewById(id);
      if (tvegdText == null) {
        break missingId;
      }

      id = R.id.tvegdTitle;
      TextView tvegdTitle = rootView.findViewById(id);
      if (tvegdTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new CustomGeneralDialogSingleButtonBinding((LinearLayout) rootView, btnegdNo,
          btnegdYes, scegd, tvegdText, tvegdTitle);
    }
    // Reports only the first missing view, since the checks above stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
