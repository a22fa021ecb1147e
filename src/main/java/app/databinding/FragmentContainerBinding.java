/*
 * Wraps a layout whose root is itself a FragmentContainerView. Inflating needs no child lookups,
 * and getRoot returns that container.
 */
package app.databinding;

import android.view.View;

import android.view.LayoutInflater;
import com.zenlelor.fit.R;

import androidx.fragment.app.FragmentContainerView;

import binding.LayoutBinding;

public final class FragmentContainerBinding implements LayoutBinding {
  public final FragmentContainerView rootView;

  public FragmentContainerBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Inflates res/layout/activity_course_detail.xml (no parent): the nav host is the root. */
  public static FragmentContainerBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_course_detail, null, false);
    // No ID check is made here; a root of any other type throws ClassCastException at this cast.
    return new FragmentContainerBinding((FragmentContainerView) rootView);
  }
}
