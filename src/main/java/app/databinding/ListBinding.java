/*
 * Binds a list layout: a LinearLayout root that holds a RecyclerView and a text view kept as
 * emptyText. inflate creates the tree and attaches it only when asked. It needs both children
 * before it builds the binding, and otherwise throws with the missing child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class ListBinding implements LayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The constructor takes the RecyclerView before the text view, the reverse of the field order,
   * so positional callers must follow this parameter list.
   */
  public ListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
      @NonNull MaterialTextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both children are missing, the exception names
      // the list's id.
      id = 2131362611;
      RecyclerView itemList = (RecyclerView) ViewBindingUtilsKt.findChildViewById(root, 2131362611);
      if (itemList == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView emptyText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362869);
      if (emptyText == null) {
        break missingId;
      }

      return new ListBinding((LinearLayout) root, itemList, emptyText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
