/*
 * Binds the fragment_fcr_chat_setting_dialog layout: a ConstraintLayout root holding one
 * FcrChatSettingComponent. The inflate overloads inflate the layout, attach it only on request,
 * and pass the root to bind. bind returns an object with both views set, or throws when the
 * component is absent.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.chat.component.FcrChatSettingComponent;
import cn.jalvilia.ui.R;

public final class FragmentFcrChatSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FcrChatSettingComponent fcrChatSettingComponent;

  private FragmentFcrChatSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FcrChatSettingComponent fcrChatSettingComponent) {
    this.rootView = rootView;
    this.fcrChatSettingComponent = fcrChatSettingComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcrChatSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcrChatSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root itself; attachToParent is
    // handled by addView on the next line.
    View root = inflater.inflate(R.layout.fragment_fcr_chat_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcrChatSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; its id stays in id so the failure path below can name it.
      id = R.id.fcr_chat_setting_component;
      FcrChatSettingComponent fcrChatSettingComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrChatSettingComponent == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other view
      // type.
      return new FragmentFcrChatSettingDialogBinding((ConstraintLayout) rootView,
          fcrChatSettingComponent);
    }
    // Reached only through the break above, so id is always fcr_chat_setting_component at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
