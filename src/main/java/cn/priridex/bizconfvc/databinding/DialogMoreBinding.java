/*
 * Binds the dialog_more layout, whose root is a ConstraintLayout, to its list and cancel text.
 * Inflate builds the tree and calls bind. Bind requires both children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class DialogMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyId;

  @NonNull
  public final TextView txtCancel;

  private DialogMoreBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyId,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.recyId = recyId;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is never attached by the inflater. With
    // attachToParent true, addView attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // recy_id is checked first, so if both children are absent the message names recy_id rather
      // than txt_cancel.
      id = R.id.recy_id;
      RecyclerView recyId = ViewBindings.findChildViewById(rootView, id);
      if (recyId == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException.
      return new DialogMoreBinding((ConstraintLayout) rootView, recyId, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
