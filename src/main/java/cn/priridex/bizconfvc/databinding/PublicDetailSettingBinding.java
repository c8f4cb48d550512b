/*
 * Holds typed references to the views of the public_detail_setting layout, so callers can reach
 * its check boxes, text fields, SwitchButton toggles and row containers without looking each one
 * up. Both inflate overloads end in bind. bind finds each view by id under the root, stops at the
 * first id it cannot find, and throws a NullPointerException that names it. Only when every lookup
 * succeeds does it call the private constructor. The object keeps nothing but these final
 * references, so one binding serves the whole life of its inflated tree.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.SwitchButton;

/**
 * Instances are built only through bind, so every public field is non-null for the life of the
 * object and refers to a view inside the tree that getRoot returns.
 */
public final class PublicDetailSettingBinding implements ViewBinding {
  /**
   * The root LinearLayout of the inflated tree. bind casts the passed view to this type, so a
   * layout with a different root type fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLivecompany;

  @NonNull
  public final CheckBox cbLivediytuiliu;

  @NonNull
  public final TextView confPassword;

  /**
   * Same object as rootView. bind assigns the root itself here instead of searching for a child,
   * so any change made through detailSetting applies to the whole layout.
   */
  @NonNull
  public final LinearLayout detailSetting;

  @NonNull
  public final EditText etLivingUrl;

  @NonNull
  public final EditText etVideoStreamSecretKey;

  @NonNull
  public final EditText etVideoStreamUrl;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llLivecompany;

  @NonNull
  public final LinearLayout llLivediytuiliu;

  @NonNull
  public final LinearLayout llLivediytuiliudata;

  @NonNull
  public final RelativeLayout rlInteractivelive;

  @NonNull
  public final RelativeLayout rlInterpretation;

  @NonNull
  public final RelativeLayout rlLoginzoom;

  @NonNull
  public final RelativeLayout rlWaitingroom;

  @NonNull
  public final RelativeLayout rlWatermark;

  @NonNull
  public final SwitchButton sbAllowFrontModerator;

  @NonNull
  public final SwitchButton sbHostVideoOpen;

  @NonNull
  public final SwitchButton sbInteractivelive;

  @NonNull
  public final SwitchButton sbInterpretation;

  @NonNull
  public final SwitchButton sbLoginzoom;

  @NonNull
  public final SwitchButton sbParticipantsVideoOpen;

  @NonNull
  public final SwitchButton sbWaitingroom;

  @NonNull
  public final SwitchButton sbWatermark;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout turnHostPassword;

  @NonNull
  public final TextView tvShowHide;

  /**
   * Private, so only bind can build an instance, and only after all lookups succeed. Many
   * parameters share a type, so the argument order here and in bind's call must agree; a swap
   * would compile and leave fields pointing at the wrong views.
   */
  private PublicDetailSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLivecompany, @NonNull CheckBox cbLivediytuiliu,
      @NonNull TextView confPassword, @NonNull LinearLayout detailSetting,
      @NonNull EditText etLivingUrl, @NonNull EditText etVideoStreamSecretKey,
      @NonNull EditText etVideoStreamUrl, @NonNull LinearLayout llLive,
      @NonNull LinearLayout llLivecompany, @NonNull LinearLayout llLivediytuiliu,
      @NonNull LinearLayout llLivediytuiliudata, @NonNull RelativeLayout rlInteractivelive,
      @NonNull RelativeLayout rlInterpretation, @NonNull RelativeLayout rlLoginzoom,
      @NonNull RelativeLayout rlWaitingroom, @NonNull RelativeLayout rlWatermark,
      @NonNull SwitchButton sbAllowFrontModerator, @NonNull SwitchButton sbHostVideoOpen,
      @NonNull SwitchButton sbInteractivelive, @NonNull SwitchButton sbInterpretation,
      @NonNull SwitchButton sbLoginzoom, @NonNull SwitchButton sbParticipantsVideoOpen,
      @NonNull SwitchButton sbWaitingroom, @NonNull SwitchButton sbWatermark,
      @NonNull TextView textView, @NonNull RelativeLayout turnHostPassword,
      @NonNull TextView tvShowHide) {
    this.rootView = rootView;
    this.cbLivecompany = cbLivecompany;
    this.cbLivediytuiliu = cbLivediytuiliu;
    this.confPassword = confPassword;
    this.detailSetting = detailSetting;
    this.etLivingUrl = etLivingUrl;
    this.etVideoStreamSecretKey = etVideoStreamSecretKey;
    this.etVideoStreamUrl = etVideoStreamUrl;
    this.llLive = llLive;
    this.llLivecompany = llLivecompany;
    this.llLivediytuiliu = llLivediytuiliu;
    this.llLivediytuiliudata = llLivediytuiliudata;
    this.rlInteractivelive = rlInteractivelive;
    this.rlInterpretation = rlInterpretation;
    this.rlLoginzoom = rlLoginzoom;
    this.rlWaitingroom = rlWaitingroom;
    this.rlWatermark = rlWatermark;
    this.sbAllowFrontModerator = sbAllowFrontModerator;
    this.sbHostVideoOpen = sbHostVideoOpen;
    this.sbInteractivelive = sbInteractivelive;
    this.sbInterpretation = sbInterpretation;
    this.sbLoginzoom = sbLoginzoom;
    this.sbParticipantsVideoOpen = sbParticipantsVideoOpen;
    this.sbWaitingroom = sbWaitingroom;
    this.sbWatermark = sbWatermark;
    this.textView = textView;
    this.turnHostPassword = turnHostPassword;
    this.tvShowHide = tvShowHide;
  }

  /**
   * Returns the LinearLayout that bind received. This is the view to attach or display, and it is
   * the same object as detailSetting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root is created with no parent, so it gets no
   * layout params from a container and is not attached.
   */
  @NonNull
  public static PublicDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attach flag is always false, so the parent only supplies layout params; the
   * root is then added by hand when requested. If attachToParent is true, parent must be non-null
   * because addView is called on it. Either way the result comes from bind, so a missing view
   * still throws.
   */
  @NonNull
  public static PublicDetailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params from it even though the view is not
    // attached at this step.
    View root = inflater.inflate(R.layout.public_detail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. On the first null it breaks out with id still
   * holding that child's id. Example: if only tv_show_hide is absent, all earlier lookups succeed,
   * the last break runs with id equal to R.id.tv_show_hide, and the exception names that view.
   */
  @NonNull
  public static PublicDetailSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The block can only be left by the return at its end or by a break. Reaching the statements
    // after it therefore means some lookup failed.
    missingId: {
      id = R.id.cb_livecompany;
      // findChildViewById searches the views below rootView and yields null when no view has this
      // id. The result is assigned straight to the declared type, so a view of another class with
      // this id fails with a ClassCastException instead.
      CheckBox cbLivecompany = ViewBindings.findChildViewById(rootView, id);
      if (cbLivecompany == null) {
        break missingId;
      }

      id = R.id.cb_livediytuiliu;
      CheckBox cbLivediytuiliu = ViewBindings.findChildViewById(rootView, id);
      if (cbLivediytuiliu == null) {
        break missingId;
      }

      id = R.id.conf_password;
      TextView confPassword = ViewBindings.findChildViewById(rootView, id);
      if (confPassword == null) {
        break missingId;
      }

      // Not a lookup. The root itself is taken as detailSetting, so id is not updated and no null
      // check is needed; the cast requires the root to be a LinearLayout.
      LinearLayout detailSetting = (LinearLayout) rootView;

      id = R.id.et_livingUrl;
      EditText etLivingUrl = ViewBindings.findChildViewById(rootView, id);
      if (etLivingUrl == null) {
        break missingId;
      }

      id = R.id.et_videoStreamSecretKey;
      EditText etVideoStreamSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (etVideoStreamSecretKey == null) {
        break missingId;
      }

      id = R.id.et_videoStreamUrl;
      EditText etVideoStreamUrl = ViewBindings.findChildViewById(rootView, id);
      if (etVideoStreamUrl == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_livecompany;
      LinearLayout llLivecompany = ViewBindings.findChildViewById(rootView, id);
      if (llLivecompany == null) {
        break missingId;
      }

      id = R.id.ll_livediytuiliu;
      LinearLayout llLivediytuiliu = ViewBindings.findChildViewById(rootView, id);
      if (llLivediytuiliu == null) {
        break missingId;
      }

      id = R.id.ll_livediytuiliudata;
      LinearLayout llLivediytuiliudata = ViewBindings.findChildViewById(rootView, id);
      if (llLivediytuiliudata == null) {
        break missingId;
      }

      id = R.id.rl_interactivelive;
      RelativeLayout rlInteractivelive = ViewBindings.findChildViewById(rootView, id);
      if (rlInteractivelive == null) {
        break missingId;
      }

      id = R.id.rl_interpretation;
      RelativeLayout rlInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (rlInterpretation == null) {
        break missingId;
      }

      id = R.id.rl_loginzoom;
      RelativeLayout rlLoginzoom = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginzoom == null) {
        break missingId;
      }

      id = R.id.rl_waitingroom;
      RelativeLayout rlWaitingroom = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitingroom == null) {
        break missingId;
      }

      id = R.id.rl_watermark;
      RelativeLayout rlWatermark = ViewBindings.findChildViewById(rootView, id);
      if (rlWatermark == null) {
        break missingId;
      }

      id = R.id.sb_allow_front_moderator;
      SwitchButton sbAllowFrontModerator = ViewBindings.findChildViewById(rootView, id);
      if (sbAllowFrontModerator == null) {
        break missingId;
      }

      id = R.id.sb_host_video_open;
      SwitchButton sbHostVideoOpen = ViewBindings.findChildViewById(rootView, id);
      if (sbHostVideoOpen == null) {
        break missingId;
      }

      id = R.id.sb_interactivelive;
      SwitchButton sbInteractivelive = ViewBindings.findChildViewById(rootView, id);
      if (sbInteractivelive == null) {
        break missingId;
      }

      id = R.id.sb_interpretation;
      SwitchButton sbInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (sbInterpretation == null) {
        break missingId;
      }

      id = R.id.sb_loginzoom;
      SwitchButton sbLoginzoom = ViewBindings.findChildViewById(rootView, id);
      if (sbLoginzoom == null) {
        break missingId;
      }

      id = R.id.sb_participants_video_open;
      SwitchButton sbParticipantsVideoOpen = ViewBindings.findChildViewById(rootView, id);
      if (sbParticipantsVideoOpen == null) {
        break missingId;
      }

      id = R.id.sb_waitingroom;
      SwitchButton sbWaitingroom = ViewBindings.findChildViewById(rootView, id);
      if (sbWaitingroom == null) {
        break missingId;
      }

      id = R.id.sb_watermark;
      SwitchButton sbWatermark = ViewBindings.findChildViewById(rootView, id);
      if (sbWatermark == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.turn_host_password;
      RelativeLayout turnHostPassword = ViewBindings.findChildViewById(rootView, id);
      if (turnHostPassword == null) {
        break missingId;
      }

      id = R.id.tv_show_hide;
      TextView tvShowHide = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHide == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. rootView is cast again for the
      // rootView field, so it and detailSetting are one object.
      return new PublicDetailSettingBinding((LinearLayout) rootView, cbLivecompany, cbLivediytuiliu,
          confPassword, detailSetting, etLivingUrl, etVideoStreamSecretKey, etVideoStreamUrl,
          llLive, llLivecompany, llLivediytuiliu, llLivediytuiliudata, rlInteractivelive,
          rlInterpretation, rlLoginzoom, rlWaitingroom, rlWatermark, sbAllowFrontModerator,
          sbHostVideoOpen, sbInteractivelive, sbInterpretation, sbLoginzoom,
          sbParticipantsVideoOpen, sbWaitingroom, sbWatermark, textView, turnHostPassword,
          tvShowHide);
    }
    // id still holds the id of the failed lookup. getResourceName turns it into a full resource
    // name, so the message ends in id/rl_watermark when that row is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
