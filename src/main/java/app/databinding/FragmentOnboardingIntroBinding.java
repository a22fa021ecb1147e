/*
 * Inflates or wraps the fragment_onboarding_intro layout and exposes two of its child views as
 * final fields. bind verifies three views in order, including introTitle, which is checked but not
 * kept. It throws on the first one missing, naming its resource. Otherwise it builds the object
 * with the root cast to LinearLayout.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.fragment_onboarding_intro, written as the build's binding generator would. */
public final class FragmentOnboardingIntroBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialButton startButton;
  @NonNull
  public final MaterialTextView linkText;

  private FragmentOnboardingIntroBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton startButton, @NonNull MaterialTextView linkText) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. Attaching, if asked, is done
    // next.
    View root = inflater.inflate(R.layout.fragment_onboarding_intro, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that could not be
    // found.
    missingId: {
      // introTitle must exist for bind to succeed, but the constructor does not take it, so the
      // binding keeps no field for it.
      id = R.id.introTitle;
      MaterialTextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.linkText;
      MaterialTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // Only reached after all three lookups, introTitle included, returned a view.
      return new FragmentOnboardingIntroBinding((LinearLayout) rootView, startButton, linkText);
    }
    // Example: if linkText is absent, the message ends with id/linkText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
