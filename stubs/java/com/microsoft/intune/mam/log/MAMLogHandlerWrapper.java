// Stand-in for the Intune MAM SDK's MAMLogHandlerWrapper (the SDK is not served here): where log handlers are registered; no implementation exists without the SDK.
package com.microsoft.intune.mam.log;

import java.util.logging.Handler;

public interface MAMLogHandlerWrapper {

    void addHandler(Handler handler, boolean includePII);
}
