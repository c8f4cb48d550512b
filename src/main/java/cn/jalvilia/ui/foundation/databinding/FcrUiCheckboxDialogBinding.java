/*
 * Binds the fcr_ui_checkbox_dialog layout, whose root is a FrameLayout, to final typed fields.
 * These cover a close image, four FcrUIButton views, four LinearLayouts, title and content texts,
 * and a checkbox with its own text view. inflate builds the tree, optionally attaches it, and
 * delegates to bind. bind looks up all thirteen child ids in a fixed order before calling the
 * private constructor. A single missing child makes bind throw a NullPointerException naming it,
 * so callers never receive a binding with null fields.
 */
package cn.jalvilia.ui.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.foundation.R;
import cn.jalvilia.ui.foundation.component.FcrUIButton;

public final class FcrUiCheckboxDialogBinding implements ViewBinding {
  /**
   * Held with its concrete FrameLayout type so that getRoot can return it without a cast at the
   * call site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout agoraDialogLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FcrUIButton btnFirst;

  @NonNull
  public final FcrUIButton btnFirst2;

  @NonNull
  public final FcrUIButton btnSecond;

  @NonNull
  public final FcrUIButton btnSecond2;

  /**
   * Required like every other child, so a layout without this checkbox cannot be bound by this
   * class and makes bind throw.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout layoutCheckbox;

  @NonNull
  public final LinearLayout layoutHorizontal;

  @NonNull
  public final LinearLayout layoutVertical;

  @NonNull
  public final TextView tvCheckbox;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private FcrUiCheckboxDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout agoraDialogLayout, @NonNull ImageView btnClose,
      @NonNull FcrUIButton btnFirst, @NonNull FcrUIButton btnFirst2,
      @NonNull FcrUIButton btnSecond, @NonNull FcrUIButton btnSecond2, @NonNull CheckBox checkbox,
      @NonNull LinearLayout layoutCheckbox, @NonNull LinearLayout layoutHorizontal,
      @NonNull LinearLayout layoutVertical, @NonNull TextView tvCheckbox,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.agoraDialogLayout = agoraDialogLayout;
    this.btnClose = btnClose;
    this.btnFirst = btnFirst;
    this.btnFirst2 = btnFirst2;
    this.btnSecond = btnSecond;
    this.btnSecond2 = btnSecond2;
    this.checkbox = checkbox;
    this.layoutCheckbox = layoutCheckbox;
    this.layoutHorizontal = layoutHorizontal;
    this.layoutVertical = layoutVertical;
    this.tvCheckbox = tvCheckbox;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrUiCheckboxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrUiCheckboxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself, which bind needs.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fcr_ui_checkbox_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrUiCheckboxDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so a break out of this block carries the id of the view that
    // was not found.
    missingId: {
      id = R.id.agora_dialog_layout;
      LinearLayout agoraDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (agoraDialogLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_first;
      FcrUIButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_first2;
      FcrUIButton btnFirst2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst2 == null) {
        break missingId;
      }

      id = R.id.btn_second;
      FcrUIButton btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btn_second2;
      FcrUIButton btnSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond2 == null) {
        break missingId;
      }

      // For example, if checkbox is absent, the break happens here with id == R.id.checkbox, and
      // the later lookups from layout_checkbox through tv_dialog_title are skipped.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_checkbox;
      LinearLayout layoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_horizontal;
      LinearLayout layoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_vertical;
      LinearLayout layoutVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutVertical == null) {
        break missingId;
      }

      id = R.id.tv_checkbox;
      TextView tvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups pass, so a root that is not a FrameLayout
      // throws a ClassCastException rather than the missing-view error.
      return new FcrUiCheckboxDialogBinding((FrameLayout) rootView, agoraDialogLayout, btnClose,
          btnFirst, btnFirst2, btnSecond, btnSecond2, checkbox, layoutCheckbox, layoutHorizontal,
          layoutVertical, tvCheckbox, tvDialogContent, tvDialogTitle);
    }
    // Converts the failing id into its full resource name for the message. An id absent from these
    // resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
