package assets;

import android.content.Context;

import provider.ProviderInitializer;
import provider.ProviderRegistry;
import provider.StreamProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a font asset into a StreamProvider and registers it with ProviderRegistry.
 */
final class AssetFontLoader extends ProviderInitializer {

    private final Context context;
    private final String assetName;

    AssetFontLoader(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void initializeProviders() {
        InputStream in = null;
        StreamProvider wrapped;
        try {
            in = context.getAssets().open(assetName);
            // The stream is closed in finally once this returns, before wrapped is registered.
            wrapped = new StreamProvider(in);
        } catch (IOException e) {
            String message = assetName + " missing from assets";
            // A missing asset fails initialization with an unchecked exception.
            throw new IllegalStateException(message, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        ProviderRegistry.register(wrapped);
    }
}
