/*
 * Gives typed access to the title and progress text views of the upload video dialog layout,
 * rooted in a ConstraintLayout. Inflating goes through bind, which looks up the title first and
 * then the progress text and stops at the first one absent.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class DialogUploadVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtVideoProgress;

  private DialogUploadVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView txtTitle, @NonNull MaterialTextView txtVideoProgress) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.txtVideoProgress = txtVideoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, so the parent only shapes layout
    // params and the conditional addView does the attaching.
    View root = inflater.inflate(R.layout.dialog_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtTitle;
      MaterialTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVideoProgress;
      MaterialTextView txtVideoProgress = rootView.findViewById(id);
      if (txtVideoProgress == null) {
        break missingId;
      }

      // Both text views are MaterialTextView, so swapping the two ids in the layout would still
      // bind without error.
      return new DialogUploadVideoBinding((ConstraintLayout) rootView, txtTitle, txtVideoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
