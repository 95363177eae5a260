// Stand-in for the IndoorAtlas positioning SDK (com.indooratlas.android.sdk), which no registry here serves: only the
// members the app calls.
package com.indooratlas.android.sdk;

public class IALocationRequest {
    private IALocationRequest() {
    }

    public static IALocationRequest create() {
        return new IALocationRequest();
    }
}
