package app.custommap;

import app.bottomsheet.BottomSheetState;

/**
 * Single-method callback that delivers one BottomSheetState result.
 */
public interface Callback {
    void onResult(BottomSheetState floor);
}
