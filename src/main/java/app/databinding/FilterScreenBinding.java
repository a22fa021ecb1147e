/*
 * Binds the filter screen by inflating R.layout.filter_screen without a parent, finding two
 * buttons, three chips, a chip group, a list and a toolbar, and wrapping them. Each of the seven
 * aliased views is exposed under two field names: one set comes from the constructor parameters
 * and the other is copied from them, so both names point to the same object. inflate passes null
 * for indicator.
 */
package app.databinding;

import android.view.View;

import android.view.LayoutInflater;
import com.zenlelor.fit.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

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

  // The names the screen reads: aspen, birch, elm, primaryButton2, treeList, twoSalicesButton,
  // twoSalicesToolbar.
  public final Chip firstChip;

  public final Chip secondChip;

  public final Chip thirdChip;

  public final MaterialButton primaryButton;

  public final RecyclerView recyclerView;

  public final MaterialButton secondaryButton;

  public final MaterialToolbar toolbar;

  /**
   * Argument order differs from field order: root, the two buttons, the three chips, chip group,
   * indicator, list, toolbar. inflate passes the primary, secondary, first, second and third views
   * in exactly that order.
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
    // The alias fields take the same arguments, so after construction firstChip == aspen,
    // primaryButton == primaryButton2 and recyclerView == treeList.
    this.firstChip = aspen;
    this.secondChip = birch;
    this.thirdChip = elm;
    this.primaryButton = primaryButton2;
    this.recyclerView = treeList;
    this.secondaryButton = twoSalicesButton;
    this.toolbar = twoSalicesToolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** Inflates R.layout.filter_screen (no parent). The layout has no indicator view: it stays null. */
  public static FilterScreenBinding inflate(LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the root, and nothing attaches
    // it here.
    View rootView = inflater.inflate(R.layout.filter_screen, null, false);
    int id;
    // Worked case: if only the toolbar is missing, every earlier lookup passes, id ends as
    // R.id.toolbar, and the thrown message carries that resource's full name.
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.firstChip;
      Chip firstChip = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }
      id = R.id.secondChip;
      Chip secondChip = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }
      id = R.id.thirdChip;
      Chip thirdChip = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FilterScreenBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, firstChip,
          secondChip, thirdChip, chipGroup, null, recyclerView, toolbar);
    }
    // Resources.getResourceName returns the full name in package:type/entry form, which is then
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
