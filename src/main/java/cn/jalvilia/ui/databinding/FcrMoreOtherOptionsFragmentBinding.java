/*
 * Binds the fcr_more_other_options_fragment layout. Its LinearLayout root holds a CardView, six
 * FcrUISwitch toggles and a title TextView among its descendants. A caller gets an instance from
 * inflate or bind and then reads or wires the switches through the public fields. bind looks up
 * all eight children in a fixed order and returns only when every one is present. Otherwise it
 * throws NullPointerException naming the first absent id, so partial bindings never exist.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;
import cn.jalvilia.ui.foundation.component.FcrUISwitch;

/**
 * Binding for fcr_more_other_options_fragment.
 */
public final class FcrMoreOtherOptionsFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvMoreHostFun;

  /**
   * The six switch fields share one type and differ only by id. If the ids in the layout were
   * swapped, the code would still compile and bind cleanly, but each field would then drive a
   * different switch.
   */
  @NonNull
  public final FcrUISwitch swiMoreHideMe;

  @NonNull
  public final FcrUISwitch swiMoreHideNoVideo;

  @NonNull
  public final FcrUISwitch swiMoreJoinMute;

  @NonNull
  public final FcrUISwitch swiMoreMemberSound;

  @NonNull
  public final FcrUISwitch swiMoreShowName;

  @NonNull
  public final FcrUISwitch swiMoreSpotLight;

  @NonNull
  public final TextView tvMoreHostTitle;

  /**
   * Arguments are positional, and six of them share the FcrUISwitch type, so a reordered call
   * would still compile while wiring the wrong switch to a field.
   */
  private FcrMoreOtherOptionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull CardView cvMoreHostFun, @NonNull FcrUISwitch swiMoreHideMe, @NonNull FcrUISwitch swiMoreHideNoVideo, @NonNull FcrUISwitch swiMoreJoinMute, @NonNull FcrUISwitch swiMoreMemberSound, @NonNull FcrUISwitch swiMoreShowName, @NonNull FcrUISwitch swiMoreSpotLight, @NonNull TextView tvMoreHostTitle) {
    this.rootView = rootView;
    this.cvMoreHostFun = cvMoreHostFun;
    this.swiMoreHideMe = swiMoreHideMe;
    this.swiMoreHideNoVideo = swiMoreHideNoVideo;
    this.swiMoreJoinMute = swiMoreJoinMute;
    this.swiMoreMemberSound = swiMoreMemberSound;
    this.swiMoreShowName = swiMoreShowName;
    this.swiMoreSpotLight = swiMoreSpotLight;
    this.tvMoreHostTitle = tvMoreHostTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrMoreOtherOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attachment. The caller adds the returned root wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrMoreOtherOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root. When
    // attachToParent is true, the root is added manually afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fcr_more_other_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrMoreOtherOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById returns a generic type, so assigning its result to FcrUISwitch or CardView
    // inserts a cast. A view with the right id but the wrong class throws ClassCastException
    // instead of breaking out.
    missingId: {
      id = R.id.cv_more_host_fun;
      CardView cvMoreHostFun = ViewBindings.findChildViewById(rootView, id);
      if (cvMoreHostFun == null) {
        break missingId;
      }

      id = R.id.swi_more_hide_me;
      FcrUISwitch swiMoreHideMe = ViewBindings.findChildViewById(rootView, id);
      if (swiMoreHideMe == null) {
        break missingId;
      }

      id = R.id.swi_more_hide_no_video;
      FcrUISwitch swiMoreHideNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (swiMoreHideNoVideo == null) {
        break missingId;
      }

      id = R.id.swi_more_join_mute;
      FcrUISwitch swiMoreJoinMute = ViewBindings.findChildViewById(rootView, id);
      if (swiMoreJoinMute == null) {
        break missingId;
      }

      id = R.id.swi_more_member_sound;
      FcrUISwitch swiMoreMemberSound = ViewBindings.findChildViewById(rootView, id);
      if (swiMoreMemberSound == null) {
        break missingId;
      }

      id = R.id.swi_more_show_name;
      FcrUISwitch swiMoreShowName = ViewBindings.findChildViewById(rootView, id);
      if (swiMoreShowName == null) {
        break missingId;
      }

      id = R.id.swi_more_spot_light;
      FcrUISwitch swiMoreSpotLight = ViewBindings.findChildViewById(rootView, id);
      if (swiMoreSpotLight == null) {
        break missingId;
      }

      id = R.id.tv_more_host_title;
      TextView tvMoreHostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHostTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded, and the root cast is the last check.
      return new FcrMoreOtherOptionsFragmentBinding((LinearLayout) rootView, cvMoreHostFun, swiMoreHideMe, swiMoreHideNoVideo, swiMoreJoinMute, swiMoreMemberSound, swiMoreShowName, swiMoreSpotLight, tvMoreHostTitle);
    }
    // Only the first missing id is named. If several are absent, fixing one can expose the next on
    // the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
