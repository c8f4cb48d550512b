/*
 * Binds the fcr_chat_member_list_dialog layout, whose only required child is the ll_leave_select
 * LinearLayout. inflate creates the views, and bind either returns an instance or throws if that
 * child is missing.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrChatMemberListDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout llLeaveSelect;

  private FcrChatMemberListDialogBinding(ConstraintLayout rootView, LinearLayout llLeaveSelect) {
    this.rootView = rootView;
    this.llLeaveSelect = llLeaveSelect;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FcrChatMemberListDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FcrChatMemberListDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false: a given parent only supplies layout params, and addView
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.fcr_chat_member_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FcrChatMemberListDialogBinding bind(View rootView) {
    int id;
    // The block has one check, so a break always leaves id equal to R.id.ll_leave_select.
    missingId: {
      id = R.id.ll_leave_select;
      LinearLayout llLeaveSelect = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveSelect == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FcrChatMemberListDialogBinding((ConstraintLayout) rootView, llLeaveSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
