/*
 * Binds a layout whose root is itself an ImageView, so there are no child lookups: inflate creates
 * the view, attaches it on request and wraps it directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;

public final class ImageItemBinding implements LayoutBinding {
  @NonNull
  public final ImageView rootView;

  // The name the screens read: the same image as rootView.
  public final ImageView imageView;

  public ImageItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
    this.imageView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast below needs the layout's root element to be an ImageView; any other type throws
    // ClassCastException.
    View root = inflater.inflate(2131558566, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    return new ImageItemBinding((ImageView) root);
  }
}
