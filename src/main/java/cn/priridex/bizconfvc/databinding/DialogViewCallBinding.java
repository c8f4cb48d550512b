/*
 * Binds the dialog_view_call layout, whose root is a ConstraintLayout, to an avatar container, a
 * background image and three text views. Inflate builds the tree and passes it to bind. Bind
 * checks the five required children in a fixed order, then casts the root and builds the immutable
 * holder. A missing child ends binding with a NullPointerException carrying that child's resource
 * name.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class DialogViewCallBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is taken from bind's argument after all children are found, not looked
   * up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout defaultUserPic;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView userNickNameFrist;

  private DialogViewCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout defaultUserPic, @NonNull ImageView topBg,
      @NonNull TextView txtAccount, @NonNull TextView txtName,
      @NonNull TextView userNickNameFrist) {
    this.rootView = rootView;
    this.defaultUserPic = defaultUserPic;
    this.topBg = topBg;
    this.txtAccount = txtAccount;
    this.txtName = txtName;
    this.userNickNameFrist = userNickNameFrist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent applies its layout params to the root. The inflater never
    // attaches the root; only the addView below does, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_view_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it on the first missing child. With
      // top_bg and txt_account both absent, top_bg is the one reported.
      id = R.id.default_user_pic;
      RelativeLayout defaultUserPic = ViewBindings.findChildViewById(rootView, id);
      if (defaultUserPic == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.user_nick_name_frist;
      TextView userNickNameFrist = ViewBindings.findChildViewById(rootView, id);
      if (userNickNameFrist == null) {
        break missingId;
      }

      // The cast runs only once all five children are found. A root of the wrong type with every
      // child present fails here with a ClassCastException rather than the exception below.
      return new DialogViewCallBinding((ConstraintLayout) rootView, defaultUserPic, topBg,
          txtAccount, txtName, userNickNameFrist);
    }
    // For example, a missing top_bg yields a name like "cn.priridex.bizconfvc:id/top_bg".
    String missingId = rootView.getResources().getResourceName(id);
    // Concatenates the fixed prefix with the full resource name, so the message identifies the
    // layout id exactly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
