package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * A selectable lesson row (res/layout/item_lesson_select.xml): thumbnail, radio button, the
 * category and level (details), the lesson name and its length (duration). The adapter that
 * inflates the layout looks the views up and passes them in this order.
 */
public final class LessonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MaterialRadioButton selector;

  @NonNull
  public final MaterialTextView details;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView duration;

  public LessonItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull MaterialRadioButton selector, @NonNull MaterialTextView details,
      @NonNull MaterialTextView name, @NonNull MaterialTextView duration) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.selector = selector;
    this.details = details;
    this.name = name;
    this.duration = duration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
