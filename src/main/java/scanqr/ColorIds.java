package scanqr;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the color resource ids of the device registration screens under fixed names.
 */
public final class ColorIds {
    public static final int snackbar_text = R.color.snackbar_text;
}
