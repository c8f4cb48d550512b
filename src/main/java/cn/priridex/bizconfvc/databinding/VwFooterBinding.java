/*
 * Wraps the vw_footer layout, holding its LinearLayout root plus footer_foot, footer_hint_text and
 * footer_nothing_loading as typed fields. Callers either use one of the inflate overloads or pass
 * an already inflated view to bind. Both paths end in bind, which looks up the three children in a
 * fixed order and builds the instance only when every one is found.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class VwFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerFoot;

  @NonNull
  public final TextView footerHintText;

  @NonNull
  public final LinearLayout footerNothingLoading;

  /**
   * Only bind calls this, after every argument was checked for null.
   */
  private VwFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerFoot,
      @NonNull TextView footerHintText, @NonNull LinearLayout footerNothingLoading) {
    this.rootView = rootView;
    this.footerFoot = footerFoot;
    this.footerHintText = footerHintText;
    this.footerNothingLoading = footerNothingLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step overwrites id before its lookup, so on a break id still names the view that was
    // not found. For example, a missing footer_hint_text stops the search before
    // footer_nothing_loading is tried.
    missingId: {
      id = R.id.footer_foot;
      LinearLayout footerFoot = ViewBindings.findChildViewById(rootView, id);
      if (footerFoot == null) {
        break missingId;
      }

      id = R.id.footer_hint_text;
      TextView footerHintText = ViewBindings.findChildViewById(rootView, id);
      if (footerHintText == null) {
        break missingId;
      }

      id = R.id.footer_nothing_loading;
      LinearLayout footerNothingLoading = ViewBindings.findChildViewById(rootView, id);
      if (footerNothingLoading == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new VwFooterBinding((LinearLayout) rootView, footerFoot, footerHintText,
          footerNothingLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
