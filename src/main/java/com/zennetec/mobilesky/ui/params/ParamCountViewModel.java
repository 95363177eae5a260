/*
 * Holds a live entry count for a multi-entry param value; postValue lets the update come from any
 * thread, and observers receive it on the main thread.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;

public final class ParamCountViewModel extends ViewModel {
    private final MutableLiveData<Integer> count = new MutableLiveData<>();

    public final MutableLiveData<Integer> getCount() {
        return count;
    }

    public final void updateCount(MultiEntryParamValue value) {
        // A null value leaves the count as it was.
        if (value == null) {
            return;
        }
        getCount().postValue(value.getValue().size());
    }
}
