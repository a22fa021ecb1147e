/*
 * Gives the plan detail screen typed access to its action and delete buttons, selection bar,
 * content and empty groups, lesson count text, lesson list and toolbar. inflate creates
 * fragment_plan_detail and passes its root to bind, which resolves eight ids in order and throws
 * on the first missing one. Three fields are second names for views already bound: removeButton is
 * deleteButton, selectionBar is container and toolbarPlan is toolbar, so code using either name
 * acts on the same view.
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
 * Binds fragment_plan_detail. container (also selectionBar) is the selection bar with actionButton;
 * countText heads the lessons; deleteButton (also removeButton) leaves the delete mode; toolbarPlan is
 * the toolbar.
 */
public final class PlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View contentGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final LinearLayout emptyGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The same object as deleteButton; bind passes it twice.
   */
  @NonNull
  public final MaterialButton removeButton;

  /**
   * The same object as container.
   */
  @NonNull
  public final LinearLayout selectionBar;

  /**
   * The same object as toolbar.
   */
  @NonNull
  public final MaterialToolbar toolbarPlan;

  /**
   * Twelve parameters, but only nine distinct views reach here; the three alias parameters receive
   * duplicates from bind.
   */
  private PlanDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull LinearLayout container, @NonNull View contentGroup, @NonNull TextView countText, @NonNull MaterialButton deleteButton, @NonNull LinearLayout emptyGroup, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton removeButton, @NonNull LinearLayout selectionBar, @NonNull MaterialToolbar toolbarPlan) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.contentGroup = contentGroup;
    this.countText = countText;
    this.deleteButton = deleteButton;
    this.emptyGroup = emptyGroup;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.removeButton = removeButton;
    this.selectionBar = selectionBar;
    this.toolbarPlan = toolbarPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it is left to the check
    // below.
    View root = inflater.inflate(R.layout.fragment_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is read after the block when a view is missing.
    int id;
    // Eight lookups run from actionButton to toolbar; if emptyGroup is absent, for example,
    // recyclerView and toolbar are never searched and the exception names emptyGroup.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      View contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      LinearLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // deleteButton, container and toolbar are passed twice, filling removeButton, selectionBar
      // and toolbarPlan; the casts on container and toolbar restate types those variables already
      // have.
      return new PlanDetailBinding((LinearLayout) rootView, actionButton, container, contentGroup, countText, deleteButton, emptyGroup, recyclerView, toolbar, deleteButton, (LinearLayout) container, (MaterialToolbar) toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
