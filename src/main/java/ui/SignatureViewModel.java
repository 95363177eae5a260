package ui;

import androidx.lifecycle.ViewModel;

/**
 * State of the signature screen that outlives a configuration change: whether the drawing is
 * still empty. A new screen starts empty.
 */
public class SignatureViewModel extends ViewModel {
    private boolean empty = true;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
