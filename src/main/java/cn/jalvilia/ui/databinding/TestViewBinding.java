/*
 * Binds the test_view layout, a ConstraintLayout root with ten required children: three plain
 * Views, three ImageViews, one Space and three TextViews. inflate builds the tree, attaches it
 * only on request, and hands the root to bind. bind looks up each child by id in a fixed order and
 * stores every result in a public final field. Any missing child stops the lookups and produces a
 * NullPointerException naming that id.
 */
package cn.jalvilia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalvilia.ui.R;

public final class TestViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout can use any view class for element_1 without a cast
   * failing; callers must cast for anything beyond View methods.
   */
  @NonNull
  public final View element1;

  @NonNull
  public final View element2;

  @NonNull
  public final View element3;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * The only Space in the layout; it is bound and must be present, even though a Space draws
   * nothing.
   */
  @NonNull
  public final Space spacer3;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Private; bind calls it only after all ten lookups have returned non-null views.
   */
  private TestViewBinding(@NonNull ConstraintLayout rootView, @NonNull View element1,
      @NonNull View element2, @NonNull View element3, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull Space spacer3,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.element1 = element1;
    this.element2 = element2;
    this.element3 = element3;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.spacer3 = spacer3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the test_view root; a supplied parent only
    // contributes layout params unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestViewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; it is the only state shared between the lookup block and the
    // failure path.
    int id;
    missingId: {
      // Lookups start with element_1 and end with text3; the first null ends the search, so views
      // later in the order are not searched.
      id = R.id.element_1;
      View element1 = ViewBindings.findChildViewById(rootView, id);
      if (element1 == null) {
        break missingId;
      }

      id = R.id.element_2;
      View element2 = ViewBindings.findChildViewById(rootView, id);
      if (element2 == null) {
        break missingId;
      }

      id = R.id.element_3;
      View element3 = ViewBindings.findChildViewById(rootView, id);
      if (element3 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // Example: with spacer3 absent but everything before it present, the break happens here and
      // the exception names spacer3, even if text1 to text3 are missing as well.
      id = R.id.spacer3;
      Space spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all children are found, so
      // a wrong root type is reported only when no child is missing.
      return new TestViewBinding((ConstraintLayout) rootView, element1, element2, element3, image1,
          image2, image3, spacer3, text1, text2, text3);
    }
    // Resolves the stored id to its resource name, such as element_2, and appends it to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
