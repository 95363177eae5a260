/*
 * Window event listener that turns Back key presses into ActionRecord broadcasts posted through
 * the owning KeyActionDetector.
 */
package com.zennetec.analytics.internal.layers.detection.action;

import android.view.KeyEvent;

import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionRecord;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener;

final class BackKeyHandler extends WindowEventListener {

    final KeyActionDetector owner;

    BackKeyHandler(KeyActionDetector owner, DetectionHost detectionHost) {
        super(detectionHost);

        this.owner = owner;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {

        // Only the ACTION_DOWN half of a press is matched, so one press yields one record instead
        // of one for the press and one for the release; all other keys are ignored.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.postQuietly(new ActionRecord(ActionType.BACK));
        }
    }
}
