/*
 * Binds the views of the version_information layout: a close image view, a radio group with three
 * radio buttons, six text views, a plain LinearLayout and one nested layout held as its own
 * binding. The inflate overloads inflate the layout and hand its root to bind, and bind can also
 * take an existing root. bind looks up each id in a fixed order, stopping and throwing at the
 * first absent view. The nested view at hideView1 is bound by PublicGraylineBinding.bind as soon
 * as it is found, before the remaining lookups run.
 */
package cn.priridex.bizconfvc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priridex.bizconfvc.R;

public final class VersionInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a PublicGraylineBinding, not a raw view. The view found at hideView1 is treated as that
   * binding's root, and its children are reached through it.
   */
  @NonNull
  public final PublicGraylineBinding hideView1;

  /**
   * A typed LinearLayout. Unlike hideView1, this id is not wrapped in another binding.
   */
  @NonNull
  public final LinearLayout hideView2;

  @NonNull
  public final ImageView ivFinish;

  /**
   * The radio group and its three buttons are each looked up from the root independently, so bind
   * does not check whether the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rbAip;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final RadioButton rbRelease1;

  @NonNull
  public final TextView tvAppbuilddate;

  @NonNull
  public final TextView tvAppbuildversion;

  @NonNull
  public final TextView tvBsdkversion;

  @NonNull
  public final TextView tvGitbranch;

  @NonNull
  public final TextView tvGitcv;

  @NonNull
  public final TextView tvZsdkversion;

  /**
   * Private, so only bind builds instances, passing the nested binding for hideView1 and the views
   * it found.
   */
  private VersionInformationBinding(@NonNull LinearLayout rootView,
      @NonNull PublicGraylineBinding hideView1, @NonNull LinearLayout hideView2,
      @NonNull ImageView ivFinish, @NonNull RadioGroup radiogroup, @NonNull RadioButton rbAip,
      @NonNull RadioButton rbRelease, @NonNull RadioButton rbRelease1,
      @NonNull TextView tvAppbuilddate, @NonNull TextView tvAppbuildversion,
      @NonNull TextView tvBsdkversion, @NonNull TextView tvGitbranch, @NonNull TextView tvGitcv,
      @NonNull TextView tvZsdkversion) {
    this.rootView = rootView;
    this.hideView1 = hideView1;
    this.hideView2 = hideView2;
    this.ivFinish = ivFinish;
    this.radiogroup = radiogroup;
    this.rbAip = rbAip;
    this.rbRelease = rbRelease;
    this.rbRelease1 = rbRelease1;
    this.tvAppbuilddate = tvAppbuilddate;
    this.tvAppbuildversion = tvAppbuildversion;
    this.tvBsdkversion = tvBsdkversion;
    this.tvGitbranch = tvGitbranch;
    this.tvGitcv = tvGitcv;
    this.tvZsdkversion = tvZsdkversion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than the parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.version_information, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionInformationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hideView1;
      // Typed as plain View because the result goes to another binding's bind rather than straight
      // into a field.
      View hideView1 = ViewBindings.findChildViewById(rootView, id);
      if (hideView1 == null) {
        break missingId;
      }
      // Runs before any later lookup. So anything this call throws surfaces ahead of a
      // missing-view error for hiddenView2 through tv_zsdkversion.
      PublicGraylineBinding binding_hideView1 = PublicGraylineBinding.bind(hideView1);

      id = R.id.hideView2;
      LinearLayout hideView2 = ViewBindings.findChildViewById(rootView, id);
      if (hideView2 == null) {
        // The break leaves hideView2's id in id and skips to the throw.
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rb_aip;
      RadioButton rbAip = ViewBindings.findChildViewById(rootView, id);
      if (rbAip == null) {
        break missingId;
      }

      id = R.id.rb_release;
      RadioButton rbRelease = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.rb_release1;
      RadioButton rbRelease1 = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease1 == null) {
        break missingId;
      }

      id = R.id.tv_appbuilddate;
      TextView tvAppbuilddate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppbuilddate == null) {
        break missingId;
      }

      id = R.id.tv_appbuildversion;
      TextView tvAppbuildversion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppbuildversion == null) {
        break missingId;
      }

      id = R.id.tv_bsdkversion;
      TextView tvBsdkversion = ViewBindings.findChildViewById(rootView, id);
      if (tvBsdkversion == null) {
        break missingId;
      }

      id = R.id.tv_gitbranch;
      TextView tvGitbranch = ViewBindings.findChildViewById(rootView, id);
      if (tvGitbranch == null) {
        break missingId;
      }

      id = R.id.tv_gitcv;
      TextView tvGitcv = ViewBindings.findChildViewById(rootView, id);
      if (tvGitcv == null) {
        break missingId;
      }

      id = R.id.tv_zsdkversion;
      TextView tvZsdkversion = ViewBindings.findChildViewById(rootView, id);
      if (tvZsdkversion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed. A root of
      // another type throws ClassCastException here.
      return new VersionInformationBinding((LinearLayout) rootView, binding_hideView1, hideView2,
          ivFinish, radiogroup, rbAip, rbRelease, rbRelease1, tvAppbuilddate, tvAppbuildversion,
          tvBsdkversion, tvGitbranch, tvGitcv, tvZsdkversion);
    }
    // Reached only by a break, so id holds the first missing id in the order hideView1 through
    // tv_zsdkversion. For example, with iv_finish and tv_gitcv both absent, the message names
    // iv_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
