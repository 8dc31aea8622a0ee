/*
 * Wraps the item_passport layout in one object holding a RelativeLayout root, two ImageViews and
 * two MaterialTextViews. inflate creates the view tree and passes it to bind, which checks the
 * four IDs in order. bind either returns an instance with every field set or throws
 * NullPointerException naming the first ID it could not find.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class ItemPassportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These IDs (iv_check, iv_earth, tv_check_in, tv_country_name) are the same R.id constants that
   * item_country uses. The bindings are still separate classes, so changing one layout does not
   * update the other.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivEarth;

  @NonNull
  public final MaterialTextView tvCheckIn;

  @NonNull
  public final MaterialTextView tvCountryName;

  private ItemPassportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivEarth, @NonNull MaterialTextView tvCheckIn,
      @NonNull MaterialTextView tvCountryName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivEarth = ivEarth;
    this.tvCheckIn = tvCheckIn;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. The addView below attaches it on request, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassportBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      return new ItemPassportBinding((RelativeLayout) rootView, ivCheck, ivEarth, tvCheckIn,
          tvCountryName);
    }
    // The message carries the full resource name of the first missing view, for example one ending
    // in id/tv_check_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
