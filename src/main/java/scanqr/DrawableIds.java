package scanqr;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the drawable resource ids of the device registration screens under fixed names.
 */
public final class DrawableIds {
    public static final int snackbar_background = R.drawable.snackbar_background;
}
