/*
 * Binds each row of the public_cyclemeeting_list_item layout: a LinearLayout root holding two
 * ImageViews and one TextView. The inflate overloads build the row and pass it to bind, which
 * looks up the three children in order. bind returns a holder of final fields, or throws
 * NullPointerException naming the first ID it could not find.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class PublicCyclemeetingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two ImageView fields, bound from cycle_meeting_check and cycle_meeting_checked. bind sets
   * neither one's visibility nor its image, so which one shows is left to the layout and to
   * callers.
   */
  @NonNull
  public final ImageView cycleMeetingCheck;

  @NonNull
  public final ImageView cycleMeetingChecked;

  @NonNull
  public final TextView cycleMeetingListItemShow;

  private PublicCyclemeetingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cycleMeetingCheck, @NonNull ImageView cycleMeetingChecked,
      @NonNull TextView cycleMeetingListItemShow) {
    this.rootView = rootView;
    this.cycleMeetingCheck = cycleMeetingCheck;
    this.cycleMeetingChecked = cycleMeetingChecked;
    this.cycleMeetingListItemShow = cycleMeetingListItemShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicCyclemeetingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicCyclemeetingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToParent false, parent supplies only the row's LayoutParams
    // and the row is returned unattached.
    View root = inflater.inflate(R.layout.public_cyclemeeting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicCyclemeetingListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cycle_meeting_check;
      ImageView cycleMeetingCheck = ViewBindings.findChildViewById(rootView, id);
      if (cycleMeetingCheck == null) {
        break missingId;
      }

      id = R.id.cycle_meeting_checked;
      ImageView cycleMeetingChecked = ViewBindings.findChildViewById(rootView, id);
      if (cycleMeetingChecked == null) {
        break missingId;
      }

      id = R.id.cycle_meeting_list_item_show;
      TextView cycleMeetingListItemShow = ViewBindings.findChildViewById(rootView, id);
      if (cycleMeetingListItemShow == null) {
        break missingId;
      }

      // Reached only when all three IDs were found. The cast requires the row root itself to be a
      // LinearLayout.
      return new PublicCyclemeetingListItemBinding((LinearLayout) rootView, cycleMeetingCheck,
          cycleMeetingChecked, cycleMeetingListItemShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
