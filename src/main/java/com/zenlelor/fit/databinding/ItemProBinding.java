/*
 * Holds an item's avatar image, name and title text views, all passed into the public constructor;
 * it stores them unchecked, and getRoot returns the given LinearLayout.
 */
package com.zenlelor.fit.databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.item_pro; ProItemInflater looks the views up itself. */
public final class ItemProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ShapeableImageView avatarImage;
  @NonNull
  public final MaterialTextView nameText;
  @NonNull
  public final MaterialTextView titleText;

  /**
   * The NonNull marks document the contract only; no argument is checked here.
   */
  public ItemProBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatarImage,
      @NonNull MaterialTextView nameText, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
