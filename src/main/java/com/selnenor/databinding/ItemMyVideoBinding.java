/*
 * Wraps the item_my_video layout in one object holding its RelativeLayout root, a MaterialCardView
 * and an ImageView. inflate creates the tree and hands it to bind, which returns an instance only
 * when both IDs resolve.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnenor.R;

public final class ItemMyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cvDelete;

  @NonNull
  public final ImageView ivEarth;

  private ItemMyVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cvDelete, @NonNull ImageView ivEarth) {
    this.rootView = rootView;
    this.cvDelete = cvDelete;
    this.ivEarth = ivEarth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens only through the addView below. A
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVideoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_delete;
      MaterialCardView cvDelete = rootView.findViewById(id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.iv_earth;
      ImageView ivEarth = rootView.findViewById(id);
      if (ivEarth == null) {
        break missingId;
      }

      return new ItemMyVideoBinding((RelativeLayout) rootView, cvDelete, ivEarth);
    }
    // If cv_delete is missing, the block breaks before iv_earth is searched. Only cv_delete
    // appears in the message, even if both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
