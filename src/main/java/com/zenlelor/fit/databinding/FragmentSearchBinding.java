/*
 * Holds typed references to the search screen: its toolbar and search field, a scroll view, the
 * popular chips and filter list, and the products, courses and pros sections with their titles and
 * lists. Both inflate overloads end in bind, which looks up seventeen ids in a fixed order and
 * builds the binding only when every one is found. The first absent id stops it with a
 * NullPointerException naming that id, so a caller never gets a binding with an empty field.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.fragment_search, written as the build's binding generator would. */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so that view must be a LinearLayout or bind fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final AppCompatEditText etSearch;
  @NonNull
  public final NestedScrollView scrollSearch;
  @NonNull
  public final MaterialTextView popularTitle;
  @NonNull
  public final ChipGroup popularChips;
  @NonNull
  public final RecyclerView rvFilterTitle;
  @NonNull
  public final LinearLayout searchContainer;
  @NonNull
  public final MaterialTextView productsTitle;
  @NonNull
  public final RecyclerView productsList;
  @NonNull
  public final AppCompatTextView tvFilterSort;
  @NonNull
  public final MaterialTextView coursesTitle;
  @NonNull
  public final RecyclerView coursesList;
  /**
   * Typed as a text view, so bind's lookup requires the layout to place an
   * AppCompatTextView-compatible view under this id.
   */
  @NonNull
  public final AppCompatTextView rvSearchCourse;
  @NonNull
  public final MaterialTextView prosTitle;
  @NonNull
  public final RecyclerView prosList;
  @NonNull
  public final AppCompatTextView rvSearchTitle;

  /**
   * Private, so each instance comes from bind after all lookups succeeded; the argument order here
   * must match the call at the end of bind.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull AppCompatEditText etSearch, @NonNull NestedScrollView scrollSearch, @NonNull MaterialTextView popularTitle, @NonNull ChipGroup popularChips, @NonNull RecyclerView rvFilterTitle, @NonNull LinearLayout searchContainer, @NonNull MaterialTextView productsTitle, @NonNull RecyclerView productsList, @NonNull AppCompatTextView tvFilterSort, @NonNull MaterialTextView coursesTitle, @NonNull RecyclerView coursesList, @NonNull AppCompatTextView rvSearchCourse, @NonNull MaterialTextView prosTitle, @NonNull RecyclerView prosList, @NonNull AppCompatTextView rvSearchTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etSearch = etSearch;
    this.scrollSearch = scrollSearch;
    this.popularTitle = popularTitle;
    this.popularChips = popularChips;
    this.rvFilterTitle = rvFilterTitle;
    this.searchContainer = searchContainer;
    this.productsTitle = productsTitle;
    this.productsList = productsList;
    this.tvFilterSort = tvFilterSort;
    this.coursesTitle = coursesTitle;
    this.coursesList = coursesList;
    this.rvSearchCourse = rvSearchCourse;
    this.prosTitle = prosTitle;
    this.prosList = prosList;
    this.rvSearchTitle = rvSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot into its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params resolve; attaching, if asked, happens
    // next and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labelled block can name the view that
    // was not found.
    int id;
    // Each lookup assigns id before searching and breaks out on null, so the first absent view in
    // this order is the one reported, even if later ones are absent too.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.scrollSearch;
      NestedScrollView scrollSearch = ViewBindings.findChildViewById(rootView, id);
      if (scrollSearch == null) {
        break missingId;
      }

      // Required like the others: if it is absent, bind ends with the exception.
      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.popularTitle;
      MaterialTextView popularTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularTitle == null) {
        break missingId;
      }

      id = R.id.popularChips;
      ChipGroup popularChips = ViewBindings.findChildViewById(rootView, id);
      if (popularChips == null) {
        break missingId;
      }

      id = R.id.rvFilterTitle;
      RecyclerView rvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterTitle == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.productsTitle;
      MaterialTextView productsTitle = ViewBindings.findChildViewById(rootView, id);
      if (productsTitle == null) {
        break missingId;
      }

      id = R.id.productsList;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.tvFilterSort;
      AppCompatTextView tvFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSort == null) {
        break missingId;
      }

      id = R.id.coursesTitle;
      MaterialTextView coursesTitle = ViewBindings.findChildViewById(rootView, id);
      if (coursesTitle == null) {
        break missingId;
      }

      id = R.id.coursesList;
      RecyclerView coursesList = ViewBindings.findChildViewById(rootView, id);
      if (coursesList == null) {
        break missingId;
      }

      id = R.id.rvSearchCourse;
      AppCompatTextView rvSearchCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchCourse == null) {
        break missingId;
      }

      id = R.id.prosTitle;
      MaterialTextView prosTitle = ViewBindings.findChildViewById(rootView, id);
      if (prosTitle == null) {
        break missingId;
      }

      id = R.id.prosList;
      RecyclerView prosList = ViewBindings.findChildViewById(rootView, id);
      if (prosList == null) {
        break missingId;
      }

      id = R.id.rvSearchTitle;
      AppCompatTextView rvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned views.
      return new FragmentSearchBinding((LinearLayout) rootView, toolbar, etSearch, scrollSearch, popularTitle, popularChips, rvFilterTitle, searchContainer, productsTitle, productsList, tvFilterSort, coursesTitle, coursesList, rvSearchCourse, prosTitle, prosList, rvSearchTitle);
    }
    // Puts the resource name, for example one ending in id/etSearch when the search field is
    // absent, into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
