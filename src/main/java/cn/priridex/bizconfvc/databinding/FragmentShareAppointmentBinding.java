/*
 * Holds typed references to the ten required child views of the fragment_share_appointment layout:
 * three EditText fields, two LinearLayouts, three RelativeLayouts and two Buttons. Each inflate
 * overload builds the tree from that layout and ends in bind. bind looks up each child by id in
 * declaration order, throws naming the first id it cannot find, and otherwise passes the views to
 * the private constructor. getRoot returns the same LinearLayout that bind received, and no
 * reference changes after construction.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class FragmentShareAppointmentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout titleAppointmentTime;

  @NonNull
  public final Button turnAddRoom;

  @NonNull
  public final RelativeLayout turnChangeThemeShare;

  @NonNull
  public final RelativeLayout turnChangeTimeZone;

  @NonNull
  public final RelativeLayout turnNumberPeople;

  @NonNull
  public final Button turnRoomList;

  /**
   * Private, so every instance comes from bind, which has already confirmed each view exists.
   */
  private FragmentShareAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull EditText editText2, @NonNull EditText editText3,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout titleAppointmentTime,
      @NonNull Button turnAddRoom, @NonNull RelativeLayout turnChangeThemeShare,
      @NonNull RelativeLayout turnChangeTimeZone, @NonNull RelativeLayout turnNumberPeople,
      @NonNull Button turnRoomList) {
    this.rootView = rootView;
    this.editText = editText;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.linearLayout = linearLayout;
    this.titleAppointmentTime = titleAppointmentTime;
    this.turnAddRoom = turnAddRoom;
    this.turnChangeThemeShare = turnChangeThemeShare;
    this.turnChangeTimeZone = turnChangeTimeZone;
    this.turnNumberPeople = turnNumberPeople;
    this.turnRoomList = turnRoomList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container is available to build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens below by
    // hand, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that lookup's id. For
    // example, if editText and editText2 are found but editText3 is not, id stays R.id.editText3
    // and the exception reports that entry.
    missingId: {
      id = R.id.editText;
      // Searches only below rootView, not rootView itself, and returns null when the id is absent.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title_appointment_time;
      LinearLayout titleAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (titleAppointmentTime == null) {
        break missingId;
      }

      id = R.id.turn_add_room;
      Button turnAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (turnAddRoom == null) {
        break missingId;
      }

      id = R.id.turn_change_theme_share;
      RelativeLayout turnChangeThemeShare = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeThemeShare == null) {
        break missingId;
      }

      id = R.id.turn_change_time_zone;
      RelativeLayout turnChangeTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (turnChangeTimeZone == null) {
        break missingId;
      }

      id = R.id.turn_number_people;
      RelativeLayout turnNumberPeople = ViewBindings.findChildViewById(rootView, id);
      if (turnNumberPeople == null) {
        break missingId;
      }

      id = R.id.turn_room_list;
      Button turnRoomList = ViewBindings.findChildViewById(rootView, id);
      if (turnRoomList == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Several parameters share a type, so the
      // argument order here must match the constructor's parameter order.
      return new FragmentShareAppointmentBinding((LinearLayout) rootView, editText, editText2,
          editText3, linearLayout, titleAppointmentTime, turnAddRoom, turnChangeThemeShare,
          turnChangeTimeZone, turnNumberPeople, turnRoomList);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
