/*
 * Pairs two image views with no separate container. getRoot returns the backdrop image, so
 * backdrop serves as the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import binding.LayoutBinding;

public final class ImagePairBinding implements LayoutBinding {

  public final ImageView backdrop;

  public final ImageView creature;

  public ImagePairBinding(ImageView backdrop, ImageView imageView) {
    this.backdrop = backdrop;
    this.creature = imageView;
  }

  @Override
  public View getRoot() {
    return backdrop;
  }
}
