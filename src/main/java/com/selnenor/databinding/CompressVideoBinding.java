/*
 * Binds the compress_video layout, a LinearLayout root with ten required children: two buttons,
 * four text inputs, two radio buttons, their radio group and a text view. The inflate overloads
 * build the tree and pass the root to bind. bind resolves the ten IDs in field order and either
 * returns a fully populated holder or throws naming the first ID it could not find. Callers then
 * read the inputs and wire the buttons through the public final fields.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnenor.R;

public final class CompressVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etBitrate;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etOutput;

  @NonNull
  public final EditText etResizeFactor;

  /**
   * rbF and rbM are found by their own IDs, independently of rgDecoder, because findViewById
   * searches the whole tree under the root.
   */
  @NonNull
  public final RadioButton rbF;

  @NonNull
  public final RadioButton rbM;

  /**
   * The group is required even though both radio buttons are also bound directly. bind fails if
   * rg_decoder is missing.
   */
  @NonNull
  public final RadioGroup rgDecoder;

  @NonNull
  public final TextView tvConsole;

  private CompressVideoBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay,
      @NonNull Button btnStart, @NonNull EditText etBitrate, @NonNull EditText etInput,
      @NonNull EditText etOutput, @NonNull EditText etResizeFactor, @NonNull RadioButton rbF,
      @NonNull RadioButton rbM, @NonNull RadioGroup rgDecoder, @NonNull TextView tvConsole) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnStart = btnStart;
    this.etBitrate = etBitrate;
    this.etInput = etInput;
    this.etOutput = etOutput;
    this.etResizeFactor = etResizeFactor;
    this.rbF = rbF;
    this.rbM = rbM;
    this.rgDecoder = rgDecoder;
    this.tvConsole = tvConsole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompressVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompressVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root rather than the parent. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.compress_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompressVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when more than one is missing.
      id = R.id.btn_play;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.et_bitrate;
      EditText etBitrate = rootView.findViewById(id);
      if (etBitrate == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_output;
      EditText etOutput = rootView.findViewById(id);
      if (etOutput == null) {
        break missingId;
      }

      id = R.id.et_resize_factor;
      EditText etResizeFactor = rootView.findViewById(id);
      if (etResizeFactor == null) {
        break missingId;
      }

      id = R.id.rb_f;
      RadioButton rbF = rootView.findViewById(id);
      if (rbF == null) {
        break missingId;
      }

      id = R.id.rb_m;
      RadioButton rbM = rootView.findViewById(id);
      if (rbM == null) {
        break missingId;
      }

      id = R.id.rg_decoder;
      RadioGroup rgDecoder = rootView.findViewById(id);
      if (rgDecoder == null) {
        break missingId;
      }

      id = R.id.tv_console;
      TextView tvConsole = rootView.findViewById(id);
      if (tvConsole == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed. A root of another
      // class throws ClassCastException here.
      return new CompressVideoBinding((LinearLayout) rootView, btnPlay, btnStart, etBitrate,
          etInput, etOutput, etResizeFactor, rbF, rbM, rgDecoder, tvConsole);
    }
    // id names the failed lookup. For example, if the buttons and et_bitrate exist but et_input
    // does not, et_input is reported, and et_output and the later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
