/*
 * Binds a FrameLayout root holding two included layouts with the ids bottom_view and top_view.
 * bind finds each included root as a plain View and hands it to its own binding class, so the
 * fields are nested bindings and not views. The inflate overloads only inflate, optionally attach,
 * and delegate to bind. A missing include id throws with that id's name before anything is
 * constructed.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

/**
 * Binding for fcr_fragment_board_no_permission_remind: a FrameLayout root holding the top and the
 * bottom reminder popups (included layouts).
 */
public final class FcrFragmentBoardNoPermissionRemindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The bottom popup's views are reached through this nested binding, and its root view through
   * bottomView.getRoot().
   */
  @NonNull
  public final FcrWhiteBoardNoPermissionBottomViewBinding bottomView;

  @NonNull
  public final FcrWhiteBoardNoPermissionTopViewBinding topView;

  private FcrFragmentBoardNoPermissionRemindBinding(@NonNull FrameLayout rootView,
      @NonNull FcrWhiteBoardNoPermissionBottomViewBinding bottomView,
      @NonNull FcrWhiteBoardNoPermissionTopViewBinding topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrFragmentBoardNoPermissionRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrFragmentBoardNoPermissionRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout and not the parent; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fcr_fragment_board_no_permission_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrFragmentBoardNoPermissionRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view;
      // Found as a plain View because the field type is the include's binding, not a view class.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // Built before top_view is checked, so bottom_view is always processed first; if both ids
      // are missing, only bottom_view is named.
      FcrWhiteBoardNoPermissionBottomViewBinding binding_bottomView = FcrWhiteBoardNoPermissionBottomViewBinding.bind(bottomView);

      // Reusing id means the throw below always names whichever include was looked up last.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      FcrWhiteBoardNoPermissionTopViewBinding binding_topView = FcrWhiteBoardNoPermissionTopViewBinding.bind(topView);

      return new FcrFragmentBoardNoPermissionRemindBinding((FrameLayout) rootView,
          binding_bottomView, binding_topView);
    }
    // Only a missing bottom_view or top_view reaches here; for example, a missing top_view gives a
    // message ending package:id/top_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
