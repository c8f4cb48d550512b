/*
 * Binds the fcr_beauty_virtual_bg_title_tab_layout, a LinearLayout root holding one TextView, so
 * callers get that text view as a typed field. inflate builds the tree and bind checks tv_title,
 * throwing a NullPointerException naming it if absent.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrBeautyVirtualBgTitleTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private FcrBeautyVirtualBgTitleTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrBeautyVirtualBgTitleTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's LayoutParams are left to whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrBeautyVirtualBgTitleTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes LayoutParams only; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fcr_beauty_virtual_bg_title_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrBeautyVirtualBgTitleTabLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup for tv_title runs first. A root that is not a LinearLayout is only detected at
      // the cast on return, after this view is found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FcrBeautyVirtualBgTitleTabLayoutBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
