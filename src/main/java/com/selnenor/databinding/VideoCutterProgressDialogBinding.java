/*
 * Wraps the video_cutter_progress_dialog layout, whose binding holds only the RelativeLayout root
 * and no child fields. bind therefore does no ID lookups; it rejects a null view and casts what
 * remains.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnenor.R;

/**
 * Generated class which references the layout file for each view of {@link R.layout#video_cutter_progress_dialog}.
 * @see ViewBinding
 */
public final class VideoCutterProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private VideoCutterProgressDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCutterProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must attach the returned root itself, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCutterProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_cutter_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCutterProgressDialogBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is reported by the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a RelativeLayout makes the cast throw a ClassCastException.
    return new VideoCutterProgressDialogBinding((RelativeLayout) rootView);
  }
}
