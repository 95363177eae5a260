package scanqr;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the string resource ids of the device registration screens under fixed names.
 */
public final class StringIds {
    public static final int dismiss = R.string.dismiss;
    public static final int networkError = R.string.network_error;
    public static final int qrFormatError = R.string.qr_format_error;
    public static final int qrFormatGood = R.string.qr_format_good;
}
