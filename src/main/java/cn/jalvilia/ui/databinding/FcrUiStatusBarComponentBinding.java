/*
 * Binds the status-bar layout, exposing its three status-bar component children and one plain view
 * as typed fields. inflate inflates the layout, attaches it only when asked, and passes the root
 * to bind. bind resolves the four ids in order and either builds the binding with all four present
 * or throws, naming the first id it could not find.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.component.bars.statusbar.FcrStatusBarPadComponent;
import cn.jalvilia.component.bars.statusbar.FcrStatusBarPhoneLandComponent;
import cn.jalvilia.component.bars.statusbar.FcrStatusBarPhoneVerticalComponent;
import cn.jalvilia.ui.R;

public final class FcrUiStatusBarComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the component class imported above, so a child with this id of any other class
   * makes bind throw ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final FcrStatusBarPadComponent statusBarPad;

  @NonNull
  public final FcrStatusBarPhoneLandComponent statusBarPhoneLand;

  @NonNull
  public final FcrStatusBarPhoneVerticalComponent statusBarPhoneVertical;

  /**
   * Only the base View type is needed here, so any class of child with this id is accepted without
   * a cast failure.
   */
  @NonNull
  public final View statusBarTop;

  private FcrUiStatusBarComponentBinding(@NonNull LinearLayout rootView,
      @NonNull FcrStatusBarPadComponent statusBarPad,
      @NonNull FcrStatusBarPhoneLandComponent statusBarPhoneLand,
      @NonNull FcrStatusBarPhoneVerticalComponent statusBarPhoneVertical,
      @NonNull View statusBarTop) {
    this.rootView = rootView;
    this.statusBarPad = statusBarPad;
    this.statusBarPhoneLand = statusBarPhoneLand;
    this.statusBarPhoneVertical = statusBarPhoneVertical;
    this.statusBarTop = statusBarTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiStatusBarComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiStatusBarComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, with attachToRoot false, so the inflated
    // root comes back rather than the parent. It is then added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_ui_status_bar_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiStatusBarComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried. The
    // constructor call at its end is reached only when all four lookups succeed.
    missingId: {
      id = R.id.status_bar_pad;
      FcrStatusBarPadComponent statusBarPad = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPad == null) {
        break missingId;
      }

      id = R.id.status_bar_phone_land;
      FcrStatusBarPhoneLandComponent statusBarPhoneLand = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPhoneLand == null) {
        break missingId;
      }

      id = R.id.status_bar_phone_vertical;
      FcrStatusBarPhoneVerticalComponent statusBarPhoneVertical = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPhoneVertical == null) {
        break missingId;
      }

      id = R.id.status_bar_top;
      View statusBarTop = ViewBindings.findChildViewById(rootView, id);
      if (statusBarTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class makes this cast throw
      // ClassCastException.
      return new FcrUiStatusBarComponentBinding((LinearLayout) rootView, statusBarPad,
          statusBarPhoneLand, statusBarPhoneVertical, statusBarTop);
    }
    // For example, a root missing only status_bar_top reaches this line with id set to
    // R.id.status_bar_top. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
