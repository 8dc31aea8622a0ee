/*
 * Holds typed references to the views of the activity_video_image layout, so callers do not have
 * to look each one up repeatedly. Both inflate overloads create the layout and pass its root to
 * bind. bind finds each required child by ID, stops at the first one that is absent, and otherwise
 * builds the immutable holder. getRoot returns that root for use as content. The root must be a
 * ConstraintLayout, and the same object also serves as the main field.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selnenor.R;

public final class ActivityVideoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final ImageView imagePlayPause;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child with this
   * ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PlayerView playerViewLib;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final VideoView wrapView;

  private ActivityVideoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullImage, @NonNull ImageView imagePlayPause,
      @NonNull ConstraintLayout main, @NonNull PlayerView playerViewLib,
      @NonNull ProgressBar progressCircular, @NonNull VideoView wrapView) {
    this.rootView = rootView;
    this.fullImage = fullImage;
    this.imagePlayPause = imagePlayPause;
    this.main = main;
    this.playerViewLib = playerViewLib;
    this.progressCircular = progressCircular;
    this.wrapView = wrapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs, while the parent still supplies layout parameters. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_video_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.full_image;
      ImageView fullImage = rootView.findViewById(id);
      if (fullImage == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = rootView.findViewById(id);
      if (imagePlayPause == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, not with
      // the missing-view message below.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.player_view_lib;
      PlayerView playerViewLib = rootView.findViewById(id);
      if (playerViewLib == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.wrap_view;
      VideoView wrapView = rootView.findViewById(id);
      if (wrapView == null) {
        break missingId;
      }

      return new ActivityVideoImageBinding((ConstraintLayout) rootView, fullImage, imagePlayPause,
          main, playerViewLib, progressCircular, wrapView);
    }
    // id still holds the last ID tried, so the message names the first absent view. For example,
    // if full_image is found but image_play_pause is not, the resource name of image_play_pause is
    // reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
