/*
 * Binds the activity_compilebvrooms_item layout, a LinearLayout root with two TextViews,
 * tvBvroomsdelete and tvBvroomsname. The three-argument inflate lets a caller pass a container for
 * layout params while leaving attachment off, and then hands the view to bind. bind resolves both
 * children by id and throws on the first one missing.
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

/**
 * A view binding.
 * <br><b>Provided files:</b>
 * <ul>
 * <li>The main layout resource <code>activity_compilebvrooms_item.xml</code></li>
 * </ul>
 */
@SuppressWarnings("all")
public final class ActivityCompilebvroomsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns; bind throws instead of building a binding without it.
   */
  @NonNull
  public final TextView tvBvroomsdelete;

  @NonNull
  public final TextView tvBvroomsname;

  private ActivityCompilebvroomsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBvroomsdelete, @NonNull TextView tvBvroomsname) {
    this.rootView = rootView;
    this.tvBvroomsdelete = tvBvroomsdelete;
    this.tvBvroomsname = tvBvroomsname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompilebvroomsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompilebvroomsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent false, parent only supplies layout
    // params and the caller adds the view later.
    View root = inflater.inflate(R.layout.activity_compilebvrooms_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompilebvroomsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // tv_bvroomsdelete is checked before tv_bvroomsname, so if both are missing the message
      // names tv_bvroomsdelete.
      id = R.id.tv_bvroomsdelete;
      TextView tvBvroomsdelete = ViewBindings.findChildViewById(rootView, id);
      if (tvBvroomsdelete == null) {
        break missingId;
      }

      id = R.id.tv_bvroomsname;
      TextView tvBvroomsname = ViewBindings.findChildViewById(rootView, id);
      if (tvBvroomsname == null) {
        break missingId;
      }

      // The root cast follows both lookups, so a missing child is reported before a root of the
      // wrong type would be.
      return new ActivityCompilebvroomsItemBinding((LinearLayout) rootView, tvBvroomsdelete,
          tvBvroomsname);
    }
    // Reached only by a break, so id holds the resource of the first missing TextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
