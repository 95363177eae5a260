package com.zennetec.mobilesky.ui.pin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zennetec.requestor.mam.intune.R;

/**
 * The PIN keypad: the keys 0 to 9 and a backspace, laid out by pin_keyboard. Each tap goes to the
 * listener; with no listener set, taps are dropped.
 */
public class PinKeyboardView extends FrameLayout {

    /**
     * Receives the keypad taps.
     */
    public interface Listener {
        void onDigitPressed(char pressed);

        void onDeletePressed();
    }

    private static final int[] KEY_IDS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
            R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};

    private Listener listener;

    public PinKeyboardView(Context context) {
        this(context, null);
    }

    public PinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pin_keyboard, this, true);
        // The index in KEY_IDS is the digit the key enters.
        for (int digit = 0; digit < KEY_IDS.length; digit++) {
            final char pressed = (char) ('0' + digit);
            findViewById(KEY_IDS[digit]).setOnClickListener(view -> onDigitClicked(pressed));
        }
        findViewById(R.id.backspace).setOnClickListener(this::onBackspaceClicked);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void onDigitClicked(char pressed) {
        if (listener != null) {
            listener.onDigitPressed(pressed);
        }
    }

    private void onBackspaceClicked(View view) {
        if (listener != null) {
            listener.onDeletePressed();
        }
    }
}
