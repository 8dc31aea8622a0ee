/*
 * Collects the views of the my video layout, rooted in a RelativeLayout: a GifImageView, a close
 * image, a top row, a no data text, a recycler view and a left menu button. inflate produces the
 * view and passes it to bind, which checks six ids in a fixed order and throws for the first one
 * not found. Every field is final and set once, so a binding reflects the views present at bind
 * time.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentMyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView gif;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final MaterialTextView noData;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final Button titleBarLeftMenu;

  private FragmentMyVideoBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView gif,
      @NonNull ImageView ivCross, @NonNull LinearLayout layoutTop, @NonNull MaterialTextView noData,
      @NonNull RecyclerView rvView, @NonNull Button titleBarLeftMenu) {
    this.rootView = rootView;
    this.gif = gif;
    this.ivCross = ivCross;
    this.layoutTop = layoutTop;
    this.noData = noData;
    this.rvView = rvView;
    this.titleBarLeftMenu = titleBarLeftMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gif;
      // The gif view type comes from the pl.droidsonroids.gif library, so the layout element at
      // this id must be that class.
      GifImageView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_Cross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.no_data;
      MaterialTextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = rootView.findViewById(id);
      // The no data text and recycler are both bound regardless of which is visible; choosing what
      // to show is left to the caller.
      if (rvView == null) {
        break missingId;
      }

      id = R.id.title_bar_left_menu;
      Button titleBarLeftMenu = rootView.findViewById(id);
      if (titleBarLeftMenu == null) {
        break missingId;
      }

      return new FragmentMyVideoBinding((RelativeLayout) rootView, gif, ivCross, layoutTop, noData,
          rvView, titleBarLeftMenu);
    }
    // For example, if every view but title_bar_left_menu is found, id still holds that id here and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
