/*
 * Holds the chat item's root and message text views, both supplied through the public constructor,
 * which stores them with no lookup or check.
 */
package com.zenlelor.fit.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.item_chat, whose root is the message text itself. */
public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;
  @NonNull
  public final MaterialTextView messageText;

  public ItemChatBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }
}
