/*
 * Gives typed access to the views of the contact_item layout: a checkbox, three image views,
 * nested layouts and text views. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds each child under that root in a fixed order and builds the binding through the
 * private constructor only when none is missing. The first absent view ends the search with a
 * NullPointerException that carries its resource name. The fields are final and are set once from
 * the views bind found.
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
 * contact_item.xml
 */
public final class ContactItemBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivIMIcon;

  @NonNull
  public final ImageView ivNoSelect;

  @NonNull
  public final ImageView ivSelect;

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

  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivIMIcon, @NonNull ImageView ivNoSelect, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rl,
      @NonNull TextView tvDPName, @NonNull CircleTextView tvIMIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivIMIcon = ivIMIcon;
    this.ivNoSelect = ivNoSelect;
    this.ivSelect = ivSelect;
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
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches and uses no parent, so the inflated root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that inflate returns the layout root itself, which bind
    // needs. The parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when any lookup returns null and the block is left, id
    // identifies exactly that view. Lookups after the failed one do not run.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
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

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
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

      // Only reached after all nine children were found. The root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ContactItemBinding((LinearLayout) rootView, cbSelect, ivIMIcon, ivNoSelect,
          ivSelect, relativeLayout, rl, tvDPName, tvIMIcon, tvName);
    }
    // For example, with cbSelect, ivIMIcon and ivNoSelect present but ivSelect absent, id holds
    // R.id.ivSelect and the message ends with id/ivSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
