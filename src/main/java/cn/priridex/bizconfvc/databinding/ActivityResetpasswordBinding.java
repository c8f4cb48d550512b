/*
 * Binds the activity_resetpassword layout, a LinearLayout root holding one button and two
 * text-entry fields, into one object with typed final fields. inflate builds the tree and hands
 * its root to bind. bind checks the three ids in order and throws NullPointerException naming the
 * first absent one, so an instance exists only when all three were found.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityResetpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccomplish;

  @NonNull
  public final EditText etNewpassword;

  @NonNull
  public final EditText etNewpasswordSure;

  /**
   * Private, so instances come only from bind, which passes non-null views only.
   */
  private ActivityResetpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAccomplish, @NonNull EditText etNewpassword,
      @NonNull EditText etNewpasswordSure) {
    this.rootView = rootView;
    this.btnAccomplish = btnAccomplish;
    this.etNewpassword = etNewpassword;
    this.etNewpasswordSure = etNewpasswordSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root, which bind needs.
    // parent only supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_resetpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is btn_accomplish, then et_newpassword, then et_newpassword_sure. If the button
      // and the first field are both missing, the error names btn_accomplish.
      id = R.id.btn_accomplish;
      Button btnAccomplish = ViewBindings.findChildViewById(rootView, id);
      if (btnAccomplish == null) {
        break missingId;
      }

      id = R.id.et_newpassword;
      EditText etNewpassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewpassword == null) {
        break missingId;
      }

      id = R.id.et_newpassword_sure;
      EditText etNewpasswordSure = ViewBindings.findChildViewById(rootView, id);
      if (etNewpasswordSure == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityResetpasswordBinding((LinearLayout) rootView, btnAccomplish, etNewpassword,
          etNewpasswordSure);
    }
    // id still holds the id that failed, since each step sets it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
