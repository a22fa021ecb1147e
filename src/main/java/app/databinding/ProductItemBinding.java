/*
 * Holds the eight views of one product row as final, non-null fields, so each can be reached by
 * field instead of by a lookup on every bind. The constructor only stores what it is given and
 * inflates or finds nothing, so the caller must pass views from a single row. getRoot hands back
 * rootLayout, the view a RecyclerView.ViewHolder wraps, as ProductViewHolder does with
 * binding.root.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A product row of the product list (layout 0x7f0d009e). ProductListAdapter looks the views up
 * itself and builds this binding from them; rootLayout is the row's root.
 */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView freeShippingIcon;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final MaterialTextView categoryText;

  @NonNull
  public final MaterialTextView discountText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView oldPriceText;

  public ProductItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView freeShippingIcon, @NonNull ShapeableImageView productImage,
      @NonNull MaterialTextView categoryText, @NonNull MaterialTextView discountText,
      @NonNull MaterialTextView priceText, @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView oldPriceText) {
    this.rootLayout = rootLayout;
    this.freeShippingIcon = freeShippingIcon;
    this.productImage = productImage;
    this.categoryText = categoryText;
    this.discountText = discountText;
    this.priceText = priceText;
    this.nameText = nameText;
    this.oldPriceText = oldPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored layout on every call.
    return rootLayout;
  }
}
