/*
 * Holds a list and a toolbar with their ConstraintLayout root, all supplied by the caller since no
 * inflate method is given. getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import binding.LayoutBinding;

public final class ListToolbarBinding implements LayoutBinding{

  public final RecyclerView listView;

  public final ConstraintLayout root;

  public final MaterialToolbar toolbar;

  public ListToolbarBinding(
      ConstraintLayout rootView,
      RecyclerView listView,
      MaterialToolbar toolbar) {
    this.root = rootView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
