package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import binding.LayoutBinding;

/**
 * Has only a constructor, so whatever builds this must supply every view. No lookup or null check
 * happens here.
 */
public final class FilterScreenBinding implements LayoutBinding {

  public final Chip aspen;

  public final Chip birch;

  public final ChipGroup chipGroup;

  public final Chip elm;

  public final View indicator;

  public final MaterialButton primaryButton2;

  public final ConstraintLayout root;

  public final RecyclerView treeList;

  public final MaterialButton twoSalicesButton;

  public final MaterialToolbar twoSalicesToolbar;

  /**
   * Arguments are stored by name, and their order differs from the field order, so callers must
   * follow this signature exactly.
   */
  public FilterScreenBinding(
      ConstraintLayout rootView,
      MaterialButton primaryButton2,
      MaterialButton twoSalicesButton,
      Chip aspen,
      Chip birch,
      Chip elm,
      ChipGroup chipGroup,
      View indicator,
      RecyclerView treeList,
      MaterialToolbar twoSalicesToolbar) {
    this.root = rootView;
    this.primaryButton2 = primaryButton2;
    this.twoSalicesButton = twoSalicesButton;
    this.aspen = aspen;
    this.birch = birch;
    this.elm = elm;
    this.chipGroup = chipGroup;
    this.indicator = indicator;
    this.treeList = treeList;
    this.twoSalicesToolbar = twoSalicesToolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
