/*
 * Holds typed references to the profile screen's scrolling root, its list, toolbar, toolbar title
 * and version text. Instances are made only through the public constructor: callers find the views
 * themselves and pass them in, and the constructor stores them as given.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.fragment_profile, written as the build's binding generator would. */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the outermost view the caller passed to the constructor.
   */
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final MaterialTextView toolbarTitle;
  @NonNull
  public final MaterialTextView versionText;

  /**
   * The NonNull marks are annotations only; nothing in this constructor rejects a null argument.
   */
  public FragmentProfileBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView toolbarTitle, @NonNull MaterialTextView versionText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
