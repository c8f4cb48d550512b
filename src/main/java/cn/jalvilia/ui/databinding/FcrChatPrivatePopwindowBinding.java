/*
 * Binds the fcr_chat_private_popwindow layout, whose ConstraintLayout root must contain a
 * LinearLayout with id ll_content_view. inflate builds the tree and defers to bind, which returns
 * the binding or throws, naming that id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrChatPrivatePopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContentView;

  /**
   * Private, so instances come only from bind, after llContentView has been checked to be
   * non-null.
   */
  private FcrChatPrivatePopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContentView) {
    this.rootView = rootView;
    this.llContentView = llContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrChatPrivatePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrChatPrivatePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fcr_chat_private_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrChatPrivatePopwindowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ll_content_view;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though the single
      // child was found.
      return new FcrChatPrivatePopwindowBinding((ConstraintLayout) rootView, llContentView);
    }
    // id can only be R.id.ll_content_view here, so the message always ends in id/ll_content_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
