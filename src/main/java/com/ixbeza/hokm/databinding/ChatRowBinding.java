/*
 * Keeps direct references to the thirteen required views of the chat_row layout so callers reach
 * them without repeated lookups. Either inflate overload builds the tree from R.layout.chat_row
 * and hands it to bind, which can also take a tree inflated elsewhere. bind looks up each child by
 * id in field order and calls the private constructor only once every lookup has succeeded, so a
 * returned binding never holds a null view. The first missing child ends binding with a
 * NullPointerException naming its resource.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.cardgame.customviews.DynamicImageView;
import com.ixbeza.hokm.R;

public final class ChatRowBinding implements ViewBinding {
  /**
   * Top view of the layout, typed as RelativeLayout because bind casts the passed root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonPlayVideo;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final ImageView fileAttachedIcon;

  @NonNull
  public final TextView fileSaved;

  @NonNull
  public final DynamicImageView image;

  @NonNull
  public final LinearLayout lltrowPath;

  @NonNull
  public final ImageView playAudio;

  @NonNull
  public final DynamicImageView playVideo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvrowPath;

  @NonNull
  public final View underline;

  @NonNull
  public final RelativeLayout videoMessage;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ChatRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonPlayVideo,
      @NonNull TextView chatName, @NonNull ImageView fileAttachedIcon, @NonNull TextView fileSaved,
      @NonNull DynamicImageView image, @NonNull LinearLayout lltrowPath,
      @NonNull ImageView playAudio, @NonNull DynamicImageView playVideo,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView text, @NonNull TextView tvrowPath,
      @NonNull View underline, @NonNull RelativeLayout videoMessage) {
    this.rootView = rootView;
    this.buttonPlayVideo = buttonPlayVideo;
    this.chatName = chatName;
    this.fileAttachedIcon = fileAttachedIcon;
    this.fileSaved = fileSaved;
    this.image = image;
    this.lltrowPath = lltrowPath;
    this.playAudio = playAudio;
    this.playVideo = playVideo;
    this.relativeLayout = relativeLayout;
    this.text = text;
    this.tvrowPath = tvrowPath;
    this.underline = underline;
    this.videoMessage = videoMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached nowhere and gets no layout params generated from
   * a parent; the caller places it in a hierarchy.
   */
  @NonNull
  public static ChatRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call: a given parent only supplies the root's layout params,
    // and the add happens below, so the root is added at most once.
    View root = inflater.inflate(R.layout.chat_row, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id still names the view that was
      // not found; if buttonPlayVideo is found but chatName is not, id is left as R.id.chatName.
      id = R.id.buttonPlayVideo;
      ImageView buttonPlayVideo = rootView.findViewById(id);
      if (buttonPlayVideo == null) {
        break missingId;
      }

      id = R.id.chatName;
      TextView chatName = rootView.findViewById(id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.file_attached_icon;
      ImageView fileAttachedIcon = rootView.findViewById(id);
      if (fileAttachedIcon == null) {
        break missingId;
      }

      id = R.id.fileSaved;
      TextView fileSaved = rootView.findViewById(id);
      if (fileSaved == null) {
        break missingId;
      }

      id = R.id.image;
      DynamicImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lltrow_path;
      LinearLayout lltrowPath = rootView.findViewById(id);
      if (lltrowPath == null) {
        break missingId;
      }

      id = R.id.playAudio;
      ImageView playAudio = rootView.findViewById(id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.playVideo;
      DynamicImageView playVideo = rootView.findViewById(id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvrow_path;
      TextView tvrowPath = rootView.findViewById(id);
      if (tvrowPath == null) {
        break missingId;
      }

      id = R.id.underline;
      // Typed as View, so any view type with this id is accepted.
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.videoMessage;
      RelativeLayout videoMessage = rootView.findViewById(id);
      if (videoMessage == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen children are found; a top view that is not a
      // RelativeLayout throws ClassCastException here.
      return new ChatRowBinding((RelativeLayout) rootView, buttonPlayVideo, chatName,
          fileAttachedIcon, fileSaved, image, lltrowPath, playAudio, playVideo, relativeLayout,
          text, tvrowPath, underline, videoMessage);
    }
    // Turns the int id back into its full resource name, of the form package:id/entry, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
