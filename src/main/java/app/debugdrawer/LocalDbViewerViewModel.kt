package app.debugdrawer

import androidx.lifecycle.ViewModel
import app.data2.SdkManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class LocalDbViewerViewModel : ViewModel() {
    /**
     * The empty list is replaced before the constructor returns, so collectors of uiState only
     * ever see the filled snapshot.
     */
    private val state =
        MutableStateFlow(LocalDbViewerViewState(tables = emptyList()))
    val uiState: StateFlow<LocalDbViewerViewState>
        get() = state

    init {
        // Construction throws when the SDK has no event handler, so the view model cannot be
        // created before that handler exists.
        val qr = SdkManager.getInstance().eventHandler ?: throw Exception("No environment")
        val tableNameQueryResult = "select name from sqlite_schema where type = 'table' and name not like 'sqlite_%';"
        val tableNameResult = qr.queryJson(tableNameQueryResult)
        // Each query result holds its rows in a JSON array under rowData, one object per row,
        // keyed by column name.
        val names = tableNameResult.getJSONArray("rowData")
        val transformedNames = mutableListOf<String>()
        for (i in 0 until names.length()) {
            val row = names[i] as JSONObject
            transformedNames.add(row.getString("name"))
        }

        val tableSnapshots = transformedNames.map {
            val query = "select * from ${it}"
            val result = qr.queryJson(query)
            val rows = result.getJSONArray("rowData")
            val colQuery = "PRAGMA table_info($it)"
            val colResult = qr.queryJson(colQuery)
            val columnDescriptions = colResult.getJSONArray("rowData")
            val columnNames = mutableListOf<String>()
            // The column order from table_info sets the order of values in each row below. For
            // example, columns [id, name] give a row like [1, "a"].
            for (i in 0 until columnDescriptions.length()) {
                val row = columnDescriptions[i] as JSONObject
                columnNames.add(row.getString("name"))
            }
            val tableData = mutableListOf<List<Any>>()
            for (row in 0 until rows.length()) {
                val str = rows[row] as JSONObject
                val rowData = mutableListOf<Any>()
                for (column in 0 until columnNames.size) {
                    // Values keep whatever type the JSON object holds and are not converted to
                    // text. JSONObject.get throws if a row lacks a column key.
                    val obj = str[columnNames[column]]
                    rowData.add(obj)
                }
                tableData.add(rowData)
            }
            Triple(it, columnNames, tableData)
        }
        state.value = LocalDbViewerViewState(tables = tableSnapshots)
    }

    /**
     * Each Triple holds the table name, its column names, and rows whose values line up with those
     * names by index.
     */
    data class LocalDbViewerViewState(
        val tables: List<Triple<String, List<String>, List<List<Any>>>>
    )
}
