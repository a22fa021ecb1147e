/*
 * Wraps an inflated lesson row and hands out its five child views as final fields. Either inflate
 * overload loads item_ask_coach_lesson without attaching it and adds the root to the parent only
 * when asked. It then passes the root to bind, which looks up each required child by id in a fixed
 * order. bind either builds the binding or throws, naming the first id it could not find. The root
 * must be a ConstraintLayout, because bind casts it to one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zenlelor.fit.ui.customview.StackedImagesView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlelor.fit.R;

/**
 * Binds item_ask_coach_lesson, one recommended lesson of the ask-coach screen.
 */
public final class AskCoachLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field holds a view that
   * was found under the root.
   */
  private AskCoachLessonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText, @NonNull TextView categoryText, @NonNull ImageView coverImage, @NonNull TextView lengthText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.categoryText = categoryText;
    this.coverImage = coverImage;
    this.lengthText = lengthText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the row is inflated with no parent, so its root layout
   * params are not resolved against one, and nothing is attached.
   */
  @NonNull
  public static AskCoachLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskCoachLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the return value is the layout's
    // own root rather than the parent, and bind receives the right view; the root is added to the
    // parent afterwards instead.
    View root = inflater.inflate(R.layout.item_ask_coach_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskCoachLessonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup yields null, the break leaves the
    // block with this id still set, so the error names exactly that view.
    int id;
    missingId: {
      id = R.id.authorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lengthText;
      TextView lengthText = ViewBindings.findChildViewById(rootView, id);
      if (lengthText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new AskCoachLessonBinding((ConstraintLayout) rootView, authorText, categoryText, coverImage, lengthText, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message; a
    // missing view always ends in this exception and never in a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
