/*
 * Binds the home layout, rooted in a RelativeLayout, to its start button, code input and end title
 * text so callers can wire them without lookups. inflate creates the view and passes it to bind;
 * bind looks up the button, the input and the text in that order and builds the binding only when
 * all three exist.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnStartJourney;

  @NonNull
  public final TextInputEditText edtCode;

  @NonNull
  public final MaterialTextView tvEndTitle;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnStartJourney, @NonNull TextInputEditText edtCode,
      @NonNull MaterialTextView tvEndTitle) {
    this.rootView = rootView;
    this.btnStartJourney = btnStartJourney;
    this.edtCode = edtCode;
    this.tvEndTitle = tvEndTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false: no parent layout params
    // and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_start_journey;
      MaterialButton btnStartJourney = rootView.findViewById(id);
      if (btnStartJourney == null) {
        break missingId;
      }

      id = R.id.edt_code;
      TextInputEditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        // A missing code input leaves id at edt_code, so the message names it even though the
        // button lookup already succeeded.
        break missingId;
      }

      id = R.id.tv_end_title;
      MaterialTextView tvEndTitle = rootView.findViewById(id);
      if (tvEndTitle == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, btnStartJourney, edtCode,
          tvEndTitle);
    }
    // getResourceName resolves the int id to its full resource name, which is concatenated onto
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
