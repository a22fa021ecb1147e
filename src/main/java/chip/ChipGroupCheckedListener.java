package chip;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public final class ChipGroupCheckedListener implements CheckedStateListener {

    public final ChipGroup chipGroup;

    public ChipGroupCheckedListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public void onCheckedStateChanged(ChipGroup chipGroup, ArrayList arrayList) {
        ChipGroup chipGroup2 = this.chipGroup;
        if (chipGroup2.isSingleSelection()) {
            chipGroup2.getCheckedChipId();
            throw null;
        }
    }
}
