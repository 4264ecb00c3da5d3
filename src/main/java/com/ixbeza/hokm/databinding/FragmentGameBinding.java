/*
 * Holds direct references to the views in the fragment_game layout, so fragment code reads fields
 * instead of calling findViewById again and again. A caller can use either inflate overload, and
 * both end in bind, or it can pass a root it has already inflated straight to bind. bind looks up
 * all 37 required views under the root and only then calls the private constructor, so a binding
 * that gets created never holds a null field. The first id it cannot find instead stops the work
 * with a NullPointerException that names that id. getRoot returns the layout's top-level view,
 * cast to ConstraintLayout.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

/**
 * Every field is final and assigned once in the constructor, so the set of views a binding points
 * to never changes after bind returns.
 */
public final class FragmentGameBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; it is kept private and reached only through getRoot,
   * which fixes its type as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FrameLayout with id frTable; bind finds it anywhere in the root's subtree, and it is the first
   * view checked.
   */
  @NonNull
  public final FrameLayout frTable;

  /**
   * The four Guideline fields hold the ConstraintLayout guidelines guideline1 to guideline4; bind
   * requires each one even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  /**
   * Two LinearLayout containers, and bind checks llCards1 before llCards2.
   */
  @NonNull
  public final LinearLayout llCards1;

  @NonNull
  public final LinearLayout llCards2;

  /**
   * There are seventeen card TextViews, tvCard1 to tvCard17, listed in text order of their names.
   * That puts tvCard10 through tvCard17 between tvCard1 and tvCard2, and the constructor and bind
   * keep the same order.
   */
  @NonNull
  public final TextView tvCard1;

  @NonNull
  public final TextView tvCard10;

  @NonNull
  public final TextView tvCard11;

  @NonNull
  public final TextView tvCard12;

  @NonNull
  public final TextView tvCard13;

  @NonNull
  public final TextView tvCard14;

  @NonNull
  public final TextView tvCard15;

  @NonNull
  public final TextView tvCard16;

  @NonNull
  public final TextView tvCard17;

  @NonNull
  public final TextView tvCard2;

  @NonNull
  public final TextView tvCard3;

  @NonNull
  public final TextView tvCard4;

  @NonNull
  public final TextView tvCard5;

  @NonNull
  public final TextView tvCard6;

  @NonNull
  public final TextView tvCard7;

  @NonNull
  public final TextView tvCard8;

  @NonNull
  public final TextView tvCard9;

  /**
   * Each of the four players A, B, C and Me has three TextViews: the bare name field, a Card field
   * and a WinCount field, always in that order.
   */
  @NonNull
  public final TextView tvPlayerA;

  @NonNull
  public final TextView tvPlayerACard;

  @NonNull
  public final TextView tvPlayerAWinCount;

  @NonNull
  public final TextView tvPlayerB;

  @NonNull
  public final TextView tvPlayerBCard;

  @NonNull
  public final TextView tvPlayerBWinCount;

  @NonNull
  public final TextView tvPlayerC;

  @NonNull
  public final TextView tvPlayerCCard;

  @NonNull
  public final TextView tvPlayerCWinCount;

  @NonNull
  public final TextView tvPlayerMe;

  @NonNull
  public final TextView tvPlayerMeCard;

  @NonNull
  public final TextView tvPlayerMeWinCount;

  /**
   * Last view checked by bind, so it is reported missing only when every other id was found.
   */
  @NonNull
  public final TextView tvStart;

  /**
   * Private, so instances come only from bind, which has already shown every argument to be
   * non-null. The parameters follow the field order, and because most share the TextView type, two
   * swapped arguments would still compile but bind the wrong views.
   */
  private FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frTable,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull LinearLayout llCards1,
      @NonNull LinearLayout llCards2, @NonNull TextView tvCard1, @NonNull TextView tvCard10,
      @NonNull TextView tvCard11, @NonNull TextView tvCard12, @NonNull TextView tvCard13,
      @NonNull TextView tvCard14, @NonNull TextView tvCard15, @NonNull TextView tvCard16,
      @NonNull TextView tvCard17, @NonNull TextView tvCard2, @NonNull TextView tvCard3,
      @NonNull TextView tvCard4, @NonNull TextView tvCard5, @NonNull TextView tvCard6,
      @NonNull TextView tvCard7, @NonNull TextView tvCard8, @NonNull TextView tvCard9,
      @NonNull TextView tvPlayerA, @NonNull TextView tvPlayerACard,
      @NonNull TextView tvPlayerAWinCount, @NonNull TextView tvPlayerB,
      @NonNull TextView tvPlayerBCard, @NonNull TextView tvPlayerBWinCount,
      @NonNull TextView tvPlayerC, @NonNull TextView tvPlayerCCard,
      @NonNull TextView tvPlayerCWinCount, @NonNull TextView tvPlayerMe,
      @NonNull TextView tvPlayerMeCard, @NonNull TextView tvPlayerMeWinCount,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.frTable = frTable;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.llCards1 = llCards1;
    this.llCards2 = llCards2;
    this.tvCard1 = tvCard1;
    this.tvCard10 = tvCard10;
    this.tvCard11 = tvCard11;
    this.tvCard12 = tvCard12;
    this.tvCard13 = tvCard13;
    this.tvCard14 = tvCard14;
    this.tvCard15 = tvCard15;
    this.tvCard16 = tvCard16;
    this.tvCard17 = tvCard17;
    this.tvCard2 = tvCard2;
    this.tvCard3 = tvCard3;
    this.tvCard4 = tvCard4;
    this.tvCard5 = tvCard5;
    this.tvCard6 = tvCard6;
    this.tvCard7 = tvCard7;
    this.tvCard8 = tvCard8;
    this.tvCard9 = tvCard9;
    this.tvPlayerA = tvPlayerA;
    this.tvPlayerACard = tvPlayerACard;
    this.tvPlayerAWinCount = tvPlayerAWinCount;
    this.tvPlayerB = tvPlayerB;
    this.tvPlayerBCard = tvPlayerBCard;
    this.tvPlayerBWinCount = tvPlayerBWinCount;
    this.tvPlayerC = tvPlayerC;
    this.tvPlayerCCard = tvPlayerCCard;
    this.tvPlayerCWinCount = tvPlayerCWinCount;
    this.tvPlayerMe = tvPlayerMe;
    this.tvPlayerMeCard = tvPlayerMeCard;
    this.tvPlayerMeWinCount = tvPlayerMeWinCount;
    this.tvStart = tvStart;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use that layout's API
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater cannot turn the
   * root's layout attributes into LayoutParams.
   */
  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // Passing parent still lets the root's layout attributes become LayoutParams of parent's type.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    // Adding the view here by hand attaches it just as attachToRoot true would, while root keeps
    // pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the root is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, including one inflated elsewhere.
   * findViewById also tests rootView itself, and if an id repeats, the first match in the subtree
   * is used.
   */
  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before each lookup, so after a break it
    // still holds the id that was not found.
    int id;
    // Lookups run in the order below, and the first null leaves the block, skips the rest and
    // falls through to the throw. Example: if tvCard5 and tvStart are both absent, the message
    // names tvCard5, because it is checked first.
    missingId: {
      id = R.id.frTable;
      // findViewById returns its result already cast to the declared type, so a view with this id
      // but of another class fails here with ClassCastException.
      FrameLayout frTable = rootView.findViewById(id);
      if (frTable == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.llCards1;
      LinearLayout llCards1 = rootView.findViewById(id);
      if (llCards1 == null) {
        break missingId;
      }

      id = R.id.llCards2;
      LinearLayout llCards2 = rootView.findViewById(id);
      if (llCards2 == null) {
        break missingId;
      }

      id = R.id.tvCard1;
      TextView tvCard1 = rootView.findViewById(id);
      if (tvCard1 == null) {
        break missingId;
      }

      id = R.id.tvCard10;
      TextView tvCard10 = rootView.findViewById(id);
      if (tvCard10 == null) {
        break missingId;
      }

      id = R.id.tvCard11;
      TextView tvCard11 = rootView.findViewById(id);
      if (tvCard11 == null) {
        break missingId;
      }

      id = R.id.tvCard12;
      TextView tvCard12 = rootView.findViewById(id);
      if (tvCard12 == null) {
        break missingId;
      }

      id = R.id.tvCard13;
      TextView tvCard13 = rootView.findViewById(id);
      if (tvCard13 == null) {
        break missingId;
      }

      id = R.id.tvCard14;
      TextView tvCard14 = rootView.findViewById(id);
      if (tvCard14 == null) {
        break missingId;
      }

      id = R.id.tvCard15;
      TextView tvCard15 = rootView.findViewById(id);
      if (tvCard15 == null) {
        break missingId;
      }

      id = R.id.tvCard16;
      TextView tvCard16 = rootView.findViewById(id);
      if (tvCard16 == null) {
        break missingId;
      }

      id = R.id.tvCard17;
      TextView tvCard17 = rootView.findViewById(id);
      if (tvCard17 == null) {
        break missingId;
      }

      id = R.id.tvCard2;
      TextView tvCard2 = rootView.findViewById(id);
      if (tvCard2 == null) {
        break missingId;
      }

      id = R.id.tvCard3;
      TextView tvCard3 = rootView.findViewById(id);
      if (tvCard3 == null) {
        break missingId;
      }

      id = R.id.tvCard4;
      TextView tvCard4 = rootView.findViewById(id);
      if (tvCard4 == null) {
        break missingId;
      }

      id = R.id.tvCard5;
      TextView tvCard5 = rootView.findViewById(id);
      if (tvCard5 == null) {
        break missingId;
      }

      id = R.id.tvCard6;
      TextView tvCard6 = rootView.findViewById(id);
      if (tvCard6 == null) {
        break missingId;
      }

      id = R.id.tvCard7;
      TextView tvCard7 = rootView.findViewById(id);
      if (tvCard7 == null) {
        break missingId;
      }

      id = R.id.tvCard8;
      TextView tvCard8 = rootView.findViewById(id);
      if (tvCard8 == null) {
        break missingId;
      }

      id = R.id.tvCard9;
      TextView tvCard9 = rootView.findViewById(id);
      if (tvCard9 == null) {
        break missingId;
      }

      id = R.id.tvPlayerA;
      TextView tvPlayerA = rootView.findViewById(id);
      if (tvPlayerA == null) {
        break missingId;
      }

      id = R.id.tvPlayerACard;
      TextView tvPlayerACard = rootView.findViewById(id);
      if (tvPlayerACard == null) {
        break missingId;
      }

      id = R.id.tvPlayerAWinCount;
      TextView tvPlayerAWinCount = rootView.findViewById(id);
      if (tvPlayerAWinCount == null) {
        break missingId;
      }

      id = R.id.tvPlayerB;
      TextView tvPlayerB = rootView.findViewById(id);
      if (tvPlayerB == null) {
        break missingId;
      }

      id = R.id.tvPlayerBCard;
      TextView tvPlayerBCard = rootView.findViewById(id);
      if (tvPlayerBCard == null) {
        break missingId;
      }

      id = R.id.tvPlayerBWinCount;
      TextView tvPlayerBWinCount = rootView.findViewById(id);
      if (tvPlayerBWinCount == null) {
        break missingId;
      }

      id = R.id.tvPlayerC;
      TextView tvPlayerC = rootView.findViewById(id);
      if (tvPlayerC == null) {
        break missingId;
      }

      id = R.id.tvPlayerCCard;
      TextView tvPlayerCCard = rootView.findViewById(id);
      if (tvPlayerCCard == null) {
        break missingId;
      }

      id = R.id.tvPlayerCWinCount;
      TextView tvPlayerCWinCount = rootView.findViewById(id);
      if (tvPlayerCWinCount == null) {
        break missingId;
      }

      id = R.id.tvPlayerMe;
      TextView tvPlayerMe = rootView.findViewById(id);
      if (tvPlayerMe == null) {
        break missingId;
      }

      id = R.id.tvPlayerMeCard;
      TextView tvPlayerMeCard = rootView.findViewById(id);
      if (tvPlayerMeCard == null) {
        break missingId;
      }

      id = R.id.tvPlayerMeWinCount;
      TextView tvPlayerMeWinCount = rootView.findViewById(id);
      if (tvPlayerMeWinCount == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only after all 37 lookups pass; a root that is not a ConstraintLayout then fails
      // with ClassCastException instead of the missing-view message.
      return new FragmentGameBinding((ConstraintLayout) rootView, frTable, guideline1, guideline2,
          guideline3, guideline4, llCards1, llCards2, tvCard1, tvCard10, tvCard11, tvCard12,
          tvCard13, tvCard14, tvCard15, tvCard16, tvCard17, tvCard2, tvCard3, tvCard4, tvCard5,
          tvCard6, tvCard7, tvCard8, tvCard9, tvPlayerA, tvPlayerACard, tvPlayerAWinCount, tvPlayerB,
          tvPlayerBCard, tvPlayerBWinCount, tvPlayerC, tvPlayerCCard, tvPlayerCWinCount, tvPlayerMe,
          tvPlayerMeCard, tvPlayerMeWinCount, tvStart);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name, for example one ending in id/tvStart.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, which looks like any other null dereference
    // unless the message is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
