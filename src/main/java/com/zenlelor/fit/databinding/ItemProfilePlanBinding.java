/*
 * View binding for a plan row: a ConstraintLayout root with a title and a subtitle text view. Each
 * text view is exposed under two names that share one reference, so code written against either
 * name sets the same view.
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
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.item_profile_plan, written as the build's binding generator would. */
public final class ItemProfilePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialTextView subtitleTextView;
  @NonNull
  public final MaterialTextView titleTextView;
  /** Same view as {@link #titleTextView}. */
  @NonNull
  public final MaterialTextView titleView;
  /** Same view as {@link #subtitleTextView}. */
  @NonNull
  public final MaterialTextView subtitleView;

  /**
   * The parameter order is subtitle first, then title. Passing them swapped would quietly swap
   * both pairs of aliases, and each text would land in the other view.
   */
  public ItemProfilePlanBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView subtitleTextView, @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.titleView = titleTextView;
    this.subtitleView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
