/*
 * Binds the dialog_call layout to typed fields for its texts, image and containers. Inflate
 * creates the tree and passes it to bind. Bind looks up the required children in a fixed order,
 * stops at the first absent one and throws, and otherwise builds the holder. The root view also
 * fills the relayPop field, so that field and getRoot return the same object.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class DialogCallBinding implements ViewBinding {
  /**
   * Set from the argument to bind, cast to RelativeLayout. It is the same instance as relayPop.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout defaultUserPic;

  @NonNull
  public final ImageView iamgeClose;

  @NonNull
  public final LinearLayout linearCall;

  @NonNull
  public final ConstraintLayout llbottom;

  /**
   * Never looked up by id. Bind assigns the root itself, so it cannot be reported as missing.
   */
  @NonNull
  public final RelativeLayout relayPop;

  @NonNull
  public final RelativeLayout relayoutBg;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView userNickNameFrist;

  private DialogCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout defaultUserPic, @NonNull ImageView iamgeClose,
      @NonNull LinearLayout linearCall, @NonNull ConstraintLayout llbottom,
      @NonNull RelativeLayout relayPop, @NonNull RelativeLayout relayoutBg,
      @NonNull TextView txtAccount, @NonNull TextView txtName,
      @NonNull TextView userNickNameFrist) {
    this.rootView = rootView;
    this.defaultUserPic = defaultUserPic;
    this.iamgeClose = iamgeClose;
    this.linearCall = linearCall;
    this.llbottom = llbottom;
    this.relayPop = relayPop;
    this.relayoutBg = relayoutBg;
    this.txtAccount = txtAccount;
    this.txtName = txtName;
    this.userNickNameFrist = userNickNameFrist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that parent's layout params without attaching
    // it. Attaching happens only through the explicit addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. With both default_user_pic and
      // txt_name missing, id still holds default_user_pic when the block is left.
      id = R.id.default_user_pic;
      RelativeLayout defaultUserPic = ViewBindings.findChildViewById(rootView, id);
      if (defaultUserPic == null) {
        break missingId;
      }

      id = R.id.iamge_close;
      ImageView iamgeClose = ViewBindings.findChildViewById(rootView, id);
      if (iamgeClose == null) {
        break missingId;
      }

      id = R.id.linear_call;
      LinearLayout linearCall = ViewBindings.findChildViewById(rootView, id);
      if (linearCall == null) {
        break missingId;
      }

      id = R.id.llbottom;
      ConstraintLayout llbottom = ViewBindings.findChildViewById(rootView, id);
      if (llbottom == null) {
        break missingId;
      }

      // The root stands in for this field instead of a child lookup. The cast runs before
      // relayout_bg and the later ids are checked, so a root of another type with txt_name missing
      // fails here with a ClassCastException, not the missing-view exception.
      RelativeLayout relayPop = (RelativeLayout) rootView;

      id = R.id.relayout_bg;
      RelativeLayout relayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (relayoutBg == null) {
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

      // This cast repeats the one made for relayPop, which has already succeeded, so it cannot
      // fail at this point.
      return new DialogCallBinding((RelativeLayout) rootView, defaultUserPic, iamgeClose,
          linearCall, llbottom, relayPop, relayoutBg, txtAccount, txtName, userNickNameFrist);
    }
    // getResourceName yields the full name, for example "cn.priridex.bizconfvc:id/txt_name", which
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
