/*
 * Binds a layout holding a RecyclerView and two text views under a ConstraintLayout root. It
 * inflates the layout into an optional parent and finds the children by ID in the order list,
 * subtitle, title. The first missing child aborts with a NullPointerException carrying its
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class RecyclerTitlesBinding implements LayoutBinding {

  public final ConstraintLayout root;
  public final RecyclerView recyclerView;
  public final MaterialTextView subtitleView;
  public final MaterialTextView titleView;

  public RecyclerTitlesBinding(ConstraintLayout root, RecyclerView recyclerView,
                               MaterialTextView subtitleView, MaterialTextView titleView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static RecyclerTitlesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params. addView does the attaching on
    // request, so parent must not be null when attachToParent is true.
    View rootView = inflater.inflate(2131558543, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // id is overwritten before every lookup, so after a break it names exactly the child that was
    // not found.
    missingId: {
      id = 2131362599;
      RecyclerView recyclerView = (RecyclerView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362779;
      MaterialTextView subtitleView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView titleView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root of another type throws
      // ClassCastException here.
      return new RecyclerTitlesBinding((ConstraintLayout) rootView, recyclerView, subtitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
