/*
 * Binds the progress layout, whose root is a LinearLayoutCompat, to its single text view so code
 * can set the progress text without looking it up. Callers either inflate a fresh view, optionally
 * into a parent, or bind an already inflated one; both paths finish in bind.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class CustomProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView textProgressBar;

  private CustomProgressbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView textProgressBar) {
    this.rootView = rootView;
    this.textProgressBar = textProgressBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressbarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_progress_bar;
      MaterialTextView textProgressBar = rootView.findViewById(id);
      if (textProgressBar == null) {
        break missingId;
      }

      // Reached only when the text view was found; the cast fails with ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new CustomProgressbarBinding((LinearLayoutCompat) rootView, textProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
