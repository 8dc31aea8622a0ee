/*
 * Exposes the title, back text and save row of the camera alert dialog layout, rooted in a
 * ConstraintLayout. inflate hands the inflated view to bind, which checks the three ids in a fixed
 * order and either returns a fully populated binding or throws on the first id it cannot find.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class DialogCameraAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final MaterialTextView txtTitle;

  private DialogCameraAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSave, @NonNull TextView tvBack, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.llSave = llSave;
    this.tvBack = tvBack;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added at most once, by the
    // explicit addView call.
    View root = inflater.inflate(R.layout.dialog_camera_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraAlertBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_save;
      LinearLayout llSave = rootView.findViewById(id);
      if (llSave == null) {
        // When the save row is absent the later views are not searched at all, so the error names
        // only the first missing id.
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogCameraAlertBinding((ConstraintLayout) rootView, llSave, tvBack, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the resource name, not the raw
    // integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
