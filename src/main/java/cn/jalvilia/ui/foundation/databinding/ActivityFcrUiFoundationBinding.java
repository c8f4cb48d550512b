/*
 * Binds the views of the activity_fcr_ui_foundation layout to typed fields, so callers can reach
 * its buttons, toast, loading, guide, input and search components without repeated lookups. A
 * caller either uses one of the inflate methods, which end in bind, or passes an already inflated
 * root straight to bind. bind finds each child by resource ID and passes all of them to the
 * private constructor, so every instance holds non-null references. If any child is absent, bind
 * throws instead of returning a partial binding. The ScrollView root is kept privately and
 * returned by getRoot.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;
import cn.jalvilia.ui.foundation.component.FcrGuideView;
import cn.jalvilia.ui.foundation.component.FcrLoadingToastView;
import cn.jalvilia.ui.foundation.component.FcrSearchComponent;
import cn.jalvilia.ui.foundation.component.FcrUIButton;
import cn.jalvilia.ui.foundation.component.FcrUIInput;
import cn.jalvilia.ui.foundation.component.toast.FcrUIToastComponent;

/**
 * Instances come only from bind because the constructor is private; every field is final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
public final class ActivityFcrUiFoundationBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the passed root to that type; a root of any other view
   * type makes bind throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBottomDialog;

  @NonNull
  public final Button btnCenterDialog;

  @NonNull
  public final Button btnDialog;

  @NonNull
  public final Button btnGuiderToast;

  @NonNull
  public final Button btnInputDialog;

  @NonNull
  public final Button btnLoading;

  @NonNull
  public final Button btnLoadingToast;

  @NonNull
  public final Button btnPicDialog;

  @NonNull
  public final Button btnToastAlarm;

  @NonNull
  public final Button btnToastInfo;

  @NonNull
  public final Button btnToastNormal;

  @NonNull
  public final FcrUIButton button;

  @NonNull
  public final FcrGuideView fcrGuideView;

  @NonNull
  public final FcrLoadingToastView fcrLoadingView;

  @NonNull
  public final FcrUIToastComponent fcrUiToastComponent;

  @NonNull
  public final FcrUIInput input;

  @NonNull
  public final FcrSearchComponent searchInput;

  /**
   * searchInput and searchInput2 have the same type but are found under separate IDs, so each
   * refers to its own instance.
   */
  @NonNull
  public final FcrSearchComponent searchInput2;

  @NonNull
  public final TextView tvDeviceInfo;

  /**
   * Stores each view unchanged, in the same order as the fields; there are no null checks here
   * because bind calls this only after every lookup has succeeded.
   */
  private ActivityFcrUiFoundationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBottomDialog, @NonNull Button btnCenterDialog, @NonNull Button btnDialog,
      @NonNull Button btnGuiderToast, @NonNull Button btnInputDialog, @NonNull Button btnLoading,
      @NonNull Button btnLoadingToast, @NonNull Button btnPicDialog, @NonNull Button btnToastAlarm,
      @NonNull Button btnToastInfo, @NonNull Button btnToastNormal, @NonNull FcrUIButton button,
      @NonNull FcrGuideView fcrGuideView, @NonNull FcrLoadingToastView fcrLoadingView,
      @NonNull FcrUIToastComponent fcrUiToastComponent, @NonNull FcrUIInput input,
      @NonNull FcrSearchComponent searchInput, @NonNull FcrSearchComponent searchInput2,
      @NonNull TextView tvDeviceInfo) {
    this.rootView = rootView;
    this.btnBottomDialog = btnBottomDialog;
    this.btnCenterDialog = btnCenterDialog;
    this.btnDialog = btnDialog;
    this.btnGuiderToast = btnGuiderToast;
    this.btnInputDialog = btnInputDialog;
    this.btnLoading = btnLoading;
    this.btnLoadingToast = btnLoadingToast;
    this.btnPicDialog = btnPicDialog;
    this.btnToastAlarm = btnToastAlarm;
    this.btnToastInfo = btnToastInfo;
    this.btnToastNormal = btnToastNormal;
    this.button = button;
    this.fcrGuideView = fcrGuideView;
    this.fcrLoadingView = fcrLoadingView;
    this.fcrUiToastComponent = fcrUiToastComponent;
    this.input = input;
    this.searchInput = searchInput;
    this.searchInput2 = searchInput2;
    this.tvDeviceInfo = tvDeviceInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFcrUiFoundationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFcrUiFoundationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and is done by hand below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_fcr_ui_foundation, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFcrUiFoundationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below. id is assigned
    // before each lookup, so after a break it holds the ID that was not found. Lookups run in a
    // fixed order and stop at the first miss: if btn_bottom_dialog and btn_center_dialog exist but
    // btn_dialog does not, id is R.id.btn_dialog and no later ID is checked.
    missingId: {
      id = R.id.btn_bottom_dialog;
      // findChildViewById searches the descendants of rootView for the ID; a null result means the
      // layout has no view with that ID.
      Button btnBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomDialog == null) {
        break missingId;
      }

      id = R.id.btn_center_dialog;
      Button btnCenterDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterDialog == null) {
        break missingId;
      }

      id = R.id.btn_dialog;
      Button btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.btn_guider_toast;
      Button btnGuiderToast = ViewBindings.findChildViewById(rootView, id);
      if (btnGuiderToast == null) {
        break missingId;
      }

      id = R.id.btn_input_dialog;
      Button btnInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnInputDialog == null) {
        break missingId;
      }

      id = R.id.btn_loading;
      Button btnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.btn_loading_toast;
      Button btnLoadingToast = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadingToast == null) {
        break missingId;
      }

      id = R.id.btn_pic_dialog;
      Button btnPicDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnPicDialog == null) {
        break missingId;
      }

      id = R.id.btn_toast_alarm;
      Button btnToastAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnToastAlarm == null) {
        break missingId;
      }

      id = R.id.btn_toast_info;
      Button btnToastInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnToastInfo == null) {
        break missingId;
      }

      id = R.id.btn_toast_normal;
      Button btnToastNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnToastNormal == null) {
        break missingId;
      }

      id = R.id.button;
      FcrUIButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fcr_guide_view;
      FcrGuideView fcrGuideView = ViewBindings.findChildViewById(rootView, id);
      if (fcrGuideView == null) {
        break missingId;
      }

      id = R.id.fcr_loading_view;
      FcrLoadingToastView fcrLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fcrLoadingView == null) {
        break missingId;
      }

      id = R.id.fcr_ui_toast_component;
      FcrUIToastComponent fcrUiToastComponent = ViewBindings.findChildViewById(rootView, id);
      if (fcrUiToastComponent == null) {
        break missingId;
      }

      id = R.id.input;
      FcrUIInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.search_input;
      FcrSearchComponent searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_input2;
      FcrSearchComponent searchInput2 = ViewBindings.findChildViewById(rootView, id);
      if (searchInput2 == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast assumes the root is a
      // ScrollView.
      return new ActivityFcrUiFoundationBinding((ScrollView) rootView, btnBottomDialog,
          btnCenterDialog, btnDialog, btnGuiderToast, btnInputDialog, btnLoading,
          btnLoadingToast, btnPicDialog, btnToastAlarm, btnToastInfo, btnToastNormal, button,
          fcrGuideView, fcrLoadingView, fcrUiToastComponent, input, searchInput, searchInput2,
          tvDeviceInfo);
    }
    // Converts the numeric ID into its full resource name so the message names the missing view;
    // the failure is reported as NullPointerException rather than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
