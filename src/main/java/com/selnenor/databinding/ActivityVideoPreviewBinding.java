/*
 * Wraps the activity_video_preview layout in an object whose final fields point at the root and
 * its fourteen named child views. Callers either inflate a fresh copy, optionally adding it to a
 * parent, or pass an existing view tree to bind. Both paths end in bind, which looks up each ID in
 * a fixed order and fails on the first one absent. The instance is built only after every lookup
 * succeeds, so none of its fields is null, and getRoot supplies the view to install as content.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.selnenor.R;
import com.selnenor.utils.ScalableVideoView;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  /**
   * The inflated root. Unlike the other fields it is private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final Button btnFlash;

  @NonNull
  public final Button btnImageCapture;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnSwitchCamera;

  @NonNull
  public final MaterialCardView cvCutter;

  @NonNull
  public final MaterialCardView cvDelete;

  /**
   * Resolved by ID like any other child, so the layout must give this helper the guideline ID or
   * bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final PlayerView playerViewLib;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPreview;

  /**
   * Typed as the app's own ScalableVideoView, so the view at wrap_view must be that class. Because
   * findViewById infers its return type, a view of another class throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final ScalableVideoView wrapView;

  private ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFilter,
      @NonNull Button btnFlash, @NonNull Button btnImageCapture, @NonNull Button btnRecord,
      @NonNull Button btnSwitchCamera, @NonNull MaterialCardView cvCutter,
      @NonNull MaterialCardView cvDelete, @NonNull Guideline guideline, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llNext, @NonNull PlayerView playerViewLib, @NonNull TextView tvBack,
      @NonNull TextView tvPreview, @NonNull ScalableVideoView wrapView) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnFlash = btnFlash;
    this.btnImageCapture = btnImageCapture;
    this.btnRecord = btnRecord;
    this.btnSwitchCamera = btnSwitchCamera;
    this.cvCutter = cvCutter;
    this.cvDelete = cvDelete;
    this.guideline = guideline;
    this.llBack = llBack;
    this.llNext = llNext;
    this.playerViewLib = playerViewLib;
    this.tvBack = tvBack;
    this.tvPreview = tvPreview;
    this.wrapView = wrapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root, which bind requires.
    // Attaching is done separately below, and that step requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.btn_filter;
      // Lookups run in field order, and that order decides which ID is reported when several are
      // absent.
      Button btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      Button btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_image_capture;
      Button btnImageCapture = rootView.findViewById(id);
      if (btnImageCapture == null) {
        break missingId;
      }

      id = R.id.btn_record;
      Button btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      Button btnSwitchCamera = rootView.findViewById(id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.cv_cutter;
      MaterialCardView cvCutter = rootView.findViewById(id);
      if (cvCutter == null) {
        break missingId;
      }

      id = R.id.cv_delete;
      MaterialCardView cvDelete = rootView.findViewById(id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = rootView.findViewById(id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.player_view_lib;
      PlayerView playerViewLib = rootView.findViewById(id);
      if (playerViewLib == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.wrap_view;
      ScalableVideoView wrapView = rootView.findViewById(id);
      if (wrapView == null) {
        break missingId;
      }

      // rootView is cast only here, after all fourteen lookups have succeeded, so a root that is
      // not a ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, btnFilter, btnFlash,
          btnImageCapture, btnRecord, btnSwitchCamera, cvCutter, cvDelete, guideline, llBack,
          llNext, playerViewLib, tvBack, tvPreview, wrapView);
    }
    // id holds the ID of the lookup that failed. For example, if btn_filter and btn_flash exist
    // but btn_image_capture does not, that third name is reported and the later IDs are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
