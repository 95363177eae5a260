// Stand-in for the Intune MAM SDK's MAMTextView (the SDK is not served here): the platform TextView.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.widget.TextView;

public class MAMTextView extends TextView {

    public MAMTextView(Context context) {
        super(context);
    }
}
