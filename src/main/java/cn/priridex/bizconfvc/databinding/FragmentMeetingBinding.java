/*
 * Gives typed access to the views of the fragment_meeting layout, from a new inflation or from a
 * root that is already inflated. Both inflate overloads pass the root to bind, which looks up
 * seventeen children by id in a fixed order. It hands them to the private constructor only when
 * each one is found. One list child comes from a custom SlideRecyclerView class in another module,
 * and another is a SwipeRefreshLayout. All fields are final and refer into the one tree held as
 * the root.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.view.xList.SlideRecyclerView;

public final class FragmentMeetingBinding implements ViewBinding {
  /**
   * This is the LinearLayout given to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choseUserPic;

  @NonNull
  public final RelativeLayout defaultUserPic;

  /**
   * haveMeetings and noMeeting are both required and always bound, so code that switches between
   * them has both references available.
   */
  @NonNull
  public final LinearLayout haveMeetings;

  @NonNull
  public final ImageView imageJoinMeeting;

  @NonNull
  public final ImageView imageReservedMeeting;

  @NonNull
  public final LinearLayout layoutEnter;

  /**
   * The view with id list_view must be a SlideRecyclerView or a subclass of it. A plain
   * RecyclerView with that id makes bind throw ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView listView;

  @NonNull
  public final TextView loginNameShowSiteurl;

  @NonNull
  public final ImageView newMeeting;

  @NonNull
  public final LinearLayout noMeeting;

  @NonNull
  public final RelativeLayout relayJoin;

  @NonNull
  public final RelativeLayout relayNewId;

  @NonNull
  public final RelativeLayout relayReserved;

  /**
   * A SwipeRefreshLayout is required under the id swipeRefreshLayout, so the layout must keep that
   * exact id spelling.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout turnUserMessage;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView userNickNameFrist;

  /**
   * The constructor is private, so every instance comes from bind, after all seventeen lookups
   * have returned non-null views.
   */
  private FragmentMeetingBinding(@NonNull LinearLayout rootView, @NonNull ImageView choseUserPic,
      @NonNull RelativeLayout defaultUserPic, @NonNull LinearLayout haveMeetings,
      @NonNull ImageView imageJoinMeeting, @NonNull ImageView imageReservedMeeting,
      @NonNull LinearLayout layoutEnter, @NonNull SlideRecyclerView listView,
      @NonNull TextView loginNameShowSiteurl, @NonNull ImageView newMeeting,
      @NonNull LinearLayout noMeeting, @NonNull RelativeLayout relayJoin,
      @NonNull RelativeLayout relayNewId, @NonNull RelativeLayout relayReserved,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout turnUserMessage,
      @NonNull TextView userNickName, @NonNull TextView userNickNameFrist) {
    this.rootView = rootView;
    this.choseUserPic = choseUserPic;
    this.defaultUserPic = defaultUserPic;
    this.haveMeetings = haveMeetings;
    this.imageJoinMeeting = imageJoinMeeting;
    this.imageReservedMeeting = imageReservedMeeting;
    this.layoutEnter = layoutEnter;
    this.listView = listView;
    this.loginNameShowSiteurl = loginNameShowSiteurl;
    this.newMeeting = newMeeting;
    this.noMeeting = noMeeting;
    this.relayJoin = relayJoin;
    this.relayNewId = relayNewId;
    this.relayReserved = relayReserved;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.turnUserMessage = turnUserMessage;
    this.userNickName = userNickName;
    this.userNickNameFrist = userNickNameFrist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, no parent layout params are generated for the root, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which bind needs. The parent
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so if bind throws, the root is left in parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast for the constructor. A root of another
   * type throws ClassCastException after the lookups have passed.
   */
  @NonNull
  public static FragmentMeetingBinding bind(@NonNull View rootView) {
    // The id of the view looked up last is kept so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching. A null result breaks out of this block, and id
    // then names the missing view for the message below.
    missingId: {
      id = R.id.chose_user_pic;
      ImageView choseUserPic = ViewBindings.findChildViewById(rootView, id);
      if (choseUserPic == null) {
        break missingId;
      }

      id = R.id.default_user_pic;
      RelativeLayout defaultUserPic = ViewBindings.findChildViewById(rootView, id);
      if (defaultUserPic == null) {
        break missingId;
      }

      id = R.id.have_meetings;
      LinearLayout haveMeetings = ViewBindings.findChildViewById(rootView, id);
      if (haveMeetings == null) {
        break missingId;
      }

      id = R.id.image_join_meeting;
      ImageView imageJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imageJoinMeeting == null) {
        break missingId;
      }

      id = R.id.image_reserved_meeting;
      ImageView imageReservedMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imageReservedMeeting == null) {
        break missingId;
      }

      id = R.id.layout_enter;
      LinearLayout layoutEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnter == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The generic result is cast to SlideRecyclerView on assignment. If a view of another class
      // has this id, the cast throws instead of being treated as missing.
      SlideRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.login_name_show_siteurl;
      TextView loginNameShowSiteurl = ViewBindings.findChildViewById(rootView, id);
      if (loginNameShowSiteurl == null) {
        break missingId;
      }

      id = R.id.new_meeting;
      ImageView newMeeting = ViewBindings.findChildViewById(rootView, id);
      if (newMeeting == null) {
        break missingId;
      }

      id = R.id.no_meeting;
      LinearLayout noMeeting = ViewBindings.findChildViewById(rootView, id);
      if (noMeeting == null) {
        break missingId;
      }

      id = R.id.relay_join;
      RelativeLayout relayJoin = ViewBindings.findChildViewById(rootView, id);
      if (relayJoin == null) {
        break missingId;
      }

      id = R.id.relay_new_id;
      RelativeLayout relayNewId = ViewBindings.findChildViewById(rootView, id);
      if (relayNewId == null) {
        break missingId;
      }

      id = R.id.relay_reserved;
      RelativeLayout relayReserved = ViewBindings.findChildViewById(rootView, id);
      if (relayReserved == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // This id is written in camelCase, unlike most ids in this layout, and it has to match the
      // layout exactly.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.turn_user_message;
      LinearLayout turnUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (turnUserMessage == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      TextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.user_nick_name_frist;
      TextView userNickNameFrist = ViewBindings.findChildViewById(rootView, id);
      if (userNickNameFrist == null) {
        break missingId;
      }

      // This return runs only when all seventeen views were found. Every argument is non-null, and
      // they are passed in the same order as the constructor parameters.
      return new FragmentMeetingBinding((LinearLayout) rootView, choseUserPic, defaultUserPic,
          haveMeetings, imageJoinMeeting, imageReservedMeeting, layoutEnter, listView,
          loginNameShowSiteurl, newMeeting, noMeeting, relayJoin, relayNewId, relayReserved,
          swipeRefreshLayout, turnUserMessage, userNickName, userNickNameFrist);
    }
    // getResourceName runs only on the failure path, and it converts the id of the first missing
    // view into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is named, for example
    // "cn.priridex.bizconfvc:id/chose_user_pic". Ids after it are never checked, so one failure can
    // hide others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
