/*
 * Binds the activity_search_result layout: a ConstraintLayout root holding a top app bar, a result
 * count text, a list of courses, a list of pros and three Group views. inflate creates the tree
 * and hands it to bind. bind checks eight ids in order and returns a binding over seven of them,
 * or throws a NullPointerException naming the first absent id.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.activity_search_result, written as the build's binding generator would. */
public final class CourseSheetListener implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialToolbar topAppBar;
  @NonNull
  public final MaterialTextView resultCountText;
  @NonNull
  public final RecyclerView coursesList;
  @NonNull
  public final RecyclerView prosList;
  /**
   * These are ConstraintLayout Group helpers. Setting a Group's visibility applies it to every
   * view the Group references, so one call can show or hide a whole section.
   */
  @NonNull
  public final Group coursesGroup;
  @NonNull
  public final Group prosGroup;
  @NonNull
  public final Group emptyGroup;

  private CourseSheetListener(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar topAppBar, @NonNull MaterialTextView resultCountText, @NonNull RecyclerView coursesList, @NonNull RecyclerView prosList, @NonNull Group coursesGroup, @NonNull Group prosGroup, @NonNull Group emptyGroup) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.resultCountText = resultCountText;
    this.coursesList = coursesList;
    this.prosList = prosList;
    this.coursesGroup = coursesGroup;
    this.prosGroup = prosGroup;
    this.emptyGroup = emptyGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSheetListener inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSheetListener inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false, then adding by hand, keeps layout params
    // right whether or not the caller attaches. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSheetListener bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break reports that view. For example, a layout
    // lacking prosList gives a message ending in the resource name of prosList.
    missingId: {
      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.resultCountText;
      MaterialTextView resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      // emptyText must be present for bind to succeed, but it is not passed to the constructor, so
      // the binding has no field for it.
      id = R.id.emptyText;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.coursesList;
      RecyclerView coursesList = ViewBindings.findChildViewById(rootView, id);
      if (coursesList == null) {
        break missingId;
      }

      id = R.id.prosList;
      RecyclerView prosList = ViewBindings.findChildViewById(rootView, id);
      if (prosList == null) {
        break missingId;
      }

      id = R.id.coursesGroup;
      Group coursesGroup = ViewBindings.findChildViewById(rootView, id);
      if (coursesGroup == null) {
        break missingId;
      }

      id = R.id.prosGroup;
      Group prosGroup = ViewBindings.findChildViewById(rootView, id);
      if (prosGroup == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check.
      return new CourseSheetListener((ConstraintLayout) rootView, topAppBar, resultCountText, coursesList, prosList, coursesGroup, prosGroup, emptyGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
