/*
 * Binds the brush_chooser layout: a LinearLayout root with three ImageViews for large, medium and
 * small brushes. inflate creates the tree without attaching through the inflater, adds it to
 * parent only when attachToParent is true, and then calls bind. bind finds each view by underscore
 * id in order, throws NullPointerException naming the first missing one, and otherwise returns a
 * binding holding all three.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class BrushChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView largeBrush;

  @NonNull
  public final ImageView mediumBrush;

  @NonNull
  public final ImageView smallBrush;

  private BrushChooserBinding(@NonNull LinearLayout rootView, @NonNull ImageView largeBrush,
      @NonNull ImageView mediumBrush, @NonNull ImageView smallBrush) {
    this.rootView = rootView;
    this.largeBrush = largeBrush;
    this.mediumBrush = mediumBrush;
    this.smallBrush = smallBrush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies LayoutParams only; attaching is left to the addView below so the
    // root view, not parent, is bound.
    View root = inflater.inflate(R.layout.brush_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushChooserBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Lookups run large, medium, small, so if large_brush and small_brush are both absent only
      // large_brush is named.
      id = R.id.large_brush;
      ImageView largeBrush = rootView.findViewById(id);
      if (largeBrush == null) {
        break missingId;
      }

      id = R.id.medium_brush;
      ImageView mediumBrush = rootView.findViewById(id);
      if (mediumBrush == null) {
        break missingId;
      }

      id = R.id.small_brush;
      ImageView smallBrush = rootView.findViewById(id);
      if (smallBrush == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new BrushChooserBinding((LinearLayout) rootView, largeBrush, mediumBrush, smallBrush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
