/*
 * Holds typed references to the views of the fragment_ask_coach layout, several of them under more
 * than one field name so each caller finds a view under its own name. bind looks up views by id in
 * a fixed order and stops at the first one missing, throwing with that id's resource name; the
 * alias fields are filled from the same lookups rather than searched again. inflate parses the
 * layout unattached, optionally adds it to a parent, and hands the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * Binds fragment_ask_coach under the names the ask-coach click, reset and watcher classes use; several names
 * stand for one view (the request field: questionInput, inputField, promptInput, userInput).
 */
public final class AskCoachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText questionInput;

  @NonNull
  public final RecyclerView rvCourse;

  /**
   * llShowDetails, contentView and resultView all end up as the one view with R.id.layout, so
   * showing or hiding any of them changes the same layout.
   */
  @NonNull
  public final LinearLayout llShowDetails;

  @NonNull
  public final MaterialButton btnCreatePlan;

  @NonNull
  public final TextView tvSuggestedCourses;

  @NonNull
  public final TextView tvPlanHint;

  @NonNull
  public final TextView tvAskCoachDefaultWarning;

  @NonNull
  public final MaterialButton btnCreate;

  @NonNull
  public final TextView tvAskCoachWarning;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton cancelIcon;

  @NonNull
  public final TextView staticText;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final EditText promptInput;

  @NonNull
  public final EditText userInput;

  /**
   * submitButton is btnCreate, suggestions is tvSuggestedCourses, emptyView is
   * tvAskCoachDefaultWarning and progressView is progress: each pair is one view, so state set
   * through one name shows through the other.
   */
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView suggestions;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout resultView;

  /**
   * sendButton is a separate ImageButton with its own lookup, not an alias of either
   * MaterialButton.
   */
  @NonNull
  public final ImageButton sendButton;

  /**
   * Private, so bind is the only way to build one and every field is non-null; the alias
   * parameters receive the same objects as the fields they mirror.
   */
  private AskCoachBinding(@NonNull LinearLayout rootView, @NonNull EditText questionInput, @NonNull RecyclerView rvCourse, @NonNull LinearLayout llShowDetails, @NonNull MaterialButton btnCreatePlan, @NonNull TextView tvSuggestedCourses, @NonNull TextView tvPlanHint, @NonNull TextView tvAskCoachDefaultWarning, @NonNull MaterialButton btnCreate, @NonNull TextView tvAskCoachWarning, @NonNull ProgressBar progress, @NonNull MaterialButton cancelIcon, @NonNull TextView staticText, @NonNull LinearLayout contentView, @NonNull EditText inputField, @NonNull EditText promptInput, @NonNull EditText userInput, @NonNull MaterialButton submitButton, @NonNull TextView suggestions, @NonNull TextView emptyView, @NonNull ProgressBar progressView, @NonNull LinearLayout resultView, @NonNull ImageButton sendButton) {
    this.rootView = rootView;
    this.questionInput = questionInput;
    this.rvCourse = rvCourse;
    this.llShowDetails = llShowDetails;
    this.btnCreatePlan = btnCreatePlan;
    this.tvSuggestedCourses = tvSuggestedCourses;
    this.tvPlanHint = tvPlanHint;
    this.tvAskCoachDefaultWarning = tvAskCoachDefaultWarning;
    this.btnCreate = btnCreate;
    this.tvAskCoachWarning = tvAskCoachWarning;
    this.progress = progress;
    this.cancelIcon = cancelIcon;
    this.staticText = staticText;
    this.contentView = contentView;
    this.inputField = inputField;
    this.promptInput = promptInput;
    this.userInput = userInput;
    this.submitButton = submitButton;
    this.suggestions = suggestions;
    this.emptyView = emptyView;
    this.progressView = progressView;
    this.resultView = resultView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskCoachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the addView below does that, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ask_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskCoachBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id set to the view it was looking for, so the
    // exception names the first missing view in this order.
    missingId: {
      // Field names differ from the layout ids (questionInput is R.id.input, rvCourse is
      // R.id.recyclerView, and so on), so renaming an id in the layout means changing the matching
      // line here.
      id = R.id.input;
      EditText questionInput = ViewBindings.findChildViewById(rootView, id);
      if (questionInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout llShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetails == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton btnCreatePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePlan == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView tvSuggestedCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedCourses == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView tvPlanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanHint == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView tvAskCoachDefaultWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAskCoachDefaultWarning == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView tvAskCoachWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAskCoachWarning == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView staticText = ViewBindings.findChildViewById(rootView, id);
      if (staticText == null) {
        break missingId;
      }

      // This is the same id as the llShowDetails lookup, so it finds that same view and cannot be
      // null once that lookup has passed.
      id = R.id.layout;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The alias arguments repeat locals already found, and their casts only restate types those
      // locals already have; the root must be a LinearLayout, or that cast throws
      // ClassCastException.
      return new AskCoachBinding((LinearLayout) rootView, questionInput, rvCourse, llShowDetails, btnCreatePlan, tvSuggestedCourses, tvPlanHint, tvAskCoachDefaultWarning, btnCreate, tvAskCoachWarning, progress, cancelIcon, staticText, contentView, (EditText) questionInput, (EditText) questionInput, (EditText) questionInput, (MaterialButton) btnCreate, (TextView) tvSuggestedCourses, (TextView) tvAskCoachDefaultWarning, (ProgressBar) progress, (LinearLayout) contentView, sendButton);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
