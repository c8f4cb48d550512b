/*
 * Binds the fcr_interpreter_item_normal_menu layout, a FrameLayout holding a single ImageView.
 * bind is used both after inflate and by FcrInterpreterMenuSwitchLayoutBinding on three included
 * copies of this layout, giving each copy its own binding.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_interpreter_item_normal_menu.
 */
public final class FcrInterpreterItemNormalMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemNormalMenu;

  /**
   * Reached only from bind, with a verified non-null image view.
   */
  private FcrInterpreterItemNormalMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItemNormalMenu) {
    this.rootView = rootView;
    this.ivItemNormalMenu = ivItemNormalMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrInterpreterItemNormalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrInterpreterItemNormalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_interpreter_item_normal_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrInterpreterItemNormalMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, the only failure path names iv_item_normal_menu; any root without
      // it, including an included element of the wrong layout, throws here.
      id = R.id.iv_item_normal_menu;
      ImageView ivItemNormalMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNormalMenu == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a FrameLayout, or bind fails with
      // ClassCastException.
      return new FcrInterpreterItemNormalMenuBinding((FrameLayout) rootView, ivItemNormalMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
