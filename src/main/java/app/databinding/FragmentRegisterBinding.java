/*
 * Maps the fragment_register layout onto an object holding typed, final references to its form
 * fields, check boxes, status texts and buttons. Both inflate overloads end in bind, which looks
 * up eighteen child views in a fixed order. If any is absent, bind throws a NullPointerException
 * naming the first one missing, so an instance always has every view. The constructor also fills a
 * second set of fields that repeat seven of those references under other names. Since they point
 * at the same objects, state changed through either name is seen through both.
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

/** View binding of R.layout.fragment_register, written as the build's binding generator would. */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Obtained by casting the view passed to bind, so the layout root must be a NestedScrollView or
   * bind throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;
  /**
   * Each TextInputLayout and its TextInputEditText are found by separate ids. The binding does not
   * check that one contains the other.
   */
  @NonNull
  public final TextInputLayout firstNameLayout;
  @NonNull
  public final TextInputEditText firstNameInput;
  @NonNull
  public final TextInputLayout lastNameLayout;
  @NonNull
  public final TextInputEditText lastNameInput;
  @NonNull
  public final TextInputLayout emailLayout;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final TextInputLayout passwordLayout;
  @NonNull
  public final TextInputEditText passwordInput;
  @NonNull
  public final TextInputLayout phoneLayout;
  @NonNull
  public final TextInputEditText phoneInput;
  /**
   * The two check boxes are separate views with no link made here. Any rule tying them to
   * btnRegister has to be enforced by the caller.
   */
  @NonNull
  public final MaterialCheckBox termsCheckBox;
  @NonNull
  public final MaterialCheckBox privacyCheckBox;
  @NonNull
  public final MaterialTextView tvRedirectSignIn;
  @NonNull
  public final MaterialTextView tvConfirmEmailDescriptor;
  @NonNull
  public final MaterialTextView progressTextView;
  /**
   * Declared as MaterialButton, so a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton btnTriiCheck;
  @NonNull
  public final MaterialButton btnSingleCheck;
  @NonNull
  public final MaterialButton btnRegister;
  /** Same view as {@link #firstNameInput}. */
  @NonNull
  public final TextInputEditText nameEditText;
  /** Same view as {@link #firstNameLayout}. */
  @NonNull
  public final TextInputLayout nameInputLayout;
  /** Same view as {@link #lastNameLayout}. */
  @NonNull
  public final TextInputLayout lastNameInputLayout;
  /** Same view as {@link #emailInput}. */
  @NonNull
  public final TextInputEditText emailEditText;
  /** Same view as {@link #emailLayout}. */
  @NonNull
  public final TextInputLayout emailInputLayout;
  /** Same view as {@link #passwordInput}. */
  @NonNull
  public final TextInputEditText passwordEditText;
  /** Same view as {@link #passwordLayout}. */
  @NonNull
  public final TextInputLayout passwordInputLayout;
  /** Same view as {@link #phoneLayout}. */
  @NonNull
  public final TextInputLayout telephoneInputLayout;

  /**
   * Only bind calls this private constructor, and only with references it has checked. That is why
   * the nineteen parameters and the eight repeated fields are all non-null.
   */
  private FragmentRegisterBinding(@NonNull NestedScrollView rootView, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText firstNameInput, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText phoneInput, @NonNull MaterialCheckBox termsCheckBox, @NonNull MaterialCheckBox privacyCheckBox, @NonNull MaterialTextView tvRedirectSignIn, @NonNull MaterialTextView tvConfirmEmailDescriptor, @NonNull MaterialTextView progressTextView, @NonNull MaterialButton btnTriiCheck, @NonNull MaterialButton btnSingleCheck, @NonNull MaterialButton btnRegister) {
    this.rootView = rootView;
    this.firstNameLayout = firstNameLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameLayout = lastNameLayout;
    this.lastNameInput = lastNameInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.termsCheckBox = termsCheckBox;
    this.privacyCheckBox = privacyCheckBox;
    this.tvRedirectSignIn = tvRedirectSignIn;
    this.tvConfirmEmailDescriptor = tvConfirmEmailDescriptor;
    this.progressTextView = progressTextView;
    this.btnTriiCheck = btnTriiCheck;
    this.btnSingleCheck = btnSingleCheck;
    this.btnRegister = btnRegister;
    // These assignments reuse parameters rather than doing new lookups. For example,
    // nameEditText.getText() and firstNameInput.getText() read one view, and an error set on
    // telephoneInputLayout shows on phoneLayout. lastNameInput and phoneInput have no second name
    // here.
    this.nameEditText = firstNameInput;
    this.nameInputLayout = firstNameLayout;
    this.lastNameInputLayout = lastNameLayout;
    this.emailEditText = emailInput;
    this.emailInputLayout = emailLayout;
    this.passwordEditText = passwordInput;
    this.passwordInputLayout = passwordLayout;
    this.telephoneInputLayout = phoneLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attachment, so the NestedScrollView root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root that bind casts. A
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so when a break leaves this labelled block it identifies
    // the first missing view in the order below.
    missingId: {
      // Searches go through the root's children and their descendants, not the root itself. With
      // duplicate ids the first match in child order is taken.
      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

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

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // Beyond the text fields, the check boxes, three text views and three buttons are also
      // required. A layout lacking any of them cannot be bound at all.
      id = R.id.termsCheckBox;
      MaterialCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyCheckBox;
      MaterialCheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.tvRedirectSignIn;
      MaterialTextView tvRedirectSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvRedirectSignIn == null) {
        break missingId;
      }

      id = R.id.tvConfirmEmailDescriptor;
      MaterialTextView tvConfirmEmailDescriptor = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmEmailDescriptor == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      MaterialTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.btnTriiCheck;
      MaterialButton btnTriiCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnTriiCheck == null) {
        break missingId;
      }

      id = R.id.btnSingleCheck;
      MaterialButton btnSingleCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleCheck == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast happens here, after the
      // child checks.
      return new FragmentRegisterBinding((NestedScrollView) rootView, firstNameLayout, firstNameInput, lastNameLayout, lastNameInput, emailLayout, emailInput, passwordLayout, passwordInput, phoneLayout, phoneInput, termsCheckBox, privacyCheckBox, tvRedirectSignIn, tvConfirmEmailDescriptor, progressTextView, btnTriiCheck, btnSingleCheck, btnRegister);
    }
    // Example: if passwordLayout and btnRegister are both absent, passwordLayout comes first in
    // the order, so the message ends with id/passwordLayout and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
