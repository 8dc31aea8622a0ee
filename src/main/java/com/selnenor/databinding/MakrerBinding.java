/*
 * Wraps the makrer layout, a RelativeLayout root holding an ImageView and a TextView, as typed
 * fields. inflate builds the view tree and hands it to bind, which returns an instance only when
 * both children are found by ID. If a child is missing, bind throws a NullPointerException that
 * gives its resource name.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnenor.R;

/**
 * Generated class which references the layout file for each view of {@link R.layout#makrer}.
 * @see ViewBinding
 */
public final class MakrerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView numTxt;

  private MakrerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView numTxt) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.numTxt = numTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakrerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakrerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the returned View is the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.makrer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakrerBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Checks run in field order, icon then text, so if both are missing the message names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.num_txt;
      TextView numTxt = rootView.findViewById(R.id.num_txt);
      if (numTxt == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new MakrerBinding((RelativeLayout) rootView, ivIcon, numTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
