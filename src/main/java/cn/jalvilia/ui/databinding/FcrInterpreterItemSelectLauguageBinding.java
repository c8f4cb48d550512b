/*
 * Binds the fcr_interpreter_item_select_lauguage layout, an image and a text view under a
 * LinearLayout root. inflate passes the new tree to bind, which fetches iv_item and then tv_item
 * and throws a NullPointerException with the resource name of the first one that is absent.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_interpreter_item_select_lauguage.
 */
public final class FcrInterpreterItemSelectLauguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvItem;

  /**
   * Private; bind supplies both views after checking them for null.
   */
  private FcrInterpreterItemSelectLauguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInterpreterItemSelectLauguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrInterpreterItemSelectLauguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_interpreter_item_select_lauguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInterpreterItemSelectLauguageBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, so when both views are absent only iv_item is reported.
    missingId: {
      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Root is cast to LinearLayout; a layout whose top element is another type fails here even
      // though both children were found.
      return new FcrInterpreterItemSelectLauguageBinding((LinearLayout) rootView, ivItem, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
