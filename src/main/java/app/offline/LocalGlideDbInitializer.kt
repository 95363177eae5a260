/*
 * Creates and fills a local database through the mobile script API, but only when the session has
 * offline enabled and its listener reports isTokyoGroup. populateLocalGlideDb opens a connection,
 * runs initializeDatabase, then runs populateDatabase with the given elements. A non-Success
 * result from either step throws the matching DatabaseInitializationException, and population is
 * never tried after a failed creation.
 */
package app.offline

import app.data2.ClientSession
import app.scripts.MobileScriptApi
import app.scripts.SyncResult
import app.storage.QueryRunner
import com.google.gson.JsonArray
import com.zennetec.sdk.storage.DatabaseInitializationException

class LocalGlideDbInitializer(
    private val mobileScriptsApi: MobileScriptApi,
    private val localGlideDbHelper: QueryRunner,
    private val session: ClientSession?
) {

    suspend fun populateLocalGlideDb(elements: JsonArray) {

        // A null session or a null listener makes this check false, so the method then returns
        // without doing anything.
        if (session?.isOfflineEnabled() == true && session.listener?.isTokyoGroup() == true) {


            localGlideDbHelper.getConnection()

            val initializeResultWrapper = mobileScriptsApi.initializeDatabase()
            if (initializeResultWrapper.mobileScriptResultCode == SyncResult.Success) {


                val populateResultsWrapper = mobileScriptsApi.populateDatabase(elements)

                if (populateResultsWrapper.mobileScriptResultCode != SyncResult.Success) {
                    populateResultsWrapper.errors
                    throw DatabaseInitializationException.DatabasePopulationFailed(null)
                }
            } else {
                initializeResultWrapper.errors
                throw DatabaseInitializationException.DatabaseCreationFailed(null)
            }
        }

    }

}
