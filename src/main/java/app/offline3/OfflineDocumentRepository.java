/*
 * Stores shared scripts for offline use. saveDocuments loads them through SharedScriptLoader and,
 * for each loaded string, replaces every stored script with that single entry under the key
 * offline; getOfflineContent concatenates whatever is stored.
 */
package app.offline3;

import java.util.Iterator;
import java.util.List;

import app.scripts.SharedScriptLoader;
import io.reactivex.Completable;

public class OfflineDocumentRepository {
    private com.zennetec.sdk.offline.db.OfflineDao database;
    private SharedScriptLoader documentSource;

    public OfflineDocumentRepository(com.zennetec.sdk.offline.db.OfflineDao offlineDao, SharedScriptLoader sharedScriptLoader) {
        this.database = offlineDao;
        this.documentSource = sharedScriptLoader;
    }

    private Completable saveDocumentLater(String str) {
        return Completable.fromAction(() -> replaceDocument(str));
    }

    private void replaceDocument(String str) throws Exception {
        // Deleting first means that if several strings are emitted, only the last one remains.
        this.database.deleteSharedScripts();
        this.database.insertSharedScript("offline", str);
    }

    public String getOfflineContent() {
        String str = "";
        // With no stored scripts the result is the empty string.
        Iterator<String> it = this.database.getSharedScripts().iterator();
        while (it.hasNext()) {
            str = str.concat(it.next());
        }
        return str;
    }

    public Completable saveDocuments(List<String> list) {
        return this.documentSource.loadSharedScripts(list).flatMapCompletable(str -> saveDocumentLater(str));
    }
}
