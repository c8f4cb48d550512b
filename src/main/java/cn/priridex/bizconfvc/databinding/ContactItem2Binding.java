/*
 * Gives typed access to the views of the contact_item2 layout, so callers reach its checkbox,
 * images, nested layouts and text views without calling findViewById each time. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required child in a
 * fixed order and calls the private constructor only when every lookup succeeds. If a child is
 * missing, bind stops at the first failure and throws a NullPointerException that names that
 * view's resource. All fields are final, so a binding stays tied to the views it was built from.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.CircleTextView;

/**
 * contact_item2.xml
 */
public final class ContactItem2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException before the binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIMIcon;

  @NonNull
  public final ImageView ivNoSelect;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvDPName;

  @NonNull
  public final CircleTextView tvIMIcon;

  @NonNull
  public final TextView tvName;

  private ContactItem2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivClose, @NonNull ImageView ivIMIcon, @NonNull ImageView ivNoSelect,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rl,
      @NonNull TextView tvDPName, @NonNull CircleTextView tvIMIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivClose = ivClose;
    this.ivIMIcon = ivIMIcon;
    this.ivNoSelect = ivNoSelect;
    this.relativeLayout = relativeLayout;
    this.rl = rl;
    this.tvDPName = tvDPName;
    this.tvIMIcon = tvIMIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a parent
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives matching layout params, but attach is always false
    // here. Attaching inside inflate would make it return the parent rather than the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.contact_item2, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException
      // before any view is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItem2Binding bind(@NonNull View rootView) {
    int id;
    // Every step stores the resource id in id before the lookup. Breaking out of this labeled
    // block therefore leaves id naming the first view that was not found, and later lookups are
    // skipped.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIMIcon;
      ImageView ivIMIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIMIcon == null) {
        break missingId;
      }

      id = R.id.ivNoSelect;
      ImageView ivNoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSelect == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvDPName;
      TextView tvDPName = ViewBindings.findChildViewById(rootView, id);
      if (tvDPName == null) {
        break missingId;
      }

      id = R.id.tvIMIcon;
      CircleTextView tvIMIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIMIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ContactItem2Binding((LinearLayout) rootView, cbSelect, ivClose, ivIMIcon,
          ivNoSelect, relativeLayout, rl, tvDPName, tvIMIcon, tvName);
    }
    // For example, if cbSelect is found but ivClose is not, id still holds R.id.ivClose and the
    // message ends with id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
