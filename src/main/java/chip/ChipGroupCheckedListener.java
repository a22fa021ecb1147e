/*
 * Adapts CheckedStateListener to ChipGroup.OnCheckedChangeListener and forwards only in
 * single-selection mode.
 */
package chip;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public final class ChipGroupCheckedListener implements CheckedStateListener {

    public final ChipGroup chipGroup;

    public final ChipGroup.OnCheckedChangeListener listener;

    public ChipGroupCheckedListener(ChipGroup chipGroup, ChipGroup.OnCheckedChangeListener listener) {
        this.chipGroup = chipGroup;
        this.listener = listener;
    }

    @Override
    public void onCheckedStateChanged(ChipGroup chipGroup, ArrayList arrayList) {
        // The group stored at construction is used, not the chipGroup argument. The list is
        // ignored, and the wrapped listener receives the single checked chip id.
        ChipGroup chipGroup2 = this.chipGroup;
        if (chipGroup2.isSingleSelection()) {
            listener.onCheckedChanged(chipGroup2, chipGroup2.getCheckedChipId());
        }
    }
}
