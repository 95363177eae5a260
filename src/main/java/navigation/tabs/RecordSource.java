package navigation.tabs;

import app.navigation2.NavigationState;
import app.navigation2.ScreenChange;

import yn.i_2;
import yn.r_2;

/**
 * Supplies NavigationState records and a source of ScreenChange values.
 */
public interface RecordSource {
    r_2<NavigationState> getRecords();

    i_2<ScreenChange> getRecordStream();
}
