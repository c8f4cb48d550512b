/*
 * Wraps the appointment-success dialog layout, whose root is a RelativeLayout, and exposes its
 * text view, eight buttons and three included gray-line sub-layouts as final fields. Either
 * inflate overload builds the view tree from R.layout.public_dialog_appointment_success_exclusive
 * and hands it to bind. bind looks up each child by id in a fixed order. It either returns a fully
 * populated instance or throws, naming the first absent id. Once built, an instance holds no other
 * state, and each field keeps pointing at the same view.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * The constructor is private, so instances come only from bind, and each one has all thirteen
 * references set.
 */
public final class PublicDialogAppointmentSuccessExclusiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appointmentSuccess;

  @NonNull
  public final Button btnAddtoCalendar;

  @NonNull
  public final Button btnInviteBvrooms;

  @NonNull
  public final Button cancelInvitation;

  @NonNull
  public final Button copyMsg;

  /**
   * Holds the binding of an included layout rather than a plain View, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final PublicGraylineBinding includeEmail;

  @NonNull
  public final PublicGraylineBinding includeMessage;

  @NonNull
  public final PublicGraylineBinding includeWx;

  @NonNull
  public final Button invitationByCompany;

  @NonNull
  public final Button invitationByEmail;

  @NonNull
  public final Button invitationByMessage;

  @NonNull
  public final Button invitationByWx;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs.
   */
  private PublicDialogAppointmentSuccessExclusiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appointmentSuccess, @NonNull Button btnAddtoCalendar,
      @NonNull Button btnInviteBvrooms, @NonNull Button cancelInvitation,
      @NonNull Button copyMsg, @NonNull PublicGraylineBinding includeEmail,
      @NonNull PublicGraylineBinding includeMessage, @NonNull PublicGraylineBinding includeWx,
      @NonNull Button invitationByCompany, @NonNull Button invitationByEmail,
      @NonNull Button invitationByMessage, @NonNull Button invitationByWx) {
    this.rootView = rootView;
    this.appointmentSuccess = appointmentSuccess;
    this.btnAddtoCalendar = btnAddtoCalendar;
    this.btnInviteBvrooms = btnInviteBvrooms;
    this.cancelInvitation = cancelInvitation;
    this.copyMsg = copyMsg;
    this.includeEmail = includeEmail;
    this.includeMessage = includeMessage;
    this.includeWx = includeWx;
    this.invitationByCompany = invitationByCompany;
    this.invitationByEmail = invitationByEmail;
    this.invitationByMessage = invitationByMessage;
    this.invitationByWx = invitationByWx;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogAppointmentSuccessExclusiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, and the root is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogAppointmentSuccessExclusiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params and return the layout's
    // own root. With true it would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.public_dialog_appointment_success_exclusive, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogAppointmentSuccessExclusiveBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent only the first is
      // reported. For example, if both btn_addtoCalendar and copy_msg are gone, the message names
      // btn_addtoCalendar.
      id = R.id.appointment_success;
      TextView appointmentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (appointmentSuccess == null) {
        break missingId;
      }

      id = R.id.btn_addtoCalendar;
      Button btnAddtoCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtoCalendar == null) {
        break missingId;
      }

      id = R.id.btn_invite_bvrooms;
      Button btnInviteBvrooms = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteBvrooms == null) {
        break missingId;
      }

      id = R.id.cancel_invitation;
      Button cancelInvitation = ViewBindings.findChildViewById(rootView, id);
      if (cancelInvitation == null) {
        break missingId;
      }

      id = R.id.copy_msg;
      Button copyMsg = ViewBindings.findChildViewById(rootView, id);
      if (copyMsg == null) {
        break missingId;
      }

      id = R.id.include_email;
      View includeEmail = ViewBindings.findChildViewById(rootView, id);
      if (includeEmail == null) {
        break missingId;
      }
      // An include tag's id is applied to the included layout's root, so that root is what
      // PublicGraylineBinding binds. The null check above has to come first, because bind takes a
      // non-null view.
      PublicGraylineBinding binding_includeEmail = PublicGraylineBinding.bind(includeEmail);

      id = R.id.include_message;
      View includeMessage = ViewBindings.findChildViewById(rootView, id);
      if (includeMessage == null) {
        break missingId;
      }
      PublicGraylineBinding binding_includeMessage = PublicGraylineBinding.bind(includeMessage);

      id = R.id.include_wx;
      View includeWx = ViewBindings.findChildViewById(rootView, id);
      if (includeWx == null) {
        break missingId;
      }
      PublicGraylineBinding binding_includeWx = PublicGraylineBinding.bind(includeWx);

      id = R.id.invitation_by_company;
      Button invitationByCompany = ViewBindings.findChildViewById(rootView, id);
      if (invitationByCompany == null) {
        break missingId;
      }

      id = R.id.invitation_by_email;
      Button invitationByEmail = ViewBindings.findChildViewById(rootView, id);
      if (invitationByEmail == null) {
        break missingId;
      }

      id = R.id.invitation_by_message;
      Button invitationByMessage = ViewBindings.findChildViewById(rootView, id);
      if (invitationByMessage == null) {
        break missingId;
      }

      id = R.id.invitation_by_wx;
      Button invitationByWx = ViewBindings.findChildViewById(rootView, id);
      if (invitationByWx == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new PublicDialogAppointmentSuccessExclusiveBinding((RelativeLayout) rootView,
          appointmentSuccess, btnAddtoCalendar, btnInviteBvrooms, cancelInvitation, copyMsg,
          binding_includeEmail, binding_includeMessage, binding_includeWx, invitationByCompany,
          invitationByEmail, invitationByMessage, invitationByWx);
    }
    // Reached only through a break, with id still holding the constant that failed.
    // getResourceName turns it into a full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers of bind or inflate get this exception instead
    // of a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
