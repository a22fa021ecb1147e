/*
 * Binds R.layout.layout_product_list_panel: a LinearLayout root with two FrameLayout children,
 * container and footerView. bind looks them up in a fixed order, and the first one missing stops
 * the lookup. inflate creates the layout and passes its root to bind, and the private constructor
 * is reached only from bind.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlelor.fit.R;

/** Binds res/layout/layout_product_list_panel.xml: the sort (container) and filter (footerView) buttons of the product list. */
public final class LayoutProductListPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout footerView;

  /**
   * Called only by bind, once both children have been found.
   */
  private LayoutProductListPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull FrameLayout footerView) {
    this.rootView = rootView;
    this.container = container;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind gets the panel root. Attaching happens next, by hand.
    View root = inflater.inflate(R.layout.layout_product_list_panel, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductListPanelBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    missingId: {
      // container is looked up first, so if both views are missing, only container is reported.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // id is overwritten only once container has been found. For example, with container present
      // and footer_view missing, the break leaves id equal to R.id.footer_view, and the message
      // names footer_view.
      id = R.id.footer_view;
      FrameLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutProductListPanelBinding((LinearLayout) rootView, container, footerView);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
