/*
 * Gives typed access to eight views of the fragment_username layout, the ones with an id, along
 * with its top FrameLayout. inflate builds the view tree and hands it to bind; bind can also be
 * called directly on an existing view. bind resolves the ids in a fixed order and creates the
 * object only when each one is found, otherwise it throws with the name of the first missing id.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class FragmentUsernameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edUsername;

  @NonNull
  public final ImageView ivScrollToLeftFemale;

  @NonNull
  public final ImageView ivScrollToLeftMale;

  @NonNull
  public final ImageView ivScrollToRightFemale;

  @NonNull
  public final ImageView ivScrollToRightMale;

  @NonNull
  public final RecyclerView rcvFemaleAvatars;

  @NonNull
  public final RecyclerView rcvMaleAvatars;

  @NonNull
  public final TextView tvSave;

  /**
   * Copies the arguments as given; bind has already checked them for null.
   */
  private FragmentUsernameBinding(@NonNull FrameLayout rootView, @NonNull EditText edUsername,
      @NonNull ImageView ivScrollToLeftFemale, @NonNull ImageView ivScrollToLeftMale,
      @NonNull ImageView ivScrollToRightFemale, @NonNull ImageView ivScrollToRightMale,
      @NonNull RecyclerView rcvFemaleAvatars, @NonNull RecyclerView rcvMaleAvatars,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edUsername = edUsername;
    this.ivScrollToLeftFemale = ivScrollToLeftFemale;
    this.ivScrollToLeftMale = ivScrollToLeftMale;
    this.ivScrollToRightFemale = ivScrollToRightFemale;
    this.ivScrollToRightMale = ivScrollToRightMale;
    this.rcvFemaleAvatars = rcvFemaleAvatars;
    this.rcvMaleAvatars = rcvMaleAvatars;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than the parent, which bind needs so it can
    // cast it to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_username, parent, false);
    // addView is called on parent, so attachToParent must only be true when a parent is supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsernameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if edUsername is found but ivScrollToLeftFemale is missing, the break leaves id
    // at R.id.ivScrollToLeftFemale, and that is the id reported.
    missingId: {
      id = R.id.edUsername;
      EditText edUsername = rootView.findViewById(id);
      if (edUsername == null) {
        break missingId;
      }

      id = R.id.ivScrollToLeftFemale;
      ImageView ivScrollToLeftFemale = rootView.findViewById(id);
      if (ivScrollToLeftFemale == null) {
        break missingId;
      }

      id = R.id.ivScrollToLeftMale;
      ImageView ivScrollToLeftMale = rootView.findViewById(id);
      if (ivScrollToLeftMale == null) {
        break missingId;
      }

      id = R.id.ivScrollToRightFemale;
      ImageView ivScrollToRightFemale = rootView.findViewById(id);
      if (ivScrollToRightFemale == null) {
        break missingId;
      }

      id = R.id.ivScrollToRightMale;
      ImageView ivScrollToRightMale = rootView.findViewById(id);
      if (ivScrollToRightMale == null) {
        break missingId;
      }

      id = R.id.rcvFemaleAvatars;
      RecyclerView rcvFemaleAvatars = rootView.findViewById(id);
      if (rcvFemaleAvatars == null) {
        break missingId;
      }

      id = R.id.rcvMaleAvatars;
      RecyclerView rcvMaleAvatars = rootView.findViewById(id);
      if (rcvMaleAvatars == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if the top element is of another
      // type.
      return new FragmentUsernameBinding((FrameLayout) rootView, edUsername, ivScrollToLeftFemale,
          ivScrollToLeftMale, ivScrollToRightFemale, ivScrollToRightMale, rcvFemaleAvatars,
          rcvMaleAvatars, tvSave);
    }
    // getResourceName makes the error show the id's entry name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
