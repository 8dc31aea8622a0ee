/*
 * Wraps the fragment_passport layout in one object with typed references to its views. inflate
 * builds the view tree and hands it to bind. bind finds a RecyclerView and three MaterialTextViews
 * by ID and stores them with the RelativeLayout root. Callers can also pass an already inflated
 * root straight to bind, then attach getRoot to the screen.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class FragmentPassportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MaterialTextView tvCode;

  @NonNull
  public final MaterialTextView tvEndTitle;

  @NonNull
  public final MaterialTextView tvLabel;

  /**
   * Only bind calls this, after every lookup has returned non-null. Each field is set once here
   * and is never null afterward.
   */
  private FragmentPassportBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvView,
      @NonNull MaterialTextView tvCode, @NonNull MaterialTextView tvEndTitle,
      @NonNull MaterialTextView tvLabel) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.tvCode = tvCode;
    this.tvEndTitle = tvEndTitle;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false still gives root the parent's layout params but
    // does not add it. The addView below does the attaching, so a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassportBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_code;
      MaterialTextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_end_title;
      MaterialTextView tvEndTitle = rootView.findViewById(id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      MaterialTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new FragmentPassportBinding((RelativeLayout) rootView, rvView, tvCode, tvEndTitle,
          tvLabel);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    // For example, with both tv_code and tv_label absent, tv_code is reported because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
