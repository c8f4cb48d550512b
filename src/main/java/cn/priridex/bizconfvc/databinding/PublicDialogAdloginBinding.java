/*
 * Binds the public_dialog_adlogin layout: the root RelativeLayout plus two buttons, an EditText
 * and a TextView, each found by id in bind. Both inflate overloads lead to bind. bind throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has all
 * four views.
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

public final class PublicDialogAdloginBinding implements ViewBinding {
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

  /**
   * Only bind calls this. btnCancel and btnSave are both Buttons, so swapping their positions here
   * or in bind would compile yet wire the wrong buttons.
   */
  private PublicDialogAdloginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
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
  public static PublicDialogAdloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. The root is added afterwards if attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static PublicDialogAdloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_dialog_adlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogAdloginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order btnCancel, btnSave, et_siteSign, tv_site. When several views are
    // missing, only the first in this order is reported.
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

      // The root must be a RelativeLayout. Otherwise this cast throws a ClassCastException even
      // though all four lookups succeeded.
      return new PublicDialogAdloginBinding((RelativeLayout) rootView, btnCancel, btnSave,
          etSiteSign, tvSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
