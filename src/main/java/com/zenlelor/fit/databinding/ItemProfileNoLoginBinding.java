/*
 * View binding for the profile row shown to a guest: a ConstraintLayout root and two buttons. Each
 * button is reachable under two names. firstButton and secondButton hold the same objects as
 * editProfileButton and buyCampaignButton, so callers using either name change the same view.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlelor.fit.R;

/** View binding of R.layout.item_profile_no_login, written as the build's binding generator would. */
public final class ItemProfileNoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton editProfileButton;
  @NonNull
  public final MaterialButton buyCampaignButton;
  /** Same view as {@link #editProfileButton}. */
  @NonNull
  public final MaterialButton firstButton;
  /** Same view as {@link #buyCampaignButton}. */
  @NonNull
  public final MaterialButton secondButton;

  /**
   * Each pair of fields is filled from one parameter, so firstButton == editProfileButton by
   * reference, and likewise for the second pair. Any change to these assignments must keep the
   * pairs in step, or the two names would point at different buttons.
   */
  public ItemProfileNoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton editProfileButton, @NonNull MaterialButton buyCampaignButton) {
    this.rootView = rootView;
    this.editProfileButton = editProfileButton;
    this.buyCampaignButton = buyCampaignButton;
    this.firstButton = editProfileButton;
    this.secondButton = buyCampaignButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
