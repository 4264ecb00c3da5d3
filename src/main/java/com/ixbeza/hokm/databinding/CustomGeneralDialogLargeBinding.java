/*
 * Binds the same five views as CustomGeneralDialogBinding, but from the
 * custom_general_dialog_large layout, so that layout must also define btnegdNo, btnegdYes, scegd,
 * tvegdText and tvegdTitle under a LinearLayout root. inflate creates the tree and bind resolves
 * the ids in that order. The first one it cannot find is thrown as a NullPointerException with its
 * resource name; otherwise every field of the returned binding is non-null.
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

public final class CustomGeneralDialogLargeBinding implements ViewBinding {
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
   * Private, so instances come only from bind once all views are found.
   */
  private CustomGeneralDialogLargeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnegdNo,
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
  public static CustomGeneralDialogLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGeneralDialogLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only shapes the root's layout params, and adding the
    // root is done just below.
    View root = inflater.inflate(R.layout.custom_general_dialog_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGeneralDialogLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it holds the id of the view that was
      // missing.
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

      return new CustomGeneralDialogLargeBinding((LinearLayout) rootView, btnegdNo, btnegdYes,
          scegd, tvegdText, tvegdTitle);
    }
    // Converts the id to a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
