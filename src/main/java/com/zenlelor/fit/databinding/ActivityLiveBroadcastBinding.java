/*
 * Gives typed access to the close icon, chat list, text input and send button of the
 * activity_live_broadcast layout. inflate builds the view tree and passes it to bind. bind looks
 * up five ids in a fixed order and either returns a binding over the four views it keeps or throws
 * with the name of the first id that is absent. bind casts the root to LinearLayout without a
 * check.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlelor.fit.R;

/** View binding of R.layout.activity_live_broadcast, written as the build's binding generator would. */
public final class ActivityLiveBroadcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView closeView;
  @NonNull
  public final RecyclerView chatList;
  @NonNull
  public final TextInputEditText dividerView;
  @NonNull
  public final MaterialButton sendButton;

  private ActivityLiveBroadcastBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull RecyclerView chatList, @NonNull TextInputEditText dividerView, @NonNull MaterialButton sendButton) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.chatList = chatList;
    this.dividerView = dividerView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets the parent shape the root's layout
    // params whether or not it attaches. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBroadcastBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break id names the view that was not
    // found. getResourceName turns that number into a readable name for the message.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.chatList;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      // broadcastInputLayout is checked for presence only: bind fails without it, and the
      // constructor does not receive it.
      id = R.id.broadcastInputLayout;
      TextInputLayout broadcastInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastInputLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      TextInputEditText dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new ActivityLiveBroadcastBinding((LinearLayout) rootView, closeView, chatList, dividerView, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
