/*
 * Provides typed access to the views of the fragment_login layout, whose root is a
 * NestedScrollView rather than a linear container. Inflation always goes through bind, which
 * searches for eight required views in order and throws as soon as one is missing, naming it by
 * resource name. The resulting object holds final, non-null references only, so callers can use
 * the fields directly without null checks. The root is reached through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.fragment_login, written as the build's binding generator would. */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind, so a fragment_login layout whose root is not a
   * NestedScrollView fails with ClassCastException during bind.
   */
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final TextInputLayout emailLayout;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final TextInputLayout passwordLayout;
  @NonNull
  public final TextInputEditText passwordInput;
  @NonNull
  public final MaterialCheckBox rememberMeCheck;
  @NonNull
  public final MaterialTextView errorText;
  @NonNull
  public final MaterialButton loginButton;
  /**
   * Declared and looked up as MaterialButton. If the layout gives this id to a view of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton ivViewPassword;

  /**
   * Plain field assignment from references bind has already checked. No validation happens here,
   * and the constructor is private so no other path can pass null.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput, @NonNull MaterialCheckBox rememberMeCheck, @NonNull MaterialTextView errorText, @NonNull MaterialButton loginButton, @NonNull MaterialButton ivViewPassword) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.rememberMeCheck = rememberMeCheck;
    this.errorText = errorText;
    this.loginButton = loginButton;
    this.ivViewPassword = ivViewPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the NestedScrollView root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's own root for bind.
    // Attachment is handled separately just below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Calling with true and a null parent throws at addView. Callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so leaving this block early keeps the id of the
    // missing view for the message below.
    missingId: {
      // Lookups search the root's children and their descendants. Layout containers are checked
      // before the edit fields they pair with, so emailLayout is reported before emailInput when
      // both are absent.
      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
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

      id = R.id.rememberMeCheck;
      MaterialCheckBox rememberMeCheck = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheck == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.ivViewPassword;
      MaterialButton ivViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPassword == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every constructor argument is
      // non-null.
      return new FragmentLoginBinding((NestedScrollView) rootView, emailLayout, emailInput, passwordLayout, passwordInput, rememberMeCheck, errorText, loginButton, ivViewPassword);
    }
    // Example: if rememberMeCheck is absent, the message ends with id/rememberMeCheck, and
    // errorText, loginButton and ivViewPassword are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
