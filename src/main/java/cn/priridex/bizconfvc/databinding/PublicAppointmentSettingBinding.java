/*
 * Wraps the public_appointment_setting layout in a holder that exposes 35 of its views as typed
 * public fields beside the root LinearLayout. Either inflate overload builds the tree and passes
 * the root to bind, which looks up every ID in one fixed sequence. bind returns an instance only
 * when all of them are found. Because the constructor is private and only bind calls it, every
 * instance holds non-null references that are set once and never reassigned. A view found under
 * the wrong type fails with ClassCastException, while an absent one ends the lookups and raises
 * NullPointerException carrying that ID's resource name.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.im.view.SwitchButton;

public final class PublicAppointmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it receives, so the layout's top
   * element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the 35 view fields. bind fills each one from the ID that matches the field name with
   * underscores turned into camel case, so cb_livecompany gives cbLivecompany and et_livingUrl
   * gives etLivingUrl.
   */
  @NonNull
  public final CheckBox cbLivecompany;

  @NonNull
  public final CheckBox cbLivediytuiliu;

  @NonNull
  public final TextView confPassword;

  /**
   * Three EditText fields hold the widgets themselves, so reading their text gives the contents at
   * the moment of the read, not a value captured during binding.
   */
  @NonNull
  public final EditText etLivingUrl;

  @NonNull
  public final EditText etVideoStreamSecretKey;

  @NonNull
  public final EditText etVideoStreamUrl;

  /**
   * Four LinearLayout containers found inside the tree. They are distinct from rootView, because
   * the lookup searches only below the root and never matches the root itself.
   */
  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llLivecompany;

  @NonNull
  public final LinearLayout llLivediytuiliu;

  @NonNull
  public final LinearLayout llLivediytuiliudata;

  @NonNull
  public final TextView mTv;

  /**
   * Eight RelativeLayout rows start here. turnHostPassword further down is also a RelativeLayout,
   * as its lookup in bind shows.
   */
  @NonNull
  public final RelativeLayout rlCheckTime;

  @NonNull
  public final RelativeLayout rlConurrenceSetconfparties;

  @NonNull
  public final RelativeLayout rlInteractivelive;

  @NonNull
  public final RelativeLayout rlInterpretation;

  @NonNull
  public final RelativeLayout rlLoginzoom;

  @NonNull
  public final RelativeLayout rlMaxSelectParties;

  @NonNull
  public final RelativeLayout rlWaitingroom;

  @NonNull
  public final RelativeLayout rlWatermark;

  /**
   * Eight SwitchButton fields follow. bind requires each of them, so the layout cannot be bound if
   * any single switch is removed or its ID renamed.
   */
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

  /**
   * Two ImageView fields. bind only checks that they exist with the right type and leaves their
   * drawables as the layout set them.
   */
  @NonNull
  public final ImageView turnChangePasswordArrow;

  @NonNull
  public final ImageView turnConfpartiesArrow;

  @NonNull
  public final RelativeLayout turnHostPassword;

  /**
   * The last four fields are TextViews. tvShowHide is the final lookup in bind, so it is reached
   * only when all 34 earlier IDs were found.
   */
  @NonNull
  public final TextView tvAvailableHours;

  @NonNull
  public final TextView tvConcurrenceConfparties;

  @NonNull
  public final TextView tvMaxParties;

  @NonNull
  public final TextView tvShowHide;

  /**
   * Only bind calls this constructor, and only after all 35 lookups succeeded. It assigns each
   * argument to the field of the same name without further checks.
   */
  private PublicAppointmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLivecompany, @NonNull CheckBox cbLivediytuiliu,
      @NonNull TextView confPassword, @NonNull EditText etLivingUrl,
      @NonNull EditText etVideoStreamSecretKey, @NonNull EditText etVideoStreamUrl,
      @NonNull LinearLayout llLive, @NonNull LinearLayout llLivecompany,
      @NonNull LinearLayout llLivediytuiliu, @NonNull LinearLayout llLivediytuiliudata,
      @NonNull TextView mTv, @NonNull RelativeLayout rlCheckTime,
      @NonNull RelativeLayout rlConurrenceSetconfparties, @NonNull RelativeLayout rlInteractivelive,
      @NonNull RelativeLayout rlInterpretation, @NonNull RelativeLayout rlLoginzoom,
      @NonNull RelativeLayout rlMaxSelectParties, @NonNull RelativeLayout rlWaitingroom,
      @NonNull RelativeLayout rlWatermark, @NonNull SwitchButton sbAllowFrontModerator,
      @NonNull SwitchButton sbHostVideoOpen, @NonNull SwitchButton sbInteractivelive,
      @NonNull SwitchButton sbInterpretation, @NonNull SwitchButton sbLoginzoom,
      @NonNull SwitchButton sbParticipantsVideoOpen, @NonNull SwitchButton sbWaitingroom,
      @NonNull SwitchButton sbWatermark, @NonNull TextView textView,
      @NonNull ImageView turnChangePasswordArrow, @NonNull ImageView turnConfpartiesArrow,
      @NonNull RelativeLayout turnHostPassword, @NonNull TextView tvAvailableHours,
      @NonNull TextView tvConcurrenceConfparties, @NonNull TextView tvMaxParties,
      @NonNull TextView tvShowHide) {
    this.rootView = rootView;
    this.cbLivecompany = cbLivecompany;
    this.cbLivediytuiliu = cbLivediytuiliu;
    this.confPassword = confPassword;
    this.etLivingUrl = etLivingUrl;
    this.etVideoStreamSecretKey = etVideoStreamSecretKey;
    this.etVideoStreamUrl = etVideoStreamUrl;
    this.llLive = llLive;
    this.llLivecompany = llLivecompany;
    this.llLivediytuiliu = llLivediytuiliu;
    this.llLivediytuiliudata = llLivediytuiliudata;
    this.mTv = mTv;
    this.rlCheckTime = rlCheckTime;
    this.rlConurrenceSetconfparties = rlConurrenceSetconfparties;
    this.rlInteractivelive = rlInteractivelive;
    this.rlInterpretation = rlInterpretation;
    this.rlLoginzoom = rlLoginzoom;
    this.rlMaxSelectParties = rlMaxSelectParties;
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
    this.turnChangePasswordArrow = turnChangePasswordArrow;
    this.turnConfpartiesArrow = turnConfpartiesArrow;
    this.turnHostPassword = turnHostPassword;
    this.tvAvailableHours = tvAvailableHours;
    this.tvConcurrenceConfparties = tvConcurrenceConfparties;
    this.tvMaxParties = tvMaxParties;
    this.tvShowHide = tvShowHide;
  }

  /**
   * Always returns the LinearLayout given to the constructor, the top of the tree that every other
   * field lives in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The root's layout_ attributes then have no parent to produce
   * LayoutParams from, so the caller must supply params if it later adds the root to a container.
   */
  @NonNull
  public static PublicAppointmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicAppointmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false. When parent is given, it only provides
    // LayoutParams for the root, and the addView step below does the attaching.
    View root = inflater.inflate(R.layout.public_appointment_setting, parent, false);
    // Requires a non-null parent. With attachToParent true and parent null, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static PublicAppointmentSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is reassigned before each lookup, so on failure
    // it names the first ID that was not found.
    int id;
    // Labeled block. Each failed lookup breaks out to the error path below and skips the later
    // lookups, so only the full sequence reaches the return inside.
    missingId: {
      id = R.id.cb_livecompany;
      // findChildViewById calls findViewById on each child of rootView in order and returns the
      // first match. It returns null if rootView is not a ViewGroup, so in that case this first
      // lookup already fails.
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

      id = R.id.mTv;
      TextView mTv = ViewBindings.findChildViewById(rootView, id);
      if (mTv == null) {
        break missingId;
      }

      id = R.id.rlCheckTime;
      RelativeLayout rlCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckTime == null) {
        break missingId;
      }

      id = R.id.rl_conurrence_setconfparties;
      RelativeLayout rlConurrenceSetconfparties = ViewBindings.findChildViewById(rootView, id);
      if (rlConurrenceSetconfparties == null) {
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

      id = R.id.rlMaxSelectParties;
      RelativeLayout rlMaxSelectParties = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxSelectParties == null) {
        break missingId;
      }

      id = R.id.rl_waitingroom;
      RelativeLayout rlWaitingroom = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitingroom == null) {
        break missingId;
      }

      // Example: a layout that has every earlier ID but lacks rl_watermark stops here with id
      // still set to R.id.rl_watermark. The 16 lookups after it never run, and the message ends in
      // id/rl_watermark.
      id = R.id.rl_watermark;
      RelativeLayout rlWatermark = ViewBindings.findChildViewById(rootView, id);
      if (rlWatermark == null) {
        break missingId;
      }

      // SwitchButton comes from cn.priridex.bvnext.im.view. The view in the layout under each sb_
      // ID must be that class or a subclass, or the assignment throws ClassCastException.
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

      id = R.id.turn_change_password_arrow;
      ImageView turnChangePasswordArrow = ViewBindings.findChildViewById(rootView, id);
      if (turnChangePasswordArrow == null) {
        break missingId;
      }

      id = R.id.turn_confparties_arrow;
      ImageView turnConfpartiesArrow = ViewBindings.findChildViewById(rootView, id);
      if (turnConfpartiesArrow == null) {
        break missingId;
      }

      // turnHostPassword is bound as a RelativeLayout, unlike the two ImageView arrows before it,
      // so the layout element must match that type.
      id = R.id.turn_host_password;
      RelativeLayout turnHostPassword = ViewBindings.findChildViewById(rootView, id);
      if (turnHostPassword == null) {
        break missingId;
      }

      id = R.id.tvAvailableHours;
      TextView tvAvailableHours = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableHours == null) {
        break missingId;
      }

      id = R.id.tv_concurrence_confparties;
      TextView tvConcurrenceConfparties = ViewBindings.findChildViewById(rootView, id);
      if (tvConcurrenceConfparties == null) {
        break missingId;
      }

      id = R.id.tvMaxParties;
      TextView tvMaxParties = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxParties == null) {
        break missingId;
      }

      id = R.id.tv_show_hide;
      TextView tvShowHide = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHide == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null. The cast throws ClassCastException if
      // rootView is a ViewGroup other than LinearLayout.
      return new PublicAppointmentSettingBinding((LinearLayout) rootView, cbLivecompany,
          cbLivediytuiliu, confPassword, etLivingUrl, etVideoStreamSecretKey, etVideoStreamUrl,
          llLive, llLivecompany, llLivediytuiliu, llLivediytuiliudata, mTv, rlCheckTime,
          rlConurrenceSetconfparties, rlInteractivelive, rlInterpretation, rlLoginzoom,
          rlMaxSelectParties, rlWaitingroom, rlWatermark, sbAllowFrontModerator, sbHostVideoOpen,
          sbInteractivelive, sbInterpretation, sbLoginzoom, sbParticipantsVideoOpen,
          sbWaitingroom, sbWatermark, textView, turnChangePasswordArrow, turnConfpartiesArrow,
          turnHostPassword, tvAvailableHours, tvConcurrenceConfparties, tvMaxParties, tvShowHide);
    }
    // getResourceName gives the full package:type/entry name. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers need no throws clause.
    // The message tells which layout ID could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
