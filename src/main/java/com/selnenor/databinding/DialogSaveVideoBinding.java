/*
 * Collects the two text input fields, save row, back text and title of the save video dialog
 * layout into one object rooted in a ConstraintLayout. Views are looked up in the order name,
 * title, save row, back, title text, and the first one missing aborts binding with an exception
 * naming it. Because the constructor is private and only bind calls it, no field of a returned
 * binding is null.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class DialogSaveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final TextInputEditText edtTitle;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final MaterialTextView txtTitle;

  private DialogSaveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtName, @NonNull TextInputEditText edtTitle,
      @NonNull LinearLayout llSave, @NonNull TextView tvBack, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.edtTitle = edtTitle;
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
  public static DialogSaveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_video, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edt_name;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the root.
      TextInputEditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_title;
      TextInputEditText edtTitle = rootView.findViewById(id);
      if (edtTitle == null) {
        // If edt_name exists but edt_title is missing, id still holds the title field's id when
        // control leaves the block, and the exception names it.
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = rootView.findViewById(id);
      if (llSave == null) {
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

      // Both edit fields share the type TextInputEditText; they are told apart only by their ids.
      return new DialogSaveVideoBinding((ConstraintLayout) rootView, edtName, edtTitle, llSave,
          tvBack, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
