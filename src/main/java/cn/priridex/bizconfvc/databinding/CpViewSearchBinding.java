/*
 * Gives typed access to the search bar laid out in cp_view_search: a text input, a clear icon and
 * a cancel label. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the three children in a fixed order. It builds the binding only when all are present
 * and otherwise throws a NullPointerException naming the first missing one.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * cp_view_search.xml
 */
public final class CpViewSearchBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final TextView tvSearchCancel;

  private CpViewSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivSearchClear, @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which bind needs. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.cp_view_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpViewSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break here leaves id at the view that was missing, and later
    // lookups do not run.
    missingId: {
      // The resource ids use underscores while the fields use camel case. When the layout changes,
      // the lookup must be matched by resource id, not by field name.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // Reached only after et_search, iv_search_clear and tv_search_cancel were all found. A root
      // that is not a LinearLayout throws ClassCastException here.
      return new CpViewSearchBinding((LinearLayout) rootView, etSearch, ivSearchClear,
          tvSearchCancel);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "cn.priridex.bizconfvc:id/et_search", and that is the text that follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
