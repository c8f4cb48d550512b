/*
 * Binds the activity_contactsinvitation layout, whose root is a RelativeLayout, to four child
 * views: a FrameLayout, a LinearLayout and two TextViews. inflate builds the tree and passes its
 * root to bind. bind looks each view up by ID and builds the binding only when all four are found;
 * otherwise it throws with the name of the first missing ID.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ActivityContactsinvitationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContactInvitation;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final TextView tvContactsCalling;

  @NonNull
  public final TextView tvContactsSelected;

  /**
   * Only bind calls this, and only with views it has already checked against null.
   */
  private ActivityContactsinvitationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContactInvitation, @NonNull LinearLayout llbottom,
      @NonNull TextView tvContactsCalling, @NonNull TextView tvContactsSelected) {
    this.rootView = rootView;
    this.fragmentContactInvitation = fragmentContactInvitation;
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
  public static ActivityContactsinvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below
   * dereferences it.
   */
  @NonNull
  public static ActivityContactsinvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so root is the layout root and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_contactsinvitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsinvitationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order and stop at the first null. id always holds the ID being
    // checked, and the code after the block reads it.
    missingId: {
      id = R.id.fragment_contactInvitation;
      FrameLayout fragmentContactInvitation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactInvitation == null) {
        break missingId;
      }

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

      // The root is cast to RelativeLayout only here, after all lookups. A root of another type
      // therefore raises a ClassCastException and not the missing-view error.
      return new ActivityContactsinvitationBinding((RelativeLayout) rootView,
          fragmentContactInvitation, llbottom, tvContactsCalling, tvContactsSelected);
    }
    // Example: if llbottom is absent, the block is left with id equal to R.id.llbottom, and the
    // message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
