/*
 * Binds the share fragment layout to typed fields; its RelativeLayout root must hold one
 * FcrMainRoomSharePermissionComponent child. Both inflate methods end in bind, which throws a
 * NullPointerException naming the id when that child is absent.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.room.share.FcrMainRoomSharePermissionComponent;

public final class FcrShareFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FcrMainRoomSharePermissionComponent mainRoomSharePermissionComponent;

  private FcrShareFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FcrMainRoomSharePermissionComponent mainRoomSharePermissionComponent) {
    this.rootView = rootView;
    this.mainRoomSharePermissionComponent = mainRoomSharePermissionComponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding means the root is attached before bind checks
    // it. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fcr_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrShareFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.main_room_share_permission_component;
      // This is the only required child; when it is absent, control skips the return and reaches
      // the throw below.
      FcrMainRoomSharePermissionComponent mainRoomSharePermissionComponent = ViewBindings.findChildViewById(rootView, id);
      if (mainRoomSharePermissionComponent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FcrShareFragmentBinding((RelativeLayout) rootView,
          mainRoomSharePermissionComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
