/*
 * Holds typed references to the views of the activity_home layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id and hands them all to the private constructor, so a binding
 * exists only when every child was found. getRoot returns the same RelativeLayout that bind
 * received. The fields are final and set once, so a binding always points into the single view
 * tree it was built from.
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

/**
 * Home界面
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and reached through getRoot, which narrows the
   * interface's return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout homeAppointmentBtn;

  @NonNull
  public final LinearLayout homeBottom;

  @NonNull
  public final LinearLayout homeContants;

  @NonNull
  public final LinearLayout homeJoinBtn;

  @NonNull
  public final View homeLine;

  @NonNull
  public final LinearLayout homePersonalBtn;

  @NonNull
  public final LinearLayout homeSettingBtn;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final TextView tvContactsCalling;

  @NonNull
  public final TextView tvContactsSelected;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout homeAppointmentBtn,
      @NonNull LinearLayout homeBottom, @NonNull LinearLayout homeContants,
      @NonNull LinearLayout homeJoinBtn, @NonNull View homeLine,
      @NonNull LinearLayout homePersonalBtn, @NonNull LinearLayout homeSettingBtn,
      @NonNull LinearLayout llbottom, @NonNull TextView tvContactsCalling,
      @NonNull TextView tvContactsSelected) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.homeAppointmentBtn = homeAppointmentBtn;
    this.homeBottom = homeBottom;
    this.homeContants = homeContants;
    this.homeJoinBtn = homeJoinBtn;
    this.homeLine = homeLine;
    this.homePersonalBtn = homePersonalBtn;
    this.homeSettingBtn = homeSettingBtn;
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
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when a parent is given. The parent only supplies
    // layout params. Attaching is done separately below so that root is the layout's own top view;
    // with attachToRoot true, inflate would return the parent, and bind's cast would then act on
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found. The checks run in a fixed order: if both home_bottom and llbottom are absent,
    // the error names home_bottom.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_appointment_btn;
      LinearLayout homeAppointmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeAppointmentBtn == null) {
        break missingId;
      }

      id = R.id.home_bottom;
      LinearLayout homeBottom = ViewBindings.findChildViewById(rootView, id);
      if (homeBottom == null) {
        break missingId;
      }

      id = R.id.home_contants;
      LinearLayout homeContants = ViewBindings.findChildViewById(rootView, id);
      if (homeContants == null) {
        break missingId;
      }

      id = R.id.home_join_btn;
      LinearLayout homeJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeJoinBtn == null) {
        break missingId;
      }

      id = R.id.home_line;
      View homeLine = ViewBindings.findChildViewById(rootView, id);
      if (homeLine == null) {
        break missingId;
      }

      id = R.id.home_personal_btn;
      LinearLayout homePersonalBtn = ViewBindings.findChildViewById(rootView, id);
      if (homePersonalBtn == null) {
        break missingId;
      }

      id = R.id.home_setting_btn;
      LinearLayout homeSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingBtn == null) {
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

      // Throws ClassCastException if the view passed in is not a RelativeLayout, for example a
      // view from another layout.
      return new ActivityHomeBinding((RelativeLayout) rootView, fragmentContainer,
          homeAppointmentBtn, homeBottom, homeContants, homeJoinBtn, homeLine, homePersonalBtn,
          homeSettingBtn, llbottom, tvContactsCalling, tvContactsSelected);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
