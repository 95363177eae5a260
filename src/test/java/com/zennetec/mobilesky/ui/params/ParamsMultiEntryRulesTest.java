/*
 * Robolectric tests for the multi-entry parameter view model, driven through its public methods
 * and read through its LiveData getters. The field, parsed from JSON with Gson, has two grouped
 * sub-fields and a cap of two entries, and each test builds a fresh model around it. Scans go in
 * through addQrCode and undo through removeEntry. Stored entries are fed back through
 * setMultiEntryValue, after which the input, review and cap flags are read.
 */
package com.zennetec.mobilesky.ui.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules multi-entry scanning rests on: each scanned code fills the focused row of the entry and
 * the entry is handed out when its last row is filled; undo empties a row and focuses it; once the
 * field's maximum of entries is stored, input stops.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamsMultiEntryRulesTest {

    /**
     * Two grouped fields mean each entry takes two scans, and MaxEntries 2 means two stored
     * entries reach the cap.
     */
    private final ParamFieldModel field = new Gson().fromJson("{\"Id\":\"asset\",\"Type\":\"string\","
            + "\"MultiEntry\":true,\"MaxEntries\":2,\"GroupedFields\":[{\"Id\":\"tag\",\"Type\":\"string\"},"
            + "{\"Id\":\"serial\",\"Type\":\"string\"}]}", ParamFieldModel.class);

    private ParamsMultiEntryFragmentViewModel model() {
        ParamsMultiEntryFragmentViewModel model = new ParamsMultiEntryFragmentViewModel();
        // Gives the model its field, wrapped in an empty multi-entry value, before any scan is
        // made.
        model.setParam(new Param(field, new MultiEntryParamValue(field)));
        return model;
    }

    @Test
    public void scannedCodesFillTheRowsAndCompleteTheEntry() {
        ParamsMultiEntryFragmentViewModel model = model();
        model.addQrCode("T-1");
        // After one code fills row 0, focus moves to row 1, and nothing is handed out because row
        // 1 is still empty.
        assertEquals(1, (int) model.getFocusedIndex().getValue());
        assertNull(model.getFilledValue().getValue());

        model.addQrCode("S-9");
        // The second code fills row 1, the last of the two, so the filled value becomes a grouped
        // value whose list keeps field order: tag "T-1" at 0 and serial "S-9" at 1.
        List<ParamValue<?>> values = ((GroupedParamValue) model.getFilledValue().getValue()).getValue();
        assertEquals("T-1", values.get(0).getValue());
        assertEquals("S-9", values.get(1).getValue());
        // The next entry starts empty, at its first row.
        assertEquals(0, (int) model.getFocusedIndex().getValue());
        assertTrue(model.getParamList().getValue().get(0).isEmpty());
    }

    @Test
    public void undoEmptiesTheRowAndTheCapStopsInput() {
        ParamsMultiEntryFragmentViewModel model = model();
        model.addQrCode("T-1");
        // Undo on row 0 empties the "T-1" row and focuses it again, so the next scan lands in row
        // 0 rather than row 1.
        model.removeEntry(0);
        assertEquals(0, (int) model.getFocusedIndex().getValue());
        model.addQrCode("T-2");
        model.addQrCode("S-2");
        // The completed entry starts with "T-2", so the undone "T-1" did not survive.
        assertEquals("T-2", ((GroupedParamValue) model.getFilledValue().getValue()).getValue().get(0).getValue());

        MultiEntryParamValue stored = new MultiEntryParamValue(field);
        stored.addParamValue(model.getFilledValue().getValue());
        // One stored entry of the two allowed leaves both input and review enabled.
        model.setMultiEntryValue(stored);
        assertTrue(model.getInputEnabled().getValue());
        assertTrue(model.getReviewEnabled().getValue());
        stored.addParamValue(model.getFilledValue().getValue());
        // The same object, now holding two entries, is passed again so the model sees a count
        // equal to MaxEntries 2; the cap flag turns on and input turns off.
        model.setMultiEntryValue(stored);
        assertTrue(model.getMaxEntriesReached().getValue());
        assertFalse(model.getInputEnabled().getValue());
    }
}
