package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import binding.LayoutBinding;

/**
 * The container view is the whole layout, so it is also the root returned.
 */
public final class FragmentContainerBinding implements LayoutBinding {
  public final FragmentContainerView rootView;

  public FragmentContainerBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
