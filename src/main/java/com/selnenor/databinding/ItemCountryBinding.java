/*
 * Wraps the item_country layout, rooted at a RelativeLayout, in one object with eight child views:
 * a card, two images, a linear layout, a nested RelativeLayout and three MaterialTextViews. The
 * inflate overloads create the tree and call bind. bind looks up each ID in a fixed order and
 * either builds an unchangeable holder or throws on the first absent ID. The three-argument
 * inflate with attachToParent false gives the root its parent's layout params without attaching
 * it.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cvCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivEarth;

  @NonNull
  public final LinearLayout llCheckIn;

  /**
   * rlMain is a RelativeLayout like the root. findViewById also tests the view it is called on, so
   * rl_main would resolve to the root itself if the root carried that ID.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final MaterialTextView tvCheckIn;

  @NonNull
  public final MaterialTextView tvCountryName;

  @NonNull
  public final MaterialTextView tvDesc;

  /**
   * Reached only from bind after all eight lookups succeed. Parameter order must match the
   * argument order used there.
   */
  private ItemCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cvCheck, @NonNull ImageView ivCheck, @NonNull ImageView ivEarth,
      @NonNull LinearLayout llCheckIn, @NonNull RelativeLayout rlMain,
      @NonNull MaterialTextView tvCheckIn, @NonNull MaterialTextView tvCountryName,
      @NonNull MaterialTextView tvDesc) {
    this.rootView = rootView;
    this.cvCheck = cvCheck;
    this.ivCheck = ivCheck;
    this.ivEarth = ivEarth;
    this.llCheckIn = llCheckIn;
    this.rlMain = rlMain;
    this.tvCheckIn = tvCheckIn;
    this.tvCountryName = tvCountryName;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The explicit addView does that only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_check;
      MaterialCardView cvCheck = rootView.findViewById(id);
      if (cvCheck == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_earth;
      ImageView ivEarth = rootView.findViewById(id);
      if (ivEarth == null) {
        break missingId;
      }

      id = R.id.ll_check_in;
      LinearLayout llCheckIn = rootView.findViewById(id);
      if (llCheckIn == null) {
        break missingId;
      }

      id = R.id.rl_main;
      // For example, with rl_main present but tv_desc missing, the block breaks at the last check.
      // id is then R.id.tv_desc and the message names tv_desc.
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      MaterialTextView tvCheckIn = rootView.findViewById(id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      MaterialTextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemCountryBinding((RelativeLayout) rootView, cvCheck, ivCheck, ivEarth,
          llCheckIn, rlMain, tvCheckIn, tvCountryName, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
