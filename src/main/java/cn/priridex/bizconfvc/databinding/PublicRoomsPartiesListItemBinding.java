/*
 * Binds the public_rooms_parties_list_item layout, whose root is a LinearLayout. It exposes two
 * ImageViews, a TextView and a RelativeLayout. inflate passes the root to bind, which finds the
 * four children by id in order and builds the instance only when none is missing. The first id
 * that finds nothing is named in a NullPointerException.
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
 * inside the layout {@code public_rooms_parties_list_item}.
 */
public final class PublicRoomsPartiesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView roomsPartiesImageCheck;

  @NonNull
  public final ImageView roomsPartiesImageChecked;

  @NonNull
  public final TextView roomsPartiesShow;

  @NonNull
  public final RelativeLayout timeZoneListItem;

  /**
   * Private, so each instance comes from bind with all four references non-null.
   */
  private PublicRoomsPartiesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView roomsPartiesImageCheck, @NonNull ImageView roomsPartiesImageChecked,
      @NonNull TextView roomsPartiesShow, @NonNull RelativeLayout timeZoneListItem) {
    this.rootView = rootView;
    this.roomsPartiesImageCheck = roomsPartiesImageCheck;
    this.roomsPartiesImageChecked = roomsPartiesImageChecked;
    this.roomsPartiesShow = roomsPartiesShow;
    this.timeZoneListItem = timeZoneListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicRoomsPartiesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicRoomsPartiesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attaching is a separate step. A null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.public_rooms_parties_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicRoomsPartiesListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and any null breaks out with id set to the view that was not
    // found. Example: if the first image is found but rooms_parties_image_checked is not, the
    // message names rooms_parties_image_checked.
    missingId: {
      id = R.id.rooms_parties_image_check;
      ImageView roomsPartiesImageCheck = ViewBindings.findChildViewById(rootView, id);
      if (roomsPartiesImageCheck == null) {
        break missingId;
      }

      id = R.id.rooms_parties_image_checked;
      ImageView roomsPartiesImageChecked = ViewBindings.findChildViewById(rootView, id);
      if (roomsPartiesImageChecked == null) {
        break missingId;
      }

      id = R.id.rooms_parties_show;
      TextView roomsPartiesShow = ViewBindings.findChildViewById(rootView, id);
      if (roomsPartiesShow == null) {
        break missingId;
      }

      // Each generic lookup casts on assignment. A view with this id that is not a RelativeLayout
      // throws a ClassCastException instead of leading to the missing-view path.
      id = R.id.time_zone_list_item;
      RelativeLayout timeZoneListItem = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneListItem == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout.
      return new PublicRoomsPartiesListItemBinding((LinearLayout) rootView,
          roomsPartiesImageCheck, roomsPartiesImageChecked, roomsPartiesShow, timeZoneListItem);
    }
    // Turns the failed int id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
