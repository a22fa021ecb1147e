/*
 * Binds the fragment_category layout, whose LinearLayout root holds a toolbar, a hint text, a
 * content group, a count text, an included panel, a RecyclerView and a LinearLayout named
 * emptyGroup. inflate creates the tree and hands it to bind. bind looks up each child in order
 * and, for the panel, binds a nested CategoryPanelBinding to it. On the first missing id, bind
 * throws a NullPointerException naming it.
 */
package com.zenlelor.fit.databinding;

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
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/fragment_category.xml. */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final MaterialTextView countText;

  /**
   * panel is a nested binding rather than a view, so its container and footerView are reached
   * through it.
   */
  @NonNull
  public final CategoryPanelBinding panel;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The constructor gives categoryList the same RecyclerView as recycler, so both names refer to
   * one list.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final LinearLayout emptyGroup;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView hintText, @NonNull LinearLayout contentGroup, @NonNull MaterialTextView countText, @NonNull CategoryPanelBinding panel, @NonNull RecyclerView recycler, @NonNull LinearLayout emptyGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.hintText = hintText;
    this.contentGroup = contentGroup;
    this.countText = countText;
    this.panel = panel;
    this.recycler = recycler;
    this.categoryList = recycler;
    this.emptyGroup = emptyGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.hintText;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.countText;
      MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.panel;
      // The panel is fetched as a plain View and bound separately. If that view lacks container or
      // footerView, CategoryPanelBinding.bind throws with that inner id, not with R.id.panel.
      View panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }
      CategoryPanelBinding panel = CategoryPanelBinding.bind(panelView);

      // Because the panel is bound before this lookup, a missing inner view of the panel is
      // reported even when recycler is absent too.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      LinearLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      return new FragmentCategoryBinding((LinearLayout) rootView, toolbar, hintText, contentGroup, countText, panel, recycler, emptyGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
