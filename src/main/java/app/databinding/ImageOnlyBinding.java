/*
 * Holds one image view and its ConstraintLayout root, both passed in by the caller. getRoot
 * returns the root, not the image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

public final class ImageOnlyBinding implements LayoutBinding {

  public final ImageView imageView;

  public final ConstraintLayout root;

  public ImageOnlyBinding(ConstraintLayout rootView, ImageView imageView) {
    this.root = rootView;
    this.imageView = imageView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
