/*
 * Wraps the video_dialog layout: a FrameLayout root, play/pause and close images, a progress
 * container, an ExoPlayer PlayerView, two ProgressBars and a ScalableVideoView. bind looks up all
 * seven children by ID in order and builds the object only when each one is found, so no public
 * field is ever null. Both inflate overloads lead to bind, so a view tree from any source passes
 * the same checks.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selnenor.R;
import com.selnenor.utils.ScalableVideoView;

/**
 * Generated class which references the layout file for each view of {@link R.layout#video_dialog}.
 * @see ViewBinding
 */
public final class VideoDialogBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imagePlayPause;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final PlayerView playerViewLib;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar, separate from progressBar; the two match different IDs,
   * progress_circular and progressBar.
   */
  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ScalableVideoView videoView;

  private VideoDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView imagePlayPause,
      @NonNull ImageView ivClose, @NonNull LinearLayout llProgress,
      @NonNull PlayerView playerViewLib, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressCircular, @NonNull ScalableVideoView videoView) {
    this.rootView = rootView;
    this.imagePlayPause = imagePlayPause;
    this.ivClose = ivClose;
    this.llProgress = llProgress;
    this.playerViewLib = playerViewLib;
    this.progressBar = progressBar;
    this.progressCircular = progressCircular;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach false, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the dialog root and not parent, which bind needs; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is set before each of the seven lookups, so a break leaves the ID of the first missing
    // view, e.g. R.id.player_view_lib when both images and ll_progress are found but the player is
    // not.
    missingId: {
      id = R.id.image_play_pause;
      ImageView imagePlayPause = rootView.findViewById(R.id.image_play_pause);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(R.id.ll_progress);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.player_view_lib;
      PlayerView playerViewLib = rootView.findViewById(R.id.player_view_lib);
      if (playerViewLib == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The lookup is generic, so the result is typed as ScalableVideoView from its declared local
      // type; a view of another class under this ID would throw a ClassCastException here.
      ScalableVideoView videoView = rootView.findViewById(R.id.video_view);
      if (videoView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, the same order as the fields, so
      // adding a view means changing the field, parameter and this call together.
      return new VideoDialogBinding((FrameLayout) rootView, imagePlayPause, ivClose, llProgress,
          playerViewLib, progressBar, progressCircular, videoView);
    }
    // getResourceName turns the numeric ID into its resource name, so the error shows which entry
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
