package com.zennetec.sdk.rest.models.sgv.cells;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * A cell a footer button can wait for: it is fulfilled once the user has done what it asks
 * (opened it, played it, ticked it all).
 */
public abstract class ConditionCell extends Cell {

    private transient MutableLiveData<Boolean> isFulfilled;

    private MutableLiveData<Boolean> fulfilled() {
        if (isFulfilled == null) {
            isFulfilled = new MutableLiveData<>();
        }
        return isFulfilled;
    }

    public LiveData<Boolean> getIsFulfilledLiveData() {
        return fulfilled();
    }

    /**
     * Posted, so it may be called from any thread.
     */
    public void setFulfilled(boolean fulfilled) {
        fulfilled().postValue(fulfilled);
    }
}
