/*
 * Wraps the view_bottom layout, exposing its root LinearLayout and the single txt_cancel TextView
 * as final fields. Both inflate overloads end in bind, which looks up the child and only then
 * builds the instance.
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

public final class ViewBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCancel;

  private ViewBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds the root only when asked; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomBinding bind(@NonNull View rootView) {
    // With only one required child no labelled block is needed: a failed lookup throws at once,
    // naming the id's resource.
    int id = R.id.txt_cancel;
    TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
    if (txtCancel == null) {
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(id)));
    }

    return new ViewBottomBinding((LinearLayout) rootView, txtCancel);
  }
}
