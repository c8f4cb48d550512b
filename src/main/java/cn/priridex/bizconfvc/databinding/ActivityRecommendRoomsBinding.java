/*
 * Binds the activity_recommend_rooms layout to typed fields. Under a LinearLayout root it covers a
 * RadioGroup, three RadioButtons, three LinearLayout rows, three RulerShow views and six
 * TextViews. Each of the one, two and three numbered sets has one check button, one row, one ruler
 * and two result texts. inflate builds the tree from the layout and passes it to bind. bind
 * resolves all seventeen child views in a fixed order, then either returns one instance holding
 * them or throws naming the first id it could not find.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.view.ruler.RulerShow;

public final class ActivityRecommendRoomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRecommendRooms;

  /**
   * The three check buttons are looked up separately from radioGroup. bind only requires that each
   * id exists somewhere below the root, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton commendRoomOneCheck;

  @NonNull
  public final RadioButton commendRoomThreeCheck;

  @NonNull
  public final RadioButton commendRoomTwoCheck;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout recommendRoomOne;

  @NonNull
  public final LinearLayout recommendRoomThree;

  @NonNull
  public final LinearLayout recommendRoomTwo;

  /**
   * The rulerResult and rulerResultText fields are distinct TextViews per room, so each room has
   * two text views next to its RulerShow.
   */
  @NonNull
  public final TextView rulerResultOne;

  @NonNull
  public final TextView rulerResultTextOne;

  @NonNull
  public final TextView rulerResultTextThree;

  @NonNull
  public final TextView rulerResultTextTwo;

  @NonNull
  public final TextView rulerResultThree;

  @NonNull
  public final TextView rulerResultTwo;

  @NonNull
  public final RulerShow rulerRoomOne;

  @NonNull
  public final RulerShow rulerRoomThree;

  @NonNull
  public final RulerShow rulerRoomTwo;

  private ActivityRecommendRoomsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRecommendRooms, @NonNull RadioButton commendRoomOneCheck,
      @NonNull RadioButton commendRoomThreeCheck, @NonNull RadioButton commendRoomTwoCheck,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout recommendRoomOne,
      @NonNull LinearLayout recommendRoomThree, @NonNull LinearLayout recommendRoomTwo,
      @NonNull TextView rulerResultOne, @NonNull TextView rulerResultTextOne,
      @NonNull TextView rulerResultTextThree, @NonNull TextView rulerResultTextTwo,
      @NonNull TextView rulerResultThree, @NonNull TextView rulerResultTwo,
      @NonNull RulerShow rulerRoomOne, @NonNull RulerShow rulerRoomThree,
      @NonNull RulerShow rulerRoomTwo) {
    this.rootView = rootView;
    this.activityRecommendRooms = activityRecommendRooms;
    this.commendRoomOneCheck = commendRoomOneCheck;
    this.commendRoomThreeCheck = commendRoomThreeCheck;
    this.commendRoomTwoCheck = commendRoomTwoCheck;
    this.radioGroup = radioGroup;
    this.recommendRoomOne = recommendRoomOne;
    this.recommendRoomThree = recommendRoomThree;
    this.recommendRoomTwo = recommendRoomTwo;
    this.rulerResultOne = rulerResultOne;
    this.rulerResultTextOne = rulerResultTextOne;
    this.rulerResultTextThree = rulerResultTextThree;
    this.rulerResultTextTwo = rulerResultTextTwo;
    this.rulerResultThree = rulerResultThree;
    this.rulerResultTwo = rulerResultTwo;
    this.rulerRoomOne = rulerRoomOne;
    this.rulerRoomThree = rulerRoomThree;
    this.rulerRoomTwo = rulerRoomTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no parent to resolve
    // against, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. The parent, when given, only supplies
    // layout parameters for the root. Attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_recommend_rooms, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendRoomsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast requires the inflated root to be a LinearLayout. If it is not, a
      // ClassCastException is thrown before any child lookup.
      LinearLayout activityRecommendRooms = (LinearLayout) rootView;

      // Lookups run in a fixed order: check buttons, then group, rows, result texts and rulers,
      // ordered by id name within each kind. id is set before each one so that a break leaves it
      // pointing at the id that failed.
      id = R.id.commend_room_one_check;
      // findChildViewById searches all descendants of rootView. The declared type is taken from
      // the assignment, so a view found under this id but of another class fails with
      // ClassCastException rather than being reported as missing.
      RadioButton commendRoomOneCheck = ViewBindings.findChildViewById(rootView, id);
      if (commendRoomOneCheck == null) {
        break missingId;
      }

      id = R.id.commend_room_three_check;
      RadioButton commendRoomThreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (commendRoomThreeCheck == null) {
        break missingId;
      }

      id = R.id.commend_room_two_check;
      RadioButton commendRoomTwoCheck = ViewBindings.findChildViewById(rootView, id);
      if (commendRoomTwoCheck == null) {
        break missingId;
      }

      // The group is looked up after the buttons, so if a button and the group are both absent,
      // only the button's id appears in the exception.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recommend_room_one;
      LinearLayout recommendRoomOne = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomOne == null) {
        break missingId;
      }

      id = R.id.recommend_room_three;
      LinearLayout recommendRoomThree = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomThree == null) {
        break missingId;
      }

      id = R.id.recommend_room_two;
      LinearLayout recommendRoomTwo = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomTwo == null) {
        break missingId;
      }

      id = R.id.ruler_result_one;
      TextView rulerResultOne = ViewBindings.findChildViewById(rootView, id);
      if (rulerResultOne == null) {
        break missingId;
      }

      id = R.id.ruler_result_text_one;
      TextView rulerResultTextOne = ViewBindings.findChildViewById(rootView, id);
      if (rulerResultTextOne == null) {
        break missingId;
      }

      id = R.id.ruler_result_text_three;
      TextView rulerResultTextThree = ViewBindings.findChildViewById(rootView, id);
      if (rulerResultTextThree == null) {
        break missingId;
      }

      id = R.id.ruler_result_text_two;
      TextView rulerResultTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (rulerResultTextTwo == null) {
        break missingId;
      }

      id = R.id.ruler_result_three;
      TextView rulerResultThree = ViewBindings.findChildViewById(rootView, id);
      if (rulerResultThree == null) {
        break missingId;
      }

      id = R.id.ruler_result_two;
      TextView rulerResultTwo = ViewBindings.findChildViewById(rootView, id);
      if (rulerResultTwo == null) {
        break missingId;
      }

      // The three rulers come last. For example, if only ruler_room_two is absent, sixteen lookups
      // succeed and the seventeenth breaks with id equal to R.id.ruler_room_two.
      id = R.id.ruler_room_one;
      RulerShow rulerRoomOne = ViewBindings.findChildViewById(rootView, id);
      if (rulerRoomOne == null) {
        break missingId;
      }

      id = R.id.ruler_room_three;
      RulerShow rulerRoomThree = ViewBindings.findChildViewById(rootView, id);
      if (rulerRoomThree == null) {
        break missingId;
      }

      id = R.id.ruler_room_two;
      RulerShow rulerRoomTwo = ViewBindings.findChildViewById(rootView, id);
      if (rulerRoomTwo == null) {
        break missingId;
      }

      // This line is reached only when every lookup found a view. The rootView cast repeats the
      // earlier one, so the root field and activityRecommendRooms receive the same object.
      return new ActivityRecommendRoomsBinding((LinearLayout) rootView, activityRecommendRooms,
          commendRoomOneCheck, commendRoomThreeCheck, commendRoomTwoCheck, radioGroup,
          recommendRoomOne, recommendRoomThree, recommendRoomTwo, rulerResultOne,
          rulerResultTextOne, rulerResultTextThree, rulerResultTextTwo, rulerResultThree,
          rulerResultTwo, rulerRoomOne, rulerRoomThree, rulerRoomTwo);
    }
    // Only runs after a break. It resolves the failing id to its package:type/entry resource name
    // so the exception message names the view, for example the ruler_room_two entry in the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // This raises a NullPointerException, not a checked exception, so callers get no compile-time
    // prompt to handle a layout that lacks one of the seventeen views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
