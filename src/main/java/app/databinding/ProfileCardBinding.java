/*
 * Binds a profile card: it inflates the layout into an optional parent, finds a background image,
 * two avatar images and three text views by ID, and keeps everything but the background. Lookups
 * go in a fixed order, and the first missing view ends the search with a NullPointerException
 * naming its resource. The two avatars and the third text view are each reachable under two field
 * names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class ProfileCardBinding implements LayoutBinding {

  public final ShapeableImageView flora;

  public final MaterialTextView quote;

  public final ConstraintLayout root;

  public final ShapeableImageView savage;

  public final MaterialTextView subtitleView;

  public final MaterialTextView titleView;

  // The names the screens read: flora, savage and quote.
  public final ShapeableImageView firstAvatar;

  public final ShapeableImageView secondAvatar;

  public final MaterialTextView captionView;

  /**
   * Parameter order is root, two avatars, subtitle, title, quote; inflate passes its views in this
   * same order.
   */
  public ProfileCardBinding(
      ConstraintLayout rootView,
      ShapeableImageView flora,
      ShapeableImageView savage,
      MaterialTextView subtitleView,
      MaterialTextView titleView,
      MaterialTextView quote) {
    this.root = rootView;
    this.flora = flora;
    this.savage = savage;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.quote = quote;
    // These are assigned from the same arguments as flora, savage and quote, so each pair of names
    // refers to one view object.
    this.firstAvatar = flora;
    this.secondAvatar = savage;
    this.captionView = quote;
  }

  public static ProfileCardBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; addView attaches it when asked,
    // which requires parent to be non-null.
    View rootView = inflater.inflate(2131558552, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Worked case: if the layout has every view but the title, the search passes background,
    // flora, savage and subtitle, then breaks with id holding the title's ID, so the message names
    // that resource.
    missingId: {
      // Required in the layout but not kept in the binding.
      id = 2131361931;
      ShapeableImageView background =
          (ShapeableImageView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362269;
      ShapeableImageView flora =
          (ShapeableImageView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (flora == null) {
        break missingId;
      }

      id = 2131362279;
      ShapeableImageView savage =
          (ShapeableImageView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (savage == null) {
        break missingId;
      }

      id = 2131362779;
      MaterialTextView subtitleView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362831;
      MaterialTextView titleView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView quote =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ProfileCardBinding((ConstraintLayout) rootView, flora, savage,
          subtitleView, titleView, quote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
