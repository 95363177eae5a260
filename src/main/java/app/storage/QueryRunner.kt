/*
 * Runs SQL against an SqlDatabase opened when the runner is built and reports every outcome as a
 * QueryResult JSON object instead of throwing. execute and query run statements without reading
 * rows. queryJson turns each cursor row into JSON through the CursorMapper. Failures are turned
 * into numbered error objects inside the result.
 */
package app.storage

import android.database.sqlite.SQLiteCantOpenDatabaseException
import com.zennetec.storage.SqlDatabase
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject

class QueryRunner(
    private val database: SqlDatabase,
    private val jsonCursorFactory: CursorMapper
) {

    init {
        // Building a QueryRunner opens "local.glide.sqlite" at version 1, so every later call
        // assumes this open has already happened.
        database.open("local.glide.sqlite", 1)
    }

    fun getConnection() = database.getConnection()

    /**
     * Returns no rows; rowData stays NULL even on success.
     */
    fun query(sql: String): QueryResult {
        return execute(arrayOf(sql))
    }

    fun execute(sql: Array<String>): QueryResult {
        val result = QueryResult()
        try {
            // Statements run in array order. The first failure skips all later ones, but earlier
            // ones are not undone here.
            sql.forEach {
                database.execute(it)
            }
        } catch (e: Exception) {
            result.setError(e)
        }
        return result
    }

    fun queryJson(sql: String): QueryResult {
        val result = QueryResult()
        val rowJsonArray = JSONArray()

        try {
            // use closes the wrapper, and so the cursor, even when reading throws. toJson is only
            // called after moveToNext returns true, so each row gives a non-null object.
            jsonCursorFactory.map(database.query(sql)).use { queryResult ->
                while (queryResult.moveToNext()) {
                    rowJsonArray.put(queryResult.toJson())
                }
            }
        } catch (e: java.lang.Exception) {
            // Rows gathered before the failure are dropped, and rowData stays NULL.
            result.setError(e)
            return result
        }

        result.setRowData(rowJsonArray)

        return result
    }

    /**
     * Both keys always exist, starting as NULL, so a success reads {"rowData":[...],"error":null}.
     */
    class QueryResult : JSONObject() {
        init {
            put(ROW_DATA_KEY, NULL)
            put(ERROR_KEY, NULL)
        }

        private fun writeError(error: QueryError) {
            with (JSONObject()) {
                put(ERROR_CODE_KEY, error.code)
                put(ERROR_MESSAGE_KEY, error.message)
                // Logs the serialized error object, for example {"code":-1,"message":"..."}.
                Logger.d(toString())
                this@QueryResult.put(ERROR_KEY, this)
            }
        }

        fun setError(e: Exception) {
            // A closed connection maps to code -1, a failed open to -2, and anything else to -999
            // with the exception message or a default text.
            val error = when (e) {
                is SqlDatabase.NotConnectedException -> QueryError.ClosedConnectionError()
                is SQLiteCantOpenDatabaseException -> QueryError.ConnectionError(e.message)
                else -> QueryError.MessageError(e.message ?: "error executing SQL query")
            }
            writeError(error)
        }

        fun setRowData(rows: JSONArray) {
            put(ROW_DATA_KEY, rows)
        }

        companion object {
            private const val ERROR_KEY = "error"
            private const val ERROR_CODE_KEY: String = "code"
            private const val ERROR_MESSAGE_KEY: String = "message"
            private const val ROW_DATA_KEY: String = "rowData"
        }
    }

    sealed class QueryError(val code: Int, val message: String) {
        class ClosedConnectionError: QueryError(-1, "The database connection is closed.")
        class ConnectionError(message: String?): QueryError(-2, "Error connecting to database: $message")
        class MessageError(message: String): QueryError(-999, message)
    }

    companion object
}
