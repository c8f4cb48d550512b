/*
 * Holds typed references to the views of the my-invitation layout, whose root is a RelativeLayout.
 * bind looks up four children by id: a frame container, a bottom bar and two text views. It
 * constructs the binding only if every one is found; otherwise it throws NullPointerException
 * naming the first missing id.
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

public final class ActivityMyinvitationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContser;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final TextView tvContactsCalling;

  @NonNull
  public final TextView tvContactsSelected;

  private ActivityMyinvitationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContser, @NonNull LinearLayout llbottom,
      @NonNull TextView tvContactsCalling, @NonNull TextView tvContactsSelected) {
    this.rootView = rootView;
    this.fragmentContser = fragmentContser;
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
  public static ActivityMyinvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyinvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_myinvitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyinvitationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Unlike the bindings above that expose their root twice, no alias of the root is made here.
    // rootView is cast only when the binding is built.
    missingId: {
      id = R.id.fragment_contser;
      FrameLayout fragmentContser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContser == null) {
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

      // The cast to RelativeLayout happens after all lookups, so a root of another type fails only
      // once every child has been found.
      return new ActivityMyinvitationBinding((RelativeLayout) rootView, fragmentContser, llbottom,
          tvContactsCalling, tvContactsSelected);
    }
    // The name is read through rootView's resources, so the message shows the id's full resource
    // name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
