/*
 * Wraps the progress_dialog layout: a LinearLayout root and one RelativeLayout child named
 * rlLoader. The single-argument inflate uses no parent, the three-argument one can attach to a
 * given parent, and both go through bind. bind accepts the tree only if rl_loader is found inside
 * it.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnenor.R;

/**
 * Generated class which references the layout file for each view of {@link R.layout#progress_dialog}.
 * @see ViewBinding
 */
public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlLoader;

  private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlLoader) {
    this.rootView = rootView;
    this.rlLoader = rlLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root even when parent is given; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // With one lookup, the only way to reach the exception is a missing rl_loader.
    missingId: {
      id = R.id.rl_loader;
      RelativeLayout rlLoader = rootView.findViewById(R.id.rl_loader);
      if (rlLoader == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, even when its child is
      // present.
      return new ProgressDialogBinding((LinearLayout) rootView, rlLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
