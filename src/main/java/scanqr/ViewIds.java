package scanqr;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the view ids of the device registration screens under fixed names.
 */
public final class ViewIds {
    public static final int scanner_container = R.id.scanner_container;
}
