/*
 * Gives typed access to the views of the course list layout, built either by inflate from
 * R.layout.fragment_courses or by bind on an existing tree. bind looks up six ids below the root
 * in order and throws a NullPointerException naming the first one that is absent. The panel id is
 * handled differently from the rest: the view found there is passed to CategoryPanelBinding.bind,
 * and the field keeps that nested binding rather than the view itself.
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

/** Binds res/layout/fragment_courses.xml. */
public final class FragmentCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final MaterialTextView resultCount;

  /**
   * Holds a nested binding for the panel, not a View, so the panel's inner views are reached
   * through CategoryPanelBinding.
   */
  @NonNull
  public final CategoryPanelBinding panel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyGroup;

  private FragmentCoursesBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout contentGroup, @NonNull MaterialTextView resultCount, @NonNull CategoryPanelBinding panel, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentGroup = contentGroup;
    this.resultCount = resultCount;
    this.panel = panel;
    this.recyclerView = recyclerView;
    this.emptyGroup = emptyGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is done below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursesBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // On a null lookup the block is left with id still holding the id just searched, and the code
    // after the block reports it.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.resultCount;
      MaterialTextView resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      id = R.id.panel;
      // Looked up as a plain View and null-checked here, so a missing panel is reported by this
      // method like any other view before CategoryPanelBinding.bind sees it.
      View panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView and emptyGroup are looked up, so if it throws,
      // those two ids are never checked.
      CategoryPanelBinding panel = CategoryPanelBinding.bind(panelView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      LinearLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      return new FragmentCoursesBinding((LinearLayout) rootView, toolbar, contentGroup, resultCount, panel, recyclerView, emptyGroup);
    }
    // This local String has the same name as the block label. Java allows that because labels and
    // variables are in separate namespaces. It holds the resource name of the missing id, not the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
