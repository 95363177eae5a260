package scanqr;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the layout resource ids of the device registration screens under fixed names.
 */
public final class LayoutIds {
    public static final int activity_register_device = R.layout.activity_register_device;
    public static final int activity_scan_qr = R.layout.activity_scan_qr;
}
