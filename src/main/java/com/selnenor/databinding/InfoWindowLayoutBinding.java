/*
 * Wraps the info_window_layout layout, whose root is a CardView, in one object with seven typed
 * child views: a nested CardView, three ImageViews, two text views and a WebView. inflate creates
 * the tree and passes it to bind. bind resolves every ID in order and either returns an instance
 * with all fields set or throws, naming the first absent ID.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.selnenor.R;

public final class InfoWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Both the root and cvNext are CardViews. The root is reached through getRoot and cvNext through
   * this field, so the two are not interchangeable.
   */
  @NonNull
  public final CardView cvNext;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * bind looks up the WebView like any other child and does not configure it or load content into
   * it.
   */
  @NonNull
  public final WebView webview;

  private InfoWindowLayoutBinding(@NonNull CardView rootView, @NonNull CardView cvNext,
      @NonNull ImageView imageView1, @NonNull ImageView ivArrow, @NonNull ImageView ivInfo,
      @NonNull MaterialTextView tvTitle, @NonNull TextView tvType, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cvNext = cvNext;
    this.imageView1 = imageView1;
    this.ivArrow = ivArrow;
    this.ivInfo = ivInfo;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent's layout params apply. The
    // following addView attaches the root only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.info_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_next;
      CardView cvNext = rootView.findViewById(id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CardView. Any other root type
      // throws ClassCastException after all the lookups pass.
      return new InfoWindowLayoutBinding((CardView) rootView, cvNext, imageView1, ivArrow, ivInfo,
          tvTitle, tvType, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
