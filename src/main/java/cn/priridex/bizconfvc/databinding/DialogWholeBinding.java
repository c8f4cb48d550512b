/*
 * Binds the dialog_whole layout, whose root is a RelativeLayout, to a container and two text
 * views. Inflate creates the tree and calls bind. Bind requires all three children, throws a
 * NullPointerException naming the first missing one, and otherwise builds the holder.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class DialogWholeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final TextView tvContactsCalling;

  @NonNull
  public final TextView tvContactsSelected;

  private DialogWholeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llbottom,
      @NonNull TextView tvContactsCalling, @NonNull TextView tvContactsSelected) {
    this.rootView = rootView;
    this.llbottom = llbottom;
    this.tvContactsCalling = tvContactsCalling;
    this.tvContactsSelected = tvContactsSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWholeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWholeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation only. With attachToParent true the view is
    // attached by addView, so a null parent at that point throws.
    View root = inflater.inflate(R.layout.dialog_whole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWholeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks run llbottom, then tvContactsCalling, then tvContactsSelected. That order
      // decides which id the exception names when several are missing; with the last two absent,
      // it names tvContactsCalling.
      id = R.id.llbottom;
      LinearLayout llbottom = ViewBindings.findChildViewById(rootView, id);
      if (llbottom == null) {
        break missingId;
      }

      id = R.id.tvContactsCalling;
      TextView tvContactsCalling = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsCalling == null) {
        break missingId;
      }

      id = R.id.tvContactsSelected;
      TextView tvContactsSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsSelected == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed. A root that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new DialogWholeBinding((RelativeLayout) rootView, llbottom, tvContactsCalling,
          tvContactsSelected);
    }
    // Resolves the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
