/*
 * Binds the notifications layout, rooted in a RelativeLayout, to its recycler view and its no data
 * text. inflate creates the root and passes it to bind, which looks up the recycler and then the
 * text, returning a binding only when both exist.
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MaterialTextView tvNoData;

  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvView, @NonNull MaterialTextView tvNoData) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach argument stops the inflater from adding the view, so attaching happens only
    // through addView below when the caller asks.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      MaterialTextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        // Reaching this break means the recycler was found but tv_no_data was not, so the
        // exception names tv_no_data.
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentNotificationsBinding((RelativeLayout) rootView, rvView, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
