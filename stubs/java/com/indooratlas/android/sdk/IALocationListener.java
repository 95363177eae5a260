// Stand-in for the IndoorAtlas positioning SDK (com.indooratlas.android.sdk), which no registry here serves: only the
// members the app calls.
package com.indooratlas.android.sdk;

import android.os.Bundle;

public interface IALocationListener {
    void onLocationChanged(IALocation location);

    void onStatusChanged(String provider, int status, Bundle extras);
}
