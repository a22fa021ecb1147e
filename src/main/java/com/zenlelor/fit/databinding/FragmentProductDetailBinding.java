/*
 * Gives typed access to twenty-three views of the product detail layout, built either by inflate
 * from R.layout.fragment_product_detail or by bind on an existing tree. bind looks up each id
 * below the root in a fixed order and throws a NullPointerException naming the first one absent.
 * Only when all are found does it pass them to the private constructor. Unlike the other bindings
 * here, the layout uses snake_case ids, and each field is the camelCase form of its id. The
 * binding keeps no state beyond these view references, so values shown in them, such as a
 * quantity, are stored elsewhere.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zenlelor.fit.R;

/** Binds res/layout/fragment_product_detail.xml. The four info rows are increaseButton (description), decreaseButton (payment), minusButton (return policy) and plusButton (size chart). */
public final class FragmentProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarProductDetail;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView specialPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout optionSelector;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final LinearLayout quantityLayout;

  /**
   * The quantity row has three fields: two AppCompatImageView controls around a TextView count.
   * The count is plain text, so any number shown there must be written into it as a string.
   */
  @NonNull
  public final AppCompatImageView imageViewProductDetailQuantityDecrease;

  @NonNull
  public final TextView textViewProductDetailQuantityCount;

  @NonNull
  public final AppCompatImageView imageViewProductDetailQuantityIncrease;

  @NonNull
  public final MaterialButton addToCartButton;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final TextView outOfStockText;

  /**
   * These four fields are declared as ConstraintLayout containers, not MaterialButton, and are
   * distinct from the two image views of the quantity row.
   */
  @NonNull
  public final ConstraintLayout increaseButton;

  @NonNull
  public final ConstraintLayout decreaseButton;

  @NonNull
  public final ConstraintLayout minusButton;

  @NonNull
  public final ConstraintLayout plusButton;

  @NonNull
  public final TextView variantsTitle;

  @NonNull
  public final RecyclerView variantList;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Called only from bind. Most parameters are TextView, ConstraintLayout or LinearLayout, so two
   * swapped in bind's argument list would still compile but bind the wrong views; keep both lists
   * in the same order.
   */
  private FragmentProductDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbarProductDetail, @NonNull LinearLayout contentLayout, @NonNull RecyclerView imageList, @NonNull TextView nameText, @NonNull TextView discountText, @NonNull TextView specialPriceText, @NonNull TextView priceText, @NonNull ConstraintLayout optionSelector, @NonNull TextView optionName, @NonNull LinearLayout quantityLayout, @NonNull AppCompatImageView imageViewProductDetailQuantityDecrease, @NonNull TextView textViewProductDetailQuantityCount, @NonNull AppCompatImageView imageViewProductDetailQuantityIncrease, @NonNull MaterialButton addToCartButton, @NonNull LinearLayout cartLayout, @NonNull TextView outOfStockText, @NonNull ConstraintLayout increaseButton, @NonNull ConstraintLayout decreaseButton, @NonNull ConstraintLayout minusButton, @NonNull ConstraintLayout plusButton, @NonNull TextView variantsTitle, @NonNull RecyclerView variantList, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.toolbarProductDetail = toolbarProductDetail;
    this.contentLayout = contentLayout;
    this.imageList = imageList;
    this.nameText = nameText;
    this.discountText = discountText;
    this.specialPriceText = specialPriceText;
    this.priceText = priceText;
    this.optionSelector = optionSelector;
    this.optionName = optionName;
    this.quantityLayout = quantityLayout;
    this.imageViewProductDetailQuantityDecrease = imageViewProductDetailQuantityDecrease;
    this.textViewProductDetailQuantityCount = textViewProductDetailQuantityCount;
    this.imageViewProductDetailQuantityIncrease = imageViewProductDetailQuantityIncrease;
    this.addToCartButton = addToCartButton;
    this.cartLayout = cartLayout;
    this.outOfStockText = outOfStockText;
    this.increaseButton = increaseButton;
    this.decreaseButton = decreaseButton;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.variantsTitle = variantsTitle;
    this.variantList = variantList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Passing attachToParent as true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // Each step assigns id first, then leaves this labeled block on a null result. For example, if
    // the first three views are found but name_text is not, the exception names R.id.name_text and
    // no later id is searched.
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. Its result is cast to the declared class here, so a view of another class
      // under this id throws ClassCastException rather than being reported as missing.
      id = R.id.toolbar_product_detail;
      MaterialToolbar toolbarProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProductDetail == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.special_price_text;
      TextView specialPriceText = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.option_selector;
      ConstraintLayout optionSelector = ViewBindings.findChildViewById(rootView, id);
      if (optionSelector == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      // The field names are the id names converted to camelCase, which is why these are much
      // longer than the other fields.
      id = R.id.image_view_product_detail_quantity_decrease;
      AppCompatImageView imageViewProductDetailQuantityDecrease = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductDetailQuantityDecrease == null) {
        break missingId;
      }

      id = R.id.text_view_product_detail_quantity_count;
      TextView textViewProductDetailQuantityCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductDetailQuantityCount == null) {
        break missingId;
      }

      id = R.id.image_view_product_detail_quantity_increase;
      AppCompatImageView imageViewProductDetailQuantityIncrease = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductDetailQuantityIncrease == null) {
        break missingId;
      }

      id = R.id.add_to_cart_button;
      MaterialButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      LinearLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.out_of_stock_text;
      TextView outOfStockText = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockText == null) {
        break missingId;
      }

      id = R.id.increase_button;
      ConstraintLayout increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.decrease_button;
      ConstraintLayout decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.minus_button;
      ConstraintLayout minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ConstraintLayout plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.variants_title;
      TextView variantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (variantsTitle == null) {
        break missingId;
      }

      id = R.id.variant_list;
      RecyclerView variantList = ViewBindings.findChildViewById(rootView, id);
      if (variantList == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return below means all twenty-three views were
      // found.
      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root class throws
      // ClassCastException after all lookups have passed.
      return new FragmentProductDetailBinding((LinearLayout) rootView, toolbarProductDetail, contentLayout, imageList, nameText, discountText, specialPriceText, priceText, optionSelector, optionName, quantityLayout, imageViewProductDetailQuantityDecrease, textViewProductDetailQuantityCount, imageViewProductDetailQuantityIncrease, addToCartButton, cartLayout, outOfStockText, increaseButton, decreaseButton, minusButton, plusButton, variantsTitle, variantList, loadingView);
    }
    // Reached only through a break, so id is always assigned. This local String shares its name
    // with the block label, which Java allows since labels and variables are in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
