/*
 * Binds the public_time_zone_list_item layout, whose root is a LinearLayout. It exposes a
 * TextView, an ImageView and a RelativeLayout. inflate passes the root to bind, which resolves the
 * three ids in order and constructs the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * A view binding for {@link android.widget.LinearLayout} instances
 * inside the layout {@code public_time_zone_list_item}.
 */
public final class PublicTimeZoneListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeZone;

  @NonNull
  public final ImageView timeZoneChecked;

  @NonNull
  public final RelativeLayout timeZoneListItem;

  /**
   * Called only from bind, after every reference has passed its null check.
   */
  private PublicTimeZoneListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView timeZone,
      @NonNull ImageView timeZoneChecked, @NonNull RelativeLayout timeZoneListItem) {
    this.rootView = rootView;
    this.timeZone = timeZone;
    this.timeZoneChecked = timeZoneChecked;
    this.timeZoneListItem = timeZoneListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attaching is done only by addView below. That
    // call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_time_zone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTimeZoneListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If rootView is not a ViewGroup, findChildViewById returns null, so binding fails at the
    // first id, time_zone.
    missingId: {
      id = R.id.time_zone;
      TextView timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      id = R.id.time_zone_checked;
      ImageView timeZoneChecked = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneChecked == null) {
        break missingId;
      }

      id = R.id.time_zone_list_item;
      RelativeLayout timeZoneListItem = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneListItem == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout.
      return new PublicTimeZoneListItemBinding((LinearLayout) rootView, timeZone, timeZoneChecked,
          timeZoneListItem);
    }
    // Reached only by a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
