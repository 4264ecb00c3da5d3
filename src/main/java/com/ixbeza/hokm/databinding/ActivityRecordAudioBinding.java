/*
 * Binds the activity_record_audio layout, exposing three ImageView children of a RelativeLayout
 * root. inflate creates the view tree without attaching it through the inflater, adds it to parent
 * if asked, and passes it to bind. bind checks ok, play_audio and record_audio in that order, and
 * the first one missing ends the lookups with a NullPointerException naming it.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbeza.hokm.R;

public final class ActivityRecordAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ok;

  @NonNull
  public final ImageView playAudio;

  @NonNull
  public final ImageView recordAudio;

  private ActivityRecordAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ok,
      @NonNull ImageView playAudio, @NonNull ImageView recordAudio) {
    this.rootView = rootView;
    this.ok = ok;
    this.playAudio = playAudio;
    this.recordAudio = recordAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAudioBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Layout ids use underscores while fields are camelCase, so a failure reports names such as
      // play_audio rather than playAudio.
      id = R.id.ok;
      ImageView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.play_audio;
      ImageView playAudio = rootView.findViewById(id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.record_audio;
      ImageView recordAudio = rootView.findViewById(id);
      if (recordAudio == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three lookups, so a root of another type
      // throws ClassCastException here.
      return new ActivityRecordAudioBinding((RelativeLayout) rootView, ok, playAudio, recordAudio);
    }
    // Only the first missing id is reported: if both ok and record_audio are absent, id still
    // holds R.id.ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
