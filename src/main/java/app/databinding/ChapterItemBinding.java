/*
 * Binds one chapter row: a LinearLayout holding a text view and a button. bind finds them under
 * the ids chapterName and chapterPlay but exposes them as textView and actionButton, so field
 * names and layout ids differ. A missing id throws with its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/chapter_item.xml. A chapter row of the course detail: its name and the button that opens it. */
public final class ChapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as R.id.chapterName, not by its field name.
   */
  @NonNull
  public final MaterialTextView textView;

  /**
   * Looked up as R.id.chapterPlay.
   */
  @NonNull
  public final MaterialButton actionButton;

  private ChapterItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView textView, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the row's own root comes back for bind; it is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // chapterName is checked before chapterPlay, so when both are missing the message names
    // chapterName.
    missingId: {
      id = R.id.chapterName;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.chapterPlay;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ChapterItemBinding((LinearLayout) rootView, textView, actionButton);
    }
    // resourceName is the full name of the id whose lookup failed.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
