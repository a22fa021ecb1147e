/*
 * Wraps the fragment_onboarding layout in an object with typed, final references to its toolbar,
 * two text views, a list and a continue button. Both inflate variants delegate to bind, which
 * checks the five views in that order and stops at the first one missing. When one is missing,
 * bind throws a NullPointerException whose message names it. Otherwise it builds the object with
 * the root cast to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.fragment_onboarding, written as the build's binding generator would. */
public final class FragmentOnboardingBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Its type comes from the cast in bind, which fails if the layout root
   * is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final MaterialTextView questionView;
  @NonNull
  public final MaterialTextView subtitleView;
  /**
   * Only the view is bound here. Adapter and layout manager have to be set by the caller after
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MaterialButton continueButton;

  private FragmentOnboardingBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView questionView, @NonNull MaterialTextView subtitleView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.questionView = questionView;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. The optional parent only informs
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup just attempted, so a break from this block reports the
    // right view.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.questionView;
      MaterialTextView questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Like every lookup here, the search covers the root's children and their descendants. A
      // view found under this id but of another class causes ClassCastException.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only once all five views were found.
      return new FragmentOnboardingBinding((LinearLayout) rootView, toolbar, questionView, subtitleView, recyclerView, continueButton);
    }
    // Example: if subtitleView is absent, the exception message ends with id/subtitleView, and
    // recyclerView and continueButton are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
