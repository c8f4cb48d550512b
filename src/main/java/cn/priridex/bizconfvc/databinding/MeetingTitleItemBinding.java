/*
 * Binds the meeting_title_item layout, a RelativeLayout root with one TextView under
 * meeting_title. inflate creates the tree and optionally attaches it. bind then looks up that
 * TextView and wraps both views, or throws a NullPointerException naming meeting_title when it is
 * absent.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class MeetingTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once constructed, because bind only reaches the constructor after the lookup
   * succeeds.
   */
  @NonNull
  public final TextView meetingTitle;

  private MeetingTitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView meetingTitle) {
    this.rootView = rootView;
    this.meetingTitle = meetingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_title_item, parent, false);
    // Attaching after inflation lets the inflater apply the parent's layout params without the
    // view being added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meeting_title;
      TextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after the
      // TextView was found.
      return new MeetingTitleItemBinding((RelativeLayout) rootView, meetingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
