/*
 * Loads time-zone rules from a named Android asset into a TzdbZoneRulesProvider and registers that
 * provider with ThreeTenBP's ZoneRulesProvider when the library calls initializeProviders. The
 * stream is closed on every path, and an IOException while opening the asset becomes an
 * IllegalStateException naming it.
 */
package assets;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a font asset into a TzdbZoneRulesProvider and registers it with ZoneRulesProvider.
 */
final class AssetFontLoader extends ZoneRulesInitializer {

    private final Context context;
    private final String assetName;

    AssetFontLoader(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void initializeProviders() {
        InputStream in = null;
        TzdbZoneRulesProvider wrapped;
        try {
            in = context.getAssets().open(assetName);
            wrapped = new TzdbZoneRulesProvider(in);
        } catch (IOException e) {
            String message = assetName + " missing from assets";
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
        // Reached only after the stream is closed and only when the provider was built, since
        // every failure above throws.
        ZoneRulesProvider.registerProvider(wrapped);
    }
}
