/*
 * Binds the activity_video_preview_exo layout to a holder with one final field per required child
 * plus the private root. It has no player view field. Instead it expects a SurfaceView at
 * wrap_surface next to the ScalableVideoView at wrap_view. inflate either creates the tree and may
 * attach it to a parent, while bind accepts a tree that already exists. Both reach the same
 * ordered ID checks, which either produce a complete instance or throw a NullPointerException
 * naming the first missing view.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import com.google.android.material.card.MaterialCardView;
import com.selnenor.R;
import com.selnenor.utils.ScalableVideoView;

public final class ActivityVideoPreviewExoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same ConstraintLayout that bind
   * received.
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

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPreview;

  /**
   * Plain platform SurfaceView found at wrap_surface. bind rejects the layout if this ID is
   * absent, just as it does for every other field.
   */
  @NonNull
  public final SurfaceView wrapSurface;

  /**
   * Must be a ScalableVideoView. A view of another class at wrap_view fails the inferred cast
   * inside bind with ClassCastException.
   */
  @NonNull
  public final ScalableVideoView wrapView;

  private ActivityVideoPreviewExoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFilter, @NonNull Button btnFlash, @NonNull Button btnImageCapture,
      @NonNull Button btnRecord, @NonNull Button btnSwitchCamera,
      @NonNull MaterialCardView cvCutter, @NonNull MaterialCardView cvDelete,
      @NonNull Guideline guideline, @NonNull LinearLayout llBack, @NonNull LinearLayout llNext,
      @NonNull TextView tvBack, @NonNull TextView tvPreview, @NonNull SurfaceView wrapSurface,
      @NonNull ScalableVideoView wrapView) {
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
    this.tvBack = tvBack;
    this.tvPreview = tvPreview;
    this.wrapSurface = wrapSurface;
    this.wrapView = wrapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewExoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The returned root carries no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root instead of the parent. When
    // attachToParent is set, the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_preview_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewExoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.btn_filter;
      // findViewById searches the whole subtree under rootView, so these views may be nested at
      // any depth, not only as direct children.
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

      // Checked after the text views and before wrap_view. If both wrap_surface and wrap_view are
      // absent, only wrap_surface is reported.
      id = R.id.wrap_surface;
      SurfaceView wrapSurface = rootView.findViewById(id);
      if (wrapSurface == null) {
        break missingId;
      }

      id = R.id.wrap_view;
      ScalableVideoView wrapView = rootView.findViewById(id);
      if (wrapView == null) {
        break missingId;
      }

      // The unchecked root cast happens here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every lookup has passed.
      return new ActivityVideoPreviewExoBinding((ConstraintLayout) rootView, btnFilter, btnFlash,
          btnImageCapture, btnRecord, btnSwitchCamera, cvCutter, cvDelete, guideline, llBack,
          llNext, tvBack, tvPreview, wrapSurface, wrapView);
    }
    // Uses the ID left in id by the failed check. getResourceName can itself throw if that ID does
    // not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
