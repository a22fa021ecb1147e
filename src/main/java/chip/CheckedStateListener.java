/*
 * Single-method callback that receives a ChipGroup and a raw ArrayList when checked state changes.
 */
package chip;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public interface CheckedStateListener {
    void onCheckedStateChanged(ChipGroup chipGroup, ArrayList arrayList);
}
