/*
 * Shows the tables of a local database as tabs, with a grid for the selected table. Content
 * collects the view state from a StateFlow and shows a message when there are no tables. Otherwise
 * it shows a scrollable tab row, one tab per table, and passes the selected table to TableView.
 * Each table is a Triple of name, column headers and rows of values. TableView puts a gray header
 * row and the data rows into one lazy list, and every cell is 150 dp wide, so columns line up by
 * position.
 */
package app.debugdrawer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.ConfigurationCompat
import app.debugdrawer.LocalDbViewerViewModel.LocalDbViewerViewState
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun Content(viewState: StateFlow<LocalDbViewerViewState>) {

	// collectAsState triggers recomposition each time the flow emits a new state.
	val state by viewState.collectAsState()
	// The selection survives recomposition but lives only in this composition.
	var selectedTabIndex by remember { mutableStateOf(0) }

	val tabs = state.tables
	// Clamps the selection when the table list shrinks, so that tabs[selectedTabIndex] stays in
	// range. For example, index 4 with three tables becomes 2, and with no tables lastIndex is -1,
	// so the index becomes 0.
	if (selectedTabIndex > tabs.lastIndex) selectedTabIndex = maxOf(tabs.lastIndex, 0)

	if (tabs.isEmpty()) {
		Box(modifier = Modifier.fillMaxSize()) {
			Text(
				text = "The database is empty",
				modifier = Modifier
					.wrapContentSize()
					.align(Alignment.Center)
			)
		}
	} else {
		Column {
			ScrollableTabRow(selectedTabIndex = selectedTabIndex) {
				tabs.forEachIndexed { index, tabItem ->
					Tab(
						selected = index == selectedTabIndex,
						onClick = { selectedTabIndex = index }
					) {
						// The label is the table name, uppercased with the first locale of the
						// current configuration.
						Text(
							text = tabItem.first.uppercase(
								ConfigurationCompat.getLocales(LocalConfiguration.current)[0]!!
							),
							modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
						)
					}
				}
			}
			if (tabs.isNotEmpty())TableView(tabs[selectedTabIndex])
		}
	}
}

/**
 * fillMaxHeight inside a row measured at IntrinsicSize.Min makes every cell in a row as tall as
 * its tallest cell.
 */
@Composable
fun RowScope.BorderedCell(text: String, weight: Float) {
	Text(
		text = text,
		modifier = Modifier
			.border(1.dp, Color.Black)
			.fillMaxHeight()
			.width(150.dp)
			.padding(8.dp),
		fontSize = 7.sp
	)
}

/**
 * White bold centered text, kept to one line, drawn over the gray header row.
 */
@Composable
fun RowScope.HeaderCell(text: String, weight: Float) {
	Text(
		text = text,
		modifier = Modifier
			.border(1.dp, Color.Black)
			.fillMaxHeight()
			.align(Alignment.CenterVertically)
			.width(150.dp)
			.padding(8.dp),
		fontSize = 10.sp,
		fontWeight = FontWeight.Bold,
		color = Color.White,
		textAlign = TextAlign.Center,
		maxLines = 1
	)
}

@Composable
fun TableView(table: Triple<String, List<String>, List<List<Any>>>,
			modifier: Modifier = Modifier) {
	// second holds the column names and third holds the rows, each row being a list of values in
	// column order.
	val headers = table.second
	val rows = table.third

	Column(
		modifier = modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// The horizontal scroll wraps the whole list, so the header and the data rows move
		// sideways together and stay aligned.
		LazyColumn(
			modifier = modifier
				.horizontalScroll(rememberScrollState())
		) {
			// The header is the first list item, so it scrolls away vertically along with the
			// rows.
			item {
				Row(
					modifier = modifier
						.height(IntrinsicSize.Min)
						.background(Color.Gray),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					headers.forEach { header ->
						HeaderCell(header, 1f)
					}
				}
			}
			items(rows.size) { rowIndex ->
				val row = rows[rowIndex]
				Row(
					modifier = modifier
						.height(IntrinsicSize.Min),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					// Values are shown through toString, placed left to right and matched to
					// headers only by position.
					row.forEach { data ->
						BorderedCell(data.toString(), 1f)
					}
				}
			}
		}
	}
}
