/*
 * Gives typed access to the views of the fragment_join layout, either by inflating that layout or
 * by wrapping a root that is already inflated. Both inflate overloads end in bind, which fetches
 * ten children by id in a fixed order. It passes them, with the root, to the private constructor,
 * so an instance exists only when every view was found. Apart from these final references into one
 * view tree, the holder keeps no state.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class FragmentJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final FrameLayout btnMeetingList;

  @NonNull
  public final RelativeLayout connectVoice;

  @NonNull
  public final EditText editMeetingid;

  @NonNull
  public final EditText editUsername;

  /**
   * bind fills this with the root itself rather than looking it up by id, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout fragmentJoinView;

  @NonNull
  public final ImageView joinCheckboxConnectVoiceChecked;

  @NonNull
  public final ImageView joinCheckboxOpenVideoChecked;

  @NonNull
  public final RelativeLayout meetigListBackground;

  @NonNull
  public final ImageView meetingIdsPopwindow;

  @NonNull
  public final RelativeLayout openVideo;

  /**
   * The constructor is private, so instances come only from bind (directly or through inflate),
   * and bind passes no null argument.
   */
  private FragmentJoinBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoin,
      @NonNull FrameLayout btnMeetingList, @NonNull RelativeLayout connectVoice,
      @NonNull EditText editMeetingid, @NonNull EditText editUsername,
      @NonNull LinearLayout fragmentJoinView, @NonNull ImageView joinCheckboxConnectVoiceChecked,
      @NonNull ImageView joinCheckboxOpenVideoChecked, @NonNull RelativeLayout meetigListBackground,
      @NonNull ImageView meetingIdsPopwindow, @NonNull RelativeLayout openVideo) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnMeetingList = btnMeetingList;
    this.connectVoice = connectVoice;
    this.editMeetingid = editMeetingid;
    this.editUsername = editUsername;
    this.fragmentJoinView = fragmentJoinView;
    this.joinCheckboxConnectVoiceChecked = joinCheckboxConnectVoiceChecked;
    this.joinCheckboxOpenVideoChecked = joinCheckboxOpenVideoChecked;
    this.meetigListBackground = meetigListBackground;
    this.meetingIdsPopwindow = meetingIdsPopwindow;
    this.openVideo = openVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied to the root and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. If it were
    // true, inflate would return the parent instead of the new root, and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.fragment_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a view is missing, the exception is thrown while the root
    // is already attached to parent.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because bind casts it for fragmentJoinView and again for the
   * constructor; a root of any other type throws ClassCastException.
   */
  @NonNull
  public static FragmentJoinBinding bind(@NonNull View rootView) {
    // The id of the view looked up last is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id.
    // Only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.btn_join;
      // If a view with this id exists but is not a Button, the implicit generic cast throws
      // ClassCastException instead of breaking out.
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_meeting_list;
      FrameLayout btnMeetingList = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingList == null) {
        break missingId;
      }

      id = R.id.connect_voice;
      RelativeLayout connectVoice = ViewBindings.findChildViewById(rootView, id);
      if (connectVoice == null) {
        break missingId;
      }

      id = R.id.edit_meetingid;
      EditText editMeetingid = ViewBindings.findChildViewById(rootView, id);
      if (editMeetingid == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      // This cast comes after the first five lookups, so a root that is not a LinearLayout fails
      // here only if those five ids were all found first.
      LinearLayout fragmentJoinView = (LinearLayout) rootView;

      id = R.id.join_checkbox_connect_voice_checked;
      ImageView joinCheckboxConnectVoiceChecked = ViewBindings.findChildViewById(rootView, id);
      if (joinCheckboxConnectVoiceChecked == null) {
        break missingId;
      }

      id = R.id.join_checkbox_open_video_checked;
      ImageView joinCheckboxOpenVideoChecked = ViewBindings.findChildViewById(rootView, id);
      if (joinCheckboxOpenVideoChecked == null) {
        break missingId;
      }

      id = R.id.meetig_list_background;
      RelativeLayout meetigListBackground = ViewBindings.findChildViewById(rootView, id);
      if (meetigListBackground == null) {
        break missingId;
      }

      id = R.id.meeting_ids_popwindow;
      ImageView meetingIdsPopwindow = ViewBindings.findChildViewById(rootView, id);
      if (meetingIdsPopwindow == null) {
        break missingId;
      }

      id = R.id.open_video;
      RelativeLayout openVideo = ViewBindings.findChildViewById(rootView, id);
      if (openVideo == null) {
        break missingId;
      }

      // This return runs only after all ten lookups succeed. rootView is cast again for the
      // private root field.
      return new FragmentJoinBinding((LinearLayout) rootView, btnJoin, btnMeetingList, connectVoice,
          editMeetingid, editUsername, fragmentJoinView, joinCheckboxConnectVoiceChecked,
          joinCheckboxOpenVideoChecked, meetigListBackground, meetingIdsPopwindow, openVideo);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. It
    // runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported, as a name such as
    // "cn.priridex.bizconfvc:id/btn_join". Once one id is missing, no later id is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
