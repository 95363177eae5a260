package app.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData holding a flag. Until a value is set, the flag reads as false.
 */
public class BooleanState extends MutableLiveData<Boolean> {

    public BooleanState() {
        super();
    }

    public BooleanState(boolean value) {
        super(value);
    }

    public boolean isTrue() {
        return Boolean.TRUE.equals(getValue());
    }

    public boolean booleanValue() {
        return isTrue();
    }

    public boolean requireValue() {
        return isTrue();
    }
}
