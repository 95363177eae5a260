/*
 * Exposes the storage objects through getters. A nested Builder collects a Context, a File, a name
 * String, a CrashLogger and a HandlerComponent before build() creates the component.
 */
package app.storage;

import android.content.Context;

import java.io.File;

import app.lifecycle.HandlerComponent;
import app.logging.CrashLogger;

public interface StorageComponent {
    QueryRunner getRepository();

    EncryptedRoomFactory getIndex();

    FileStore getFileStore();

    KeyStoreManager getCryptoStore();

    PreferencesProvider getEntityRepository();


    /**
     * Each setter returns a Builder, so calls can be chained before build().
     */
    public interface Builder {
        Builder setNetworkConfig(HandlerComponent handlerComponent);

        Builder setName(String str);

        Builder setCipher(CrashLogger crashLogger);

        Builder setFile(File file);

        Builder setContext(Context context);

        StorageComponent build();
    }
}
