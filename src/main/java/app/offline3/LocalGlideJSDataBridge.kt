package app.offline3

import android.webkit.JavascriptInterface
import app.scripts.JsBridge
import app.storage.QueryRunner
import org.json.JSONException
import timber.log.Timber

class LocalGlideJSDataBridge(
    private val localGlideDbHelper: QueryRunner
) : JsBridge {

    override fun getName() = "databaseBridge"

    /**
     * Runs the given SQL query on the local database
     *
     * @param  sql - a SQL query to run on the database
     * @return String - the results of the query as a string
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun executeQuery(sql: String): String {
        Timber.v("in LocalGlideJSDataBridge::executeQuery with SQL = $sql")
        val result = localGlideDbHelper.queryJson(sql)

        return result.toString()
    }

    /**
     * Runs the given SQL statements on the local database
     *
     * @param  sql - array of SQL strings to pass to the db
     * @return String - the result of the statements as a string
     */

    @JavascriptInterface
    @Throws(JSONException::class)
    fun executeStatement(sql: Array<String>): String {
        Timber.v("in LocalGlideJSDataBridge::executeStatement with SQL: ")
        for (sqlStatement in sql) {
            Timber.v(sqlStatement)
        }
        val result = localGlideDbHelper.execute(sql)
        return result.toString()
    }
}
