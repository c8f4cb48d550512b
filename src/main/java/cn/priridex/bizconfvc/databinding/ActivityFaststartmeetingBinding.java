/*
 * Binds the activity_faststartmeeting layout to fourteen child views of a LinearLayout root: one
 * Button, two EditTexts, four RelativeLayouts, one ImageView and six TextViews. inflate produces
 * the view tree and hands its root to bind. bind looks up each view by ID in a fixed order and
 * either builds the binding with all of them or throws, naming the first missing ID. After
 * construction, callers use the public final fields and getRoot and never repeat a lookup.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityFaststartmeetingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view given to bind, so the layout's root must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFastStartMeeting;

  @NonNull
  public final EditText etMeetingname;

  @NonNull
  public final EditText etMeetingpwd;

  @NonNull
  public final RelativeLayout rlConurrenceSetconfparties;

  @NonNull
  public final RelativeLayout rlMaxSelectParties;

  @NonNull
  public final RelativeLayout rlMeetingnum;

  @NonNull
  public final RelativeLayout rlMeetingtime;

  @NonNull
  public final ImageView turnConfpartiesArrow;

  @NonNull
  public final TextView turnMeetingSetting;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvConcurrenceConfparties;

  @NonNull
  public final TextView tvMaxParties;

  @NonNull
  public final TextView tvMeetingNum;

  @NonNull
  public final TextView tvMeetinglenth;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed a null
   * check there.
   */
  private ActivityFaststartmeetingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFastStartMeeting, @NonNull EditText etMeetingname,
      @NonNull EditText etMeetingpwd, @NonNull RelativeLayout rlConurrenceSetconfparties,
      @NonNull RelativeLayout rlMaxSelectParties, @NonNull RelativeLayout rlMeetingnum,
      @NonNull RelativeLayout rlMeetingtime, @NonNull ImageView turnConfpartiesArrow,
      @NonNull TextView turnMeetingSetting, @NonNull TextView tv,
      @NonNull TextView tvConcurrenceConfparties, @NonNull TextView tvMaxParties,
      @NonNull TextView tvMeetingNum, @NonNull TextView tvMeetinglenth) {
    this.rootView = rootView;
    this.btnFastStartMeeting = btnFastStartMeeting;
    this.etMeetingname = etMeetingname;
    this.etMeetingpwd = etMeetingpwd;
    this.rlConurrenceSetconfparties = rlConurrenceSetconfparties;
    this.rlMaxSelectParties = rlMaxSelectParties;
    this.rlMeetingnum = rlMeetingnum;
    this.rlMeetingtime = rlMeetingtime;
    this.turnConfpartiesArrow = turnConfpartiesArrow;
    this.turnMeetingSetting = turnMeetingSetting;
    this.tv = tv;
    this.tvConcurrenceConfparties = tvConcurrenceConfparties;
    this.tvMaxParties = tvMaxParties;
    this.tvMeetingNum = tvMeetingNum;
    this.tvMeetinglenth = tvMeetinglenth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are not applied against a container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityFaststartmeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityFaststartmeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. root is then the layout's own root, which
    // is what bind expects, rather than the parent the inflater would return after attaching.
    View root = inflater.inflate(R.layout.activity_faststartmeeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaststartmeetingBinding bind(@NonNull View rootView) {
    // Each step writes its ID into id before searching, so when a lookup returns null and the
    // block is left, id names exactly that view.
    int id;
    missingId: {
      // First ID checked. If several are missing, the error names the earliest one in this
      // sequence. For example, a layout lacking both et_meetingpwd and tv_meeting_num reports
      // et_meetingpwd.
      id = R.id.btn_fastStartMeeting;
      Button btnFastStartMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnFastStartMeeting == null) {
        break missingId;
      }

      id = R.id.et_meetingname;
      EditText etMeetingname = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingname == null) {
        break missingId;
      }

      id = R.id.et_meetingpwd;
      EditText etMeetingpwd = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingpwd == null) {
        break missingId;
      }

      id = R.id.rl_conurrence_setconfparties;
      RelativeLayout rlConurrenceSetconfparties = ViewBindings.findChildViewById(rootView, id);
      if (rlConurrenceSetconfparties == null) {
        break missingId;
      }

      id = R.id.rlMaxSelectParties;
      RelativeLayout rlMaxSelectParties = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxSelectParties == null) {
        break missingId;
      }

      id = R.id.rl_meetingnum;
      RelativeLayout rlMeetingnum = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetingnum == null) {
        break missingId;
      }

      id = R.id.rl_meetingtime;
      RelativeLayout rlMeetingtime = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetingtime == null) {
        break missingId;
      }

      id = R.id.turn_confparties_arrow;
      ImageView turnConfpartiesArrow = ViewBindings.findChildViewById(rootView, id);
      if (turnConfpartiesArrow == null) {
        break missingId;
      }

      id = R.id.turn_meeting_setting;
      TextView turnMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (turnMeetingSetting == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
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

      id = R.id.tv_meeting_num;
      TextView tvMeetingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNum == null) {
        break missingId;
      }

      id = R.id.tv_meetinglenth;
      TextView tvMeetinglenth = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetinglenth == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A non-LinearLayout root
      // therefore surfaces as a ClassCastException, not as the missing-view error.
      return new ActivityFaststartmeetingBinding((LinearLayout) rootView, btnFastStartMeeting,
          etMeetingname, etMeetingpwd, rlConurrenceSetconfparties, rlMaxSelectParties,
          rlMeetingnum, rlMeetingtime, turnConfpartiesArrow, turnMeetingSetting, tv,
          tvConcurrenceConfparties, tvMaxParties, tvMeetingNum, tvMeetinglenth);
    }
    // Converts the failed numeric ID into its full resource name, so the message shows the name of
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on every bind of a layout without one of these IDs. It is unchecked, so callers need
    // not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
