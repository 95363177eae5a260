package app.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * The index of the selected item, as LiveData. getIndex reads the current index as an int.
 */
public class SelectedIndex extends MutableLiveData<Integer> {

    /** Holds no index until one is set. */
    public SelectedIndex() {
        super();
    }

    public SelectedIndex(int index) {
        super(index);
    }

    /**
     * -1 when no value is held.
     */
    public int getIndex() {
        Integer index = getValue();
        return index == null ? -1 : index;
    }
}
