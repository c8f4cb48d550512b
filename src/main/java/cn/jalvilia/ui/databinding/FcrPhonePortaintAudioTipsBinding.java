/*
 * Binds the fcr_phone_portaint_audio_tips layout to a holder with its RelativeLayout root and its
 * one required child, rl_content_portrait. Both inflate overloads inflate the layout and pass the
 * result to bind, which finds the child, stores both views in the private constructor, and throws
 * a NullPointerException naming the ID if the child is absent.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class FcrPhonePortaintAudioTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContentPortrait;

  private FcrPhonePortaintAudioTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContentPortrait) {
    this.rootView = rootView;
    this.rlContentPortrait = rlContentPortrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrPhonePortaintAudioTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrPhonePortaintAudioTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching happens
    // below; a null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fcr_phone_portaint_audio_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrPhonePortaintAudioTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_content_portrait;
      RelativeLayout rlContentPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlContentPortrait == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FcrPhonePortaintAudioTipsBinding((RelativeLayout) rootView, rlContentPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
