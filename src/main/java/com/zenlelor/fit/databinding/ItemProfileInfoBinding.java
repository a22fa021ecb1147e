/*
 * View binding for a profile info row: one ConstraintLayout root and seven child views (two
 * buttons, a separator and four text views). It has no inflate or bind method, so it creates no
 * views and looks none up. The caller finds every view itself and passes them to the constructor.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.item_profile_info, written as the build's binding generator would. */
public final class ItemProfileInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton onboardingButton;
  @NonNull
  public final MaterialButton liveButton;
  @NonNull
  public final View separator;
  @NonNull
  public final MaterialTextView nameText;
  @NonNull
  public final MaterialTextView emailText;
  @NonNull
  public final MaterialTextView onboardingText;
  @NonNull
  public final MaterialTextView liveTitle;

  public ItemProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton onboardingButton, @NonNull MaterialButton liveButton, @NonNull View separator, @NonNull MaterialTextView nameText, @NonNull MaterialTextView emailText, @NonNull MaterialTextView onboardingText, @NonNull MaterialTextView liveTitle) {
    this.rootView = rootView;
    this.onboardingButton = onboardingButton;
    this.liveButton = liveButton;
    this.separator = separator;
    this.nameText = nameText;
    this.emailText = emailText;
    this.onboardingText = onboardingText;
    this.liveTitle = liveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
