/*
 * Binds the public_dialog_ssologin layout, whose RelativeLayout root holds a cancel Button, a save
 * Button, an EditText and a TextView. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent, and then pass the root to bind. bind resolves the four
 * children by id in declaration order and builds the instance only once all of them are found.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicDialogSsologinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etSiteSign;

  @NonNull
  public final TextView tvSite;

  private PublicDialogSsologinBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull EditText etSiteSign, @NonNull TextView tvSite) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etSiteSign = etSiteSign;
    this.tvSite = tvSite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogSsologinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogSsologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params, while the addView below decides whether
    // the view actually joins it.
    View root = inflater.inflate(R.layout.public_dialog_ssologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogSsologinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_siteSign;
      EditText etSiteSign = ViewBindings.findChildViewById(rootView, id);
      if (etSiteSign == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order above; the cast expects the layout's root to
      // be a RelativeLayout.
      return new PublicDialogSsologinBinding((RelativeLayout) rootView, btnCancel, btnSave,
          etSiteSign, tvSite);
    }
    // id still holds the first lookup that failed, and getResourceName turns it into a
    // package:id/name string. For example, a missing et_siteSign yields a message ending in
    // id/et_siteSign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
