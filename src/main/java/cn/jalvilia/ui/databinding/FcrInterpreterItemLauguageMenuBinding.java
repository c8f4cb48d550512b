/*
 * Binds the fcr_interpreter_item_lauguage_menu layout: an icon and a label under a FrameLayout
 * root. inflate creates the tree and hands it to bind, which looks up both views and throws a
 * NullPointerException naming the first absent ID; FcrInterpreterMenuSwitchLayoutBinding also
 * calls bind on an included copy of this layout.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_interpreter_item_lauguage_menu.
 */
public final class FcrInterpreterItemLauguageMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIconItemLanguageMunu;

  @NonNull
  public final TextView tvItemLanguageMenu;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private FcrInterpreterItemLauguageMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIconItemLanguageMunu, @NonNull TextView tvItemLanguageMenu) {
    this.rootView = rootView;
    this.ivIconItemLanguageMunu = ivIconItemLanguageMunu;
    this.tvItemLanguageMenu = tvItemLanguageMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInterpreterItemLauguageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrInterpreterItemLauguageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_interpreter_item_lauguage_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInterpreterItemLauguageMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: if both views are missing, the error names
    // iv_icon_item_language_munu, since the first break skips the second lookup.
    missingId: {
      id = R.id.iv_icon_item_language_munu;
      ImageView ivIconItemLanguageMunu = ViewBindings.findChildViewById(rootView, id);
      if (ivIconItemLanguageMunu == null) {
        break missingId;
      }

      id = R.id.tv_item_language_menu;
      TextView tvItemLanguageMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLanguageMenu == null) {
        break missingId;
      }

      // The root must be a FrameLayout; when this bind runs on an included view, that included
      // element's own root is what gets cast.
      return new FcrInterpreterItemLauguageMenuBinding((FrameLayout) rootView, ivIconItemLanguageMunu, tvItemLanguageMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
