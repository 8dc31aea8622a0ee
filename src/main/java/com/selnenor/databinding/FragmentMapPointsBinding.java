/*
 * Holds the map screen's back and next rows, map wrapper layout, map view and back and preview
 * texts, rooted in a RelativeLayout. Both inflate overloads feed bind, which resolves the six ids
 * in declaration order and throws on the first one missing. The map view is only found and stored
 * here; nothing in this class drives its lifecycle, so that is left to the code holding the
 * binding.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.selnenor.R;
import com.selnenor.utils.MapWrapperLayout;

public final class FragmentMapPointsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPreview;

  private FragmentMapPointsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llNext, @NonNull MapWrapperLayout mapRelativeLayout,
      @NonNull MapView mapView, @NonNull TextView tvBack, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llNext = llNext;
    this.mapRelativeLayout = mapRelativeLayout;
    this.mapView = mapView;
    this.tvBack = tvBack;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added to parent by
    // hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_map_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPointsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = rootView.findViewById(id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.map_relative_layout;
      // The wrapper is typed as MapWrapperLayout, so the element at map_relative_layout must be of
      // that class or a subclass for the assignment to succeed.
      MapWrapperLayout mapRelativeLayout = rootView.findViewById(id);
      if (mapRelativeLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      // Looked up separately from the wrapper, so map_view is found wherever it sits under the
      // root, inside the wrapper or not.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      return new FragmentMapPointsBinding((RelativeLayout) rootView, llBack, llNext,
          mapRelativeLayout, mapView, tvBack, tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
