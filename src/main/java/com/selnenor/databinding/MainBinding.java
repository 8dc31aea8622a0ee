/*
 * Wraps the main layout so callers get its root FrameLayout and five child views as ready fields
 * instead of doing their own lookups. Both inflate overloads finish in bind, which finds each
 * child by ID and builds the object only when all five exist, so every public field is non-null on
 * any instance. The root is cast to FrameLayout, so a layout with another top element type fails
 * with a ClassCastException.
 */
package com.selnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnenor.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Generated class which references the layout file for each view of {@link R.layout#main}.
 * @see ViewBinding
 */
public final class MainBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot, which narrows the ViewBinding return type
   * from View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView gif;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final Button titleBarLeftMenu;

  @NonNull
  public final ImageView titleBarRightMenu;

  private MainBinding(@NonNull FrameLayout rootView, @NonNull GifImageView gif,
      @NonNull LinearLayout layoutTop, @NonNull FrameLayout mainFragment,
      @NonNull Button titleBarLeftMenu, @NonNull ImageView titleBarRightMenu) {
    this.rootView = rootView;
    this.gif = gif;
    this.layoutTop = layoutTop;
    this.mainFragment = mainFragment;
    this.titleBarLeftMenu = titleBarLeftMenu;
    this.titleBarRightMenu = titleBarRightMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater make fitting layout params, while false makes inflate
    // return the new root instead of parent, so bind below always starts from the layout's own
    // root.
    View root = inflater.inflate(R.layout.main, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves the ID of the view just missed; the break
    // jumps past the return straight to the exception.
    missingId: {
      id = R.id.gif;
      GifImageView gif = rootView.findViewById(R.id.gif);
      if (gif == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FrameLayout mainFragment = rootView.findViewById(R.id.main_fragment);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.title_bar_left_menu;
      Button titleBarLeftMenu = rootView.findViewById(R.id.title_bar_left_menu);
      if (titleBarLeftMenu == null) {
        break missingId;
      }

      id = R.id.title_bar_right_menu;
      ImageView titleBarRightMenu = rootView.findViewById(R.id.title_bar_right_menu);
      if (titleBarRightMenu == null) {
        break missingId;
      }

      return new MainBinding((FrameLayout) rootView, gif, layoutTop, mainFragment,
          titleBarLeftMenu, titleBarRightMenu);
    }
    // Turns the int ID into its full resource name, so the message names the view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
