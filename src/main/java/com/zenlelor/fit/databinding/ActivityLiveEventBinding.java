/*
 * Holds final references to the views of the activity_live_event screen, set once by the public
 * constructor from views the caller has already found. There is no inflate or bind here, so the
 * caller must locate every view, including the root. getRoot hands back the ConstraintLayout root.
 */
package com.zenlelor.fit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.activity_live_event; LiveEventActivity looks the views up itself. */
public final class ActivityLiveEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton motionEventSpec;
  @NonNull
  public final MaterialButton caretRightGroup;
  @NonNull
  public final MaterialButton btnShowChat;
  @NonNull
  public final ImageView imageView1;
  @NonNull
  public final ImageView selectedCheckedImage;
  @NonNull
  public final ImageView editShortcut;
  @NonNull
  public final ConstraintLayout landscapeLayout;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final PlayerView monitoredService;
  @NonNull
  public final ConstraintLayout settlementkey;
  @NonNull
  public final RecyclerView recyclerView1;
  @NonNull
  public final RecyclerView recyclerView2;
  @NonNull
  public final TextInputEditText chatInput;
  @NonNull
  public final TextInputEditText landscapeChatInput;
  @NonNull
  public final View separator1;
  @NonNull
  public final View separator2;
  @NonNull
  public final MaterialTextView textView3;
  @NonNull
  public final MaterialTextView emptyChatText1;
  @NonNull
  public final MaterialTextView emptyChatText2;
  @NonNull
  public final MaterialTextView textView5;
  @NonNull
  public final MaterialTextView textView6;
  @NonNull
  public final MaterialTextView viewerCount;
  @NonNull
  public final MaterialTextView landscapeViewerCount;
  /** Same view as {@link #btnShowChat}. */
  @NonNull
  public final MaterialButton imgbutDefault;
  /** Same view as {@link #landscapeLayout}. */
  @NonNull
  public final ConstraintLayout layoutInputMsg;

  public ActivityLiveEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton motionEventSpec, @NonNull MaterialButton caretRightGroup,
      @NonNull MaterialButton btnShowChat, @NonNull ImageView imageView1,
      @NonNull ImageView selectedCheckedImage, @NonNull ImageView editShortcut,
      @NonNull ConstraintLayout landscapeLayout, @NonNull LinearLayout linearLayout,
      @NonNull PlayerView monitoredService, @NonNull ConstraintLayout settlementkey,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull TextInputEditText chatInput, @NonNull TextInputEditText landscapeChatInput,
      @NonNull View separator1, @NonNull View separator2, @NonNull MaterialTextView textView3,
      @NonNull MaterialTextView emptyChatText1, @NonNull MaterialTextView emptyChatText2,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView viewerCount, @NonNull MaterialTextView landscapeViewerCount) {
    this.rootView = rootView;
    this.motionEventSpec = motionEventSpec;
    this.caretRightGroup = caretRightGroup;
    this.btnShowChat = btnShowChat;
    this.imageView1 = imageView1;
    this.selectedCheckedImage = selectedCheckedImage;
    this.editShortcut = editShortcut;
    this.landscapeLayout = landscapeLayout;
    this.linearLayout = linearLayout;
    this.monitoredService = monitoredService;
    this.settlementkey = settlementkey;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.chatInput = chatInput;
    this.landscapeChatInput = landscapeChatInput;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.textView3 = textView3;
    this.emptyChatText1 = emptyChatText1;
    this.emptyChatText2 = emptyChatText2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.viewerCount = viewerCount;
    this.landscapeViewerCount = landscapeViewerCount;
    // These two fields take no parameters of their own; they are copied from btnShowChat and
    // landscapeLayout. Code using either name of a pair therefore acts on one view object, and
    // giving them distinct views would need new constructor parameters.
    this.imgbutDefault = btnShowChat;
    this.layoutInputMsg = landscapeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
