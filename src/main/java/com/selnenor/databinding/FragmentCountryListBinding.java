/*
 * Binds the country list layout, rooted in a RelativeLayout, to its recycler view and three text
 * views. Callers get a view either from inflate, which creates one and passes it to bind, or by
 * handing an existing root to bind directly. bind checks the recycler first, then the code, end
 * title and label text views, and throws for the first one it cannot find.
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

public final class FragmentCountryListBinding implements ViewBinding {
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

  private FragmentCountryListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvView,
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
  public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_country_list, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than through the inflater, keeps inflate and attach as two
      // separate steps under the caller's flag.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        // The recycler is checked first, so a layout missing several views is reported by rv_view
        // before any text view.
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

      // The root is cast without a check, so binding a view that is not a RelativeLayout throws
      // ClassCastException after all lookups succeed.
      return new FragmentCountryListBinding((RelativeLayout) rootView, rvView, tvCode, tvEndTitle,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
