/*
 * Wraps the fragment_video layout, a ConstraintLayout root, in one object with eighteen typed
 * child references: buttons, image views, card views, linear layouts, text views and a
 * PortraitFrameLayout. The two inflate overloads build the tree and pass it to bind. bind checks
 * every ID in a fixed order and either returns a fully filled instance or throws, so no field is
 * ever left null. Code that uses the binding reads the public fields directly and attaches getRoot
 * to the screen.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnenor.R;
import com.selnenor.ui.video.widget.videorecorder.PortraitFrameLayout;

public final class FragmentVideoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFilter;

  /**
   * Similarly named views have different declared types: btnFlash is an ImageView and btnFlash1 is
   * a Button. Code that uses them must follow these types rather than the names.
   */
  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final Button btnFlash1;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView btnImageCapture;

  @NonNull
  public final Button btnImageCapture1;

  /**
   * btnRecord is a MaterialCardView, not a Button, so callers reach it through View and card
   * methods.
   */
  @NonNull
  public final MaterialCardView btnRecord;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final TextView btnTimer;

  @NonNull
  public final MaterialCardView cvCutter;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSaveToGallery;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llMyShoutOut;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final TextView tvPreview;

  /**
   * PortraitFrameLayout is the only project-defined view type in this binding. The layout must
   * declare wrap_view with that class, or the implicit cast in bind fails.
   */
  @NonNull
  public final PortraitFrameLayout wrapView;

  /**
   * Called only from bind, once all eighteen lookups succeed. The argument order matches the field
   * order, so adding a view means updating the parameter list, the assignments and the call in
   * bind together.
   */
  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFilter,
      @NonNull ImageView btnFlash, @NonNull Button btnFlash1, @NonNull ImageView btnGallery,
      @NonNull ImageView btnImageCapture, @NonNull Button btnImageCapture1,
      @NonNull MaterialCardView btnRecord, @NonNull ImageView btnSwitchCamera,
      @NonNull TextView btnTimer, @NonNull MaterialCardView cvCutter, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSaveToGallery, @NonNull ImageView ivStop, @NonNull ImageView ivThumb,
      @NonNull LinearLayout llMyShoutOut, @NonNull LinearLayout llPreview,
      @NonNull TextView tvPreview, @NonNull PortraitFrameLayout wrapView) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnFlash = btnFlash;
    this.btnFlash1 = btnFlash1;
    this.btnGallery = btnGallery;
    this.btnImageCapture = btnImageCapture;
    this.btnImageCapture1 = btnImageCapture1;
    this.btnRecord = btnRecord;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTimer = btnTimer;
    this.cvCutter = cvCutter;
    this.ivPlay = ivPlay;
    this.ivSaveToGallery = ivSaveToGallery;
    this.ivStop = ivStop;
    this.ivThumb = ivThumb;
    this.llMyShoutOut = llMyShoutOut;
    this.llPreview = llPreview;
    this.tvPreview = tvPreview;
    this.wrapView = wrapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only supplies layout params. The optional
    // addView below attaches the root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_filter;
      // findViewById is generic, so assigning its result to a Button inserts a cast. If a view
      // with this ID has an unrelated type, this line throws ClassCastException rather than
      // returning null.
      Button btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageView btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_flash1;
      Button btnFlash1 = rootView.findViewById(id);
      if (btnFlash1 == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageView btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_image_capture;
      ImageView btnImageCapture = rootView.findViewById(id);
      if (btnImageCapture == null) {
        break missingId;
      }

      id = R.id.btn_image_capture1;
      Button btnImageCapture1 = rootView.findViewById(id);
      if (btnImageCapture1 == null) {
        break missingId;
      }

      id = R.id.btn_record;
      MaterialCardView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageView btnSwitchCamera = rootView.findViewById(id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btn_timer;
      TextView btnTimer = rootView.findViewById(id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.cv_cutter;
      MaterialCardView cvCutter = rootView.findViewById(id);
      if (cvCutter == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_save_to_gallery;
      ImageView ivSaveToGallery = rootView.findViewById(id);
      if (ivSaveToGallery == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = rootView.findViewById(id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_my_shout_out;
      LinearLayout llMyShoutOut = rootView.findViewById(id);
      if (llMyShoutOut == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = rootView.findViewById(id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.wrap_view;
      PortraitFrameLayout wrapView = rootView.findViewById(id);
      if (wrapView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Passing any other
      // view to bind throws ClassCastException even when every child is found.
      return new FragmentVideoBinding((ConstraintLayout) rootView, btnFilter, btnFlash, btnFlash1,
          btnGallery, btnImageCapture, btnImageCapture1, btnRecord, btnSwitchCamera, btnTimer,
          cvCutter, ivPlay, ivSaveToGallery, ivStop, ivThumb, llMyShoutOut, llPreview, tvPreview,
          wrapView);
    }
    // getResourceName turns the numeric id into a package:type/name string. For example, a missing
    // btn_timer is reported by a name ending in id/btn_timer, which points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
