/*
 * Keeps a chip group's checkable group in step with its direct children. An added Chip gets an id
 * if it has none and is registered in map c by that id. It is passed to a() if already checked and
 * then given an internal listener wrapping the checkable group. Removal clears that listener and
 * drops the id from both map c and set d. Every add or remove, chip or not, is then forwarded to
 * passThroughListener when one is set.
 */
package chip;

import app.wrapper.TypedDispatcher;

import T.U_2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final ChipGroup chipGroup;
    /**
     * Optional listener that receives every hierarchy event after the chip bookkeeping; it may be
     * null.
     */
    public ViewGroup.OnHierarchyChangeListener passThroughListener;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        ChipGroup chipGroup = this.chipGroup;
        // Only Chips whose parent is this group are tracked; views added to other parents or
        // non-Chip children just pass through.
        if (view == chipGroup && (view2 instanceof Chip)) {
            // An id of -1 (View.NO_ID) is replaced with a generated one, so that map c and set d
            // have a usable key.
            if (view2.getId() == -1) {
                WeakHashMap weakHashMap = U_2.a;
                view2.setId(View.generateViewId());
            }
            H1.b_2 checkableGroup = chipGroup.D;
            Chip chip = (Chip) view2;
            ((HashMap) checkableGroup.c).put(chip.getId(), chip);
            // A chip that is already checked when added goes through a(), so the group's checked
            // record matches it from the start.
            if (chip.isChecked()) {
                checkableGroup.a(chip);
            }
            chip.setInternalOnCheckedChangeListener(new TypedDispatcher(20, checkableGroup));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.passThroughListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        // Both the listener and the id entries are removed, so a removed chip no longer changes
        // the group's checked record.
        ChipGroup chipGroup = this.chipGroup;
        if (view == chipGroup && (view2 instanceof Chip)) {
            H1.b_2 checkableGroup = chipGroup.D;
            i6.e_2 checkable = (Chip) view2;
            checkableGroup.getClass();
            checkable.setInternalOnCheckedChangeListener(null);
            ((HashMap) checkableGroup.c).remove(Integer.valueOf(checkable.getId()));
            ((HashSet) checkableGroup.d).remove(Integer.valueOf(checkable.getId()));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.passThroughListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
