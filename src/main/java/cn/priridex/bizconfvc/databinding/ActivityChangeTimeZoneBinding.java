/*
 * Binds the activity_change_time_zone layout: a LinearLayout root, an EditText for search input, a
 * ListView and an inner LinearLayout named timeZoneSearch. The inflate overloads inflate the
 * layout without attaching it and route it through bind, which resolves the three children by id
 * in a fixed order. bind builds the binding only if all three are present and otherwise throws.
 * The root is held twice, privately for getRoot and publicly as activityChangeTimeZone.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

/**
 * A view binding.
 * <br><b>Provided files:</b>
 * <ul>
 * <li>The main layout resource <code>activity_change_time_zone.xml</code></li>
 * </ul>
 */
@SuppressWarnings("all")
public final class ActivityChangeTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, identical to rootView, so it is never looked up by id.
   */
  @NonNull
  public final LinearLayout activityChangeTimeZone;

  @NonNull
  public final EditText changeTimeZoneSearch;

  @NonNull
  public final ListView timeZoneList;

  /**
   * A LinearLayout found by id below the root, distinct from activityChangeTimeZone, which is the
   * root.
   */
  @NonNull
  public final LinearLayout timeZoneSearch;

  private ActivityChangeTimeZoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChangeTimeZone, @NonNull EditText changeTimeZoneSearch,
      @NonNull ListView timeZoneList, @NonNull LinearLayout timeZoneSearch) {
    this.rootView = rootView;
    this.activityChangeTimeZone = activityChangeTimeZone;
    this.changeTimeZoneSearch = changeTimeZoneSearch;
    this.timeZoneList = timeZoneList;
    this.timeZoneSearch = timeZoneSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is changed only when attachToParent is true, and
    // then it must not be null.
    View root = inflater.inflate(R.layout.activity_change_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTimeZoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout activityChangeTimeZone = (LinearLayout) rootView;

      // Lookups run in the order search field, list, search container; the first absent one breaks
      // out with id still set to it, so if time_zone_list is missing the message names it even
      // when time_zone_search is also absent.
      id = R.id.change_time_zone_search;
      EditText changeTimeZoneSearch = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeZoneSearch == null) {
        break missingId;
      }

      id = R.id.time_zone_list;
      ListView timeZoneList = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneList == null) {
        break missingId;
      }

      id = R.id.time_zone_search;
      LinearLayout timeZoneSearch = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneSearch == null) {
        break missingId;
      }

      return new ActivityChangeTimeZoneBinding((LinearLayout) rootView, activityChangeTimeZone,
          changeTimeZoneSearch, timeZoneList, timeZoneSearch);
    }
    // getResourceName turns the failed id into package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
