/*
 * Exposes the password-reset screen's toolbar, two text-input layouts, their edit fields and the
 * submit button as typed fields. inflate builds the screen and hands its root to bind; bind
 * resolves the six views in a fixed order and throws on the first absent one, reporting its
 * resource name. Callers can then read and change the entered and confirmed passwords through
 * passwordInput and confirmPasswordInput without further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlelor.fit.R;

/** View binding of R.layout.password_reset, written as the build's binding generator would. */
public final class PasswordResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialToolbar toolbar;
  /**
   * Separate from passwordInput: the TextInputLayout and the TextInputEditText are each looked up
   * under their own id.
   */
  @NonNull
  public final TextInputLayout passwordLayout;
  @NonNull
  public final TextInputEditText passwordInput;
  @NonNull
  public final TextInputLayout confirmPasswordLayout;
  @NonNull
  public final TextInputEditText confirmPasswordInput;
  @NonNull
  public final MaterialButton submitButton;

  /**
   * Private, so only bind creates instances, once all six views are in hand.
   */
  private PasswordResetBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputEditText confirmPasswordInput, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordInput = confirmPasswordInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen with no parent, so it is not attached and its root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the explicit addView below does any attaching
    // after inflation.
    View root = inflater.inflate(R.layout.password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordResetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view not found.
    int id;
    // Lookups run from toolbar to submitButton; a missing confirmPasswordInput, for example,
    // leaves id at R.id.confirmPasswordInput, skips the submitButton lookup, and the message names
    // confirmPasswordInput's resource.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInput;
      TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PasswordResetBinding((LinearLayout) rootView, toolbar, passwordLayout, passwordInput, confirmPasswordLayout, confirmPasswordInput, submitButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
