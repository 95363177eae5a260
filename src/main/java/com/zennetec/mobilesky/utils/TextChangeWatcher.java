/*
 * Adapts TextWatcher to a one-method listener that receives the full text as a String after each
 * edit.
 */
package com.zennetec.mobilesky.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangeWatcher implements TextWatcher {
    private final TextChangeListener listener;

    public interface TextChangeListener {
        void onTextChange(String text);
    }

    public TextChangeWatcher(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        listener.onTextChange(editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing to do.
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing to do.
    }
}
