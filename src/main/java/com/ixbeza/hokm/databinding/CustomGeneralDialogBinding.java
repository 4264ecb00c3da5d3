/*
 * Keeps references to the five required views of the custom_general_dialog layout: a title and a
 * body text view, a ScrollView and two more text views. inflate builds the tree from the layout
 * and passes it to bind. bind looks up each view by id and either returns a binding with every
 * field non-null or throws a NullPointerException naming the first id it could not find.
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

public final class CustomGeneralDialogBinding implements ViewBinding {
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
   * Private, so a binding exists only after bind has found all five views.
   */
  private CustomGeneralDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnegdNo,
      @NonNull TextView btnegdYes, @NonNull ScrollView scegd, @NonNull TextView tvegdText,
      @NonNull TextView tvegdTitle) {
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
  public static CustomGeneralDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is left detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGeneralDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_general_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attaching was requested, which then requires a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGeneralDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so a layout lacking both btnegdNo and btnegdYes reports
      // btnegdNo.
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

      // Throws ClassCastException if the layout's top view is not a LinearLayout, the type getRoot
      // returns.
      return new CustomGeneralDialogBinding((LinearLayout) rootView, btnegdNo, btnegdYes, scegd,
          tvegdText, tvegdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
