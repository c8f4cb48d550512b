/*
 * Gives typed access to the six LinearLayout children of the public_personal_list_item layout,
 * whose root is a RelativeLayout. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by id and hands them all to the private constructor, so every
 * instance holds non-null references. If a lookup finds nothing, binding stops with a
 * NullPointerException that names that id. A root that is not a RelativeLayout fails the cast with
 * a ClassCastException.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * A view binding for {@link android.widget.RelativeLayout} instances
 * inside the layout {@code public_personal_list_item}.
 */
public final class PublicPersonalListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listItemAdd;

  @NonNull
  public final LinearLayout listItemEdit;

  @NonNull
  public final LinearLayout listItemRemove;

  @NonNull
  public final LinearLayout listItemShare;

  @NonNull
  public final LinearLayout listItemStart;

  @NonNull
  public final LinearLayout myMeetingMessage;

  private PublicPersonalListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listItemAdd, @NonNull LinearLayout listItemEdit,
      @NonNull LinearLayout listItemRemove, @NonNull LinearLayout listItemShare,
      @NonNull LinearLayout listItemStart, @NonNull LinearLayout myMeetingMessage) {
    this.rootView = rootView;
    this.listItemAdd = listItemAdd;
    this.listItemEdit = listItemEdit;
    this.listItemRemove = listItemRemove;
    this.listItemShare = listItemShare;
    this.listItemStart = listItemStart;
    this.myMeetingMessage = myMeetingMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicPersonalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters generated from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicPersonalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it supplies layout parameters, but attaching is always left to
    // the next step. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.public_personal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicPersonalListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, and
    // only a complete run returns. Example: if list_item_add is found but list_item_edit is not,
    // id was last set to list_item_edit, so the exception names that resource.
    missingId: {
      id = R.id.list_item_add;
      LinearLayout listItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (listItemAdd == null) {
        break missingId;
      }

      id = R.id.list_item_edit;
      LinearLayout listItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (listItemEdit == null) {
        break missingId;
      }

      id = R.id.list_item_remove;
      LinearLayout listItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (listItemRemove == null) {
        break missingId;
      }

      id = R.id.list_item_share;
      LinearLayout listItemShare = ViewBindings.findChildViewById(rootView, id);
      if (listItemShare == null) {
        break missingId;
      }

      id = R.id.list_item_start;
      LinearLayout listItemStart = ViewBindings.findChildViewById(rootView, id);
      if (listItemStart == null) {
        break missingId;
      }

      id = R.id.my_meeting_message;
      LinearLayout myMeetingMessage = ViewBindings.findChildViewById(rootView, id);
      if (myMeetingMessage == null) {
        break missingId;
      }

      return new PublicPersonalListItemBinding((RelativeLayout) rootView, listItemAdd,
          listItemEdit, listItemRemove, listItemShare, listItemStart, myMeetingMessage);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
