/*
 * Wraps the row_video_list layout: a LinearLayout root with an AppCompatImageView and an
 * AppCompatTextView for the name. bind checks both children by ID before building the object, so a
 * mismatched layout fails at once, not on first field use. Both inflate overloads end in bind, so
 * every instance passes the same checks.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selnenor.R;

/**
 * Generated class which references the layout file for each view of {@link R.layout#row_video_list}.
 * @see ViewBinding
 */
public final class RowVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView txtImageName;

  private RowVideoListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView txtImageName) {
    this.rootView = rootView;
    this.image = image;
    this.txtImageName = txtImageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; this suits code that adds the row to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields parent-fitted layout params, and the new
    // row root, not parent, comes back.
    View root = inflater.inflate(R.layout.row_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // The image is checked first, so if both children are missing only R.id.image is reported.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.txt_image_name;
      AppCompatTextView txtImageName = rootView.findViewById(R.id.txt_image_name);
      if (txtImageName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new RowVideoListBinding((LinearLayout) rootView, image, txtImageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
