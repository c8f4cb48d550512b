/*
 * Holds typed references to the views of the activity_about layout so callers need not look them
 * up by id. inflate builds the view tree from the layout and hands it to bind. bind also works on
 * a tree built elsewhere: it finds each required child by id in a fixed order. It either returns a
 * binding holding all of them or throws, naming the first id it could not find. The instance keeps
 * the root and the found views as final fields and never changes them.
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

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Same object as activityAbout; this is what getRoot returns.
   */
  private final LinearLayout rootView;

  /**
   * The root layout itself, cast from the view given to bind, not a child found by id.
   */
  @NonNull
  public final LinearLayout activityAbout;

  @NonNull
  public final TextView loginButtonLogin;

  @NonNull
  public final TextView newVersionCode;

  @NonNull
  public final RelativeLayout newVersionUpdate;

  @NonNull
  public final RelativeLayout noUpdate;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView userPolicy;

  @NonNull
  public final ImageView versionBackground;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final TextView versionUpdate;

  @NonNull
  public final ImageView versionUpdateArrow;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityAbout,
      @NonNull TextView loginButtonLogin, @NonNull TextView newVersionCode,
      @NonNull RelativeLayout newVersionUpdate, @NonNull RelativeLayout noUpdate,
      @NonNull TextView privacyPolicy, @NonNull TextView userPolicy,
      @NonNull ImageView versionBackground, @NonNull TextView versionCode,
      @NonNull TextView versionUpdate, @NonNull ImageView versionUpdateArrow) {
    this.rootView = rootView;
    this.activityAbout = activityAbout;
    this.loginButtonLogin = loginButtonLogin;
    this.newVersionCode = newVersionCode;
    this.newVersionUpdate = newVersionUpdate;
    this.noUpdate = noUpdate;
    this.privacyPolicy = privacyPolicy;
    this.userPolicy = userPolicy;
    this.versionBackground = versionBackground;
    this.versionCode = versionCode;
    this.versionUpdate = versionUpdate;
    this.versionUpdateArrow = versionUpdateArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned tree is detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout parameters but never lets the inflater attach, so attaching
    // happens only below and only when asked; with attachToParent true and parent null, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout activityAbout = (LinearLayout) rootView;

      // Lookups run in this order, so when several ids are absent only the first one is reported;
      // login_button_login, for example, is named before new_version_code.
      id = R.id.login_button_login;
      TextView loginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLogin == null) {
        break missingId;
      }

      id = R.id.new_version_code;
      TextView newVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (newVersionCode == null) {
        break missingId;
      }

      id = R.id.new_version_update;
      RelativeLayout newVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (newVersionUpdate == null) {
        break missingId;
      }

      id = R.id.no_update;
      RelativeLayout noUpdate = ViewBindings.findChildViewById(rootView, id);
      if (noUpdate == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.user_policy;
      TextView userPolicy = ViewBindings.findChildViewById(rootView, id);
      if (userPolicy == null) {
        break missingId;
      }

      id = R.id.version_background;
      ImageView versionBackground = ViewBindings.findChildViewById(rootView, id);
      if (versionBackground == null) {
        break missingId;
      }

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.version_update;
      TextView versionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdate == null) {
        break missingId;
      }

      id = R.id.version_update_arrow;
      ImageView versionUpdateArrow = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateArrow == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every @NonNull field is filled.
      return new ActivityAboutBinding((LinearLayout) rootView, activityAbout, loginButtonLogin,
          newVersionCode, newVersionUpdate, noUpdate, privacyPolicy, userPolicy, versionBackground,
          versionCode, versionUpdate, versionUpdateArrow);
    }
    // Turns the failing id into its resource name for the message, e.g.
    // "cn.priridex.bizconfvc:id/no_update".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown even though no null was dereferenced, so callers that handle bind failures must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
