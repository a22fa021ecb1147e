/*
 * Holds typed references to the views of the product list screen. An instance comes either from
 * inflating the layout through inflate or from an existing view tree through bind. Both inflate
 * overloads end in bind. bind finds each required view by id in a fixed order, binds the nested
 * panel through its own binding class, and only then calls the private constructor, so a built
 * instance has every field set. If any lookup returns null, bind throws a NullPointerException
 * naming the resource of the first missing id, so no partial binding is ever returned.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlelor.fit.R;

/** Binds res/layout/fragment_product_list.xml. */
public final class FragmentProductListBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind fills it by casting the given view to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView categoriesRecycler;

  /**
   * A nested binding for the included panel rather than a plain view, so callers reach the panel's
   * own child views through it.
   */
  @NonNull
  public final LayoutProductListPanelBinding panel;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar filterProgress;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Private, so instances come only from bind, which passes a view for every argument.
   */
  private FragmentProductListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull AppCompatEditText searchEditText, @NonNull TextView titleText, @NonNull TextView countText, @NonNull RecyclerView categoriesRecycler, @NonNull LayoutProductListPanelBinding panel, @NonNull RecyclerView productsRecycler, @NonNull TextView emptyView, @NonNull ProgressBar filterProgress, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchEditText = searchEditText;
    this.titleText = titleText;
    this.countText = countText;
    this.categoriesRecycler = categoriesRecycler;
    this.panel = panel;
    this.productsRecycler = productsRecycler;
    this.emptyView = emptyView;
    this.filterProgress = filterProgress;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout attributes resolve against
    // the parent's layout params without adding the root. Attaching is done just below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found; reaching the return means all ten lookups found views.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.categories_recycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.panel;
      View panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }
      // The panel's children are bound by the panel binding's own bind, and only after the panel
      // view itself was found.
      LayoutProductListPanelBinding panel = LayoutProductListPanelBinding.bind(panelView);

      id = R.id.products_recycler;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_progress;
      ProgressBar filterProgress = ViewBindings.findChildViewById(rootView, id);
      if (filterProgress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new FragmentProductListBinding((LinearLayout) rootView, backButton, searchEditText, titleText, countText, categoriesRecycler, panel, productsRecycler, emptyView, filterProgress, loadingView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing back
    // button is reported with a name ending in id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
