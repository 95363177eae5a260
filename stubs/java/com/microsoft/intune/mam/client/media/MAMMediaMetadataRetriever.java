// Stand-in for the Intune MAM SDK's MAMMediaMetadataRetriever (the SDK is not served here): the platform MediaMetadataRetriever.
package com.microsoft.intune.mam.client.media;

import android.media.MediaMetadataRetriever;

public class MAMMediaMetadataRetriever extends MediaMetadataRetriever {
}
