/*
 * Holds a detail screen's views: an action button, an image, two plain views, a list, a subtitle
 * and a container, all passed in by the caller. A variant number is stored, but getRoot returns
 * the same root for every value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;

public final class DetailScreenBinding implements LayoutBinding{

  public final MaterialButton actionButton;

  public final View fabContainer;

  public final ImageView flora;

  public final RecyclerView populationList;

  public final ConstraintLayout root;

  public final View savage;

  public final MaterialTextView subtitleView;

  /**
   * Set once in the constructor and read only by getRoot, where both branches return root.
   */
  public final int variant;

  public DetailScreenBinding(
      ConstraintLayout root,
      MaterialButton actionButton,
      ImageView flora,
      View savage,
      RecyclerView populationList,
      View fabContainer,
      MaterialTextView subtitleView,
      int variant) {
    this.variant = variant;
    this.root = root;
    this.actionButton = actionButton;
    this.flora = flora;
    this.savage = savage;
    this.populationList = populationList;
    this.fabContainer = fabContainer;
    this.subtitleView = subtitleView;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }
}
