/*
 * Holds typed references to the views of one inflated list row under a RelativeLayout root: a
 * plain View, a ProgressBar, an ImageView and two TextViews. Both inflate overloads end in bind,
 * which looks up each child by ID once and passes them all to the private constructor. A binding
 * therefore exists only when every one of these views was found. Callers then read the public
 * final fields instead of repeating view lookups.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrItemSelectTranslateLanguageComponentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View ivLine;

  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvLoading;

  private FcrItemSelectTranslateLanguageComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull View ivLine, @NonNull ProgressBar ivLoading, @NonNull ImageView ivSelectStatus,
      @NonNull TextView tvItem, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivLoading = ivLoading;
    this.ivSelectStatus = ivSelectStatus;
    this.tvItem = tvItem;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrItemSelectTranslateLanguageComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrItemSelectTranslateLanguageComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so attaching is done only by the explicit addView below,
    // while parent still supplies the root's layout parameters. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fcr_item_select_translate_language_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrItemSelectTranslateLanguageComponentBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a break leaves the block it holds the ID of the first
    // view not found. For example, with iv_line present but iv_loading absent, the exception names
    // iv_loading and no later ID is checked.
    int id;
    missingId: {
      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_select_status;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown instead of the missing-ID error below.
      return new FcrItemSelectTranslateLanguageComponentBinding((RelativeLayout) rootView, ivLine,
          ivLoading, ivSelectStatus, tvItem, tvLoading);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
