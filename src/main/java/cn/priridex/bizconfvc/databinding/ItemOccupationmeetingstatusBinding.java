/*
 * Holds typed references to the four views of the item_occupationmeetingstatus row, three
 * TextViews and one plain View, under a LinearLayout root. Callers inflate, optionally attaching
 * to a parent, and inflate passes the new root to bind; bind can also be called directly on a tree
 * that is already inflated. Lookups run in a fixed order and stop at the first missing id, whose
 * resource name becomes part of the exception message.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class ItemOccupationmeetingstatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMeetingName;

  @NonNull
  public final TextView tvMeetingParticipant;

  @NonNull
  public final TextView tvMeetingTime;

  /**
   * Kept as a plain View because bind looks it up without a narrower type.
   */
  @NonNull
  public final View viewLine;

  private ItemOccupationmeetingstatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMeetingName, @NonNull TextView tvMeetingParticipant,
      @NonNull TextView tvMeetingTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvMeetingName = tvMeetingName;
    this.tvMeetingParticipant = tvMeetingParticipant;
    this.tvMeetingTime = tvMeetingTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOccupationmeetingstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOccupationmeetingstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_occupationmeetingstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOccupationmeetingstatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is name, participant, time, line; if both tv_meetingTime and viewLine were
    // absent, only R.id.tv_meetingTime would be reported because the first null breaks out.
    missingId: {
      id = R.id.tv_meetingName;
      TextView tvMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingName == null) {
        break missingId;
      }

      id = R.id.tv_meetingParticipant;
      TextView tvMeetingParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingParticipant == null) {
        break missingId;
      }

      id = R.id.tv_meetingTime;
      TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type shows up as
      // ClassCastException only when all four ids are present.
      return new ItemOccupationmeetingstatusBinding((LinearLayout) rootView, tvMeetingName,
          tvMeetingParticipant, tvMeetingTime, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
