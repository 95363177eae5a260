// Stand-in for the Intune MAM SDK's MAMBinder (the SDK is not served here): the platform Binder.
package com.microsoft.intune.mam.client.os;

import android.os.Binder;

public class MAMBinder extends Binder {
}
