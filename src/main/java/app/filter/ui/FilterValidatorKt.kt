/*
 * Decides, per filter type, whether a filter counts as empty and whether a from/to pair is in
 * order. isCellFilterEmpty and isCellRangeValid dispatch on the concrete CellFilter subtype to the
 * extension checks. Each check reads the first string of the pairs in selectedValues, with index 0
 * as the lower end and index 1 as the upper end of a range. Emptiness ignores whitespace except
 * for sliders, and the range checks treat blank or unparseable input as valid.
 */
package app.filter.ui

import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter

/**
 * Not empty as soon as any entry has a first value with non-whitespace text; null entries count as
 * blank.
 */
fun BoxFilter.isBoxFilterEmpty(): Boolean {
    if (selectedValues.isNotEmpty() && selectedValues.size > 0)
        for (index in selectedValues.indices) {
            if (!selectedValues[index]?.first?.trim().isNullOrEmpty()) return false
        }

    return true
}

fun isCellFilterEmpty(filter: CellFilter): Boolean {
    // Types without a dedicated check are empty only when selectedValues has no entries at all.
    return when (filter) {
        is DurationFilter -> filter.isDurationFilterEmpty()
        is BoxFilter -> filter.isBoxFilterEmpty()
        is TextFilter -> filter.isTextFilterEmpty()
        is ListFilter -> filter.isListFilterEmpty()
        is DateFilter -> filter.isDateFilterEmpty()
        is SliderFilter -> filter.isSliderFilterEmpty()
        else -> filter.selectedValues.size == 0
    }
}

fun DateFilter.isDateFilterEmpty(): Boolean {
    if (selectedValues.isNotEmpty() && selectedValues.size > 0) {
        val minRange: String = selectedValues.firstOrNull()?.first ?: ""
        // A non-blank minimum already makes the filter non-empty, so the range branch adds no
        // case: a range with only a maximum set still counts as empty.
        if (isRange) {
            val maxRange: String? = selectedValues[1]?.first

            if (minRange.trim().isNotEmpty() && !maxRange?.trim().isNullOrEmpty()) {
                return false
            }
        }
        if (minRange.trim().isNotEmpty()) {
            return false
        }
    }
    return true
}

fun DurationFilter.isDurationFilterEmpty(): Boolean {
    if (selectedValues.isNotEmpty() && selectedValues.size > 0) {
        for (index in selectedValues.indices) {
            if (!selectedValues[index]?.first?.trim().isNullOrEmpty()) return false
        }
    }
    return true
}

fun ListFilter.isListFilterEmpty(): Boolean {
    if (selectedValues.isNotEmpty() && selectedValues.size > 0) {
        for (index in selectedValues.indices) {
            if (!selectedValues[index]?.first?.trim().isNullOrEmpty()) return false
        }
    }

    return true
}

fun SliderFilter.isSliderFilterEmpty(): Boolean {
    if (selectedValues.isNotEmpty() && selectedValues.size > 1) {
        val minRange: String = selectedValues.firstOrNull()?.first ?: ""
        val maxRange: String = selectedValues[1]?.first ?: ""

        // Both ends must be non-empty, with no trimming; one end alone leaves the slider empty,
        // and a list with fewer than two entries is empty.
        if (minRange.isNotEmpty() && maxRange.isNotEmpty()) {
            return false
        }
    }
    return true
}

fun TextFilter.isTextFilterEmpty(): Boolean {
    if (selectedValues.isNotEmpty() && selectedValues.size > 0) {
        val minRange = selectedValues.firstOrNull()?.first ?: ""
        if (minRange.trim().isNotEmpty()) {
            return false
        }
    }
    return true
}

/**
 * True only when both strings parse for the given numeric type and from is greater than to, e.g.
 * INTEGER "10" and "5". Any NumberFormatException and any non-numeric type give false, so
 * unparseable input is never reported as an out-of-order range.
 */
fun isRangeInvalid(from: String, to: String, dataType: DataType): Boolean {
    try {
        return when (dataType) {
            DataType.INTEGER -> from.toInt() > to.toInt()
            DataType.CURRENCY, DataType.PRICE, DataType.DECIMAL -> from.toBigDecimal() > to.toBigDecimal()
            DataType.FLOATING_POINT -> from.toFloat() > to.toFloat()
            DataType.DOUBLE -> from.toDouble() > to.toDouble()
            DataType.LONG -> from.toLong() > to.toLong()
            else -> return false
        }
    } catch (e: NumberFormatException) {
        return false
    }
}

fun BoxFilter.isBoxRangeValid(): Boolean {
    if (selectedValues.isNotEmpty() && selectedValues.size > 1) {
        val fromValue = selectedValues.firstOrNull()?.first ?: ""
        val toValue = selectedValues[1]?.first ?: ""
        // A lone "." or "-", or "-.", is rejected as incomplete number entry, even when the other
        // end is empty.
        if ((fromValue.length == 1 && fromValue.matches(Regex("[.-]"))) ||
            (toValue.length == 1 && toValue.matches(Regex("[.-]")))
        ) {
            return false
        }
        if ((fromValue == "-.") || (toValue == "-.")) {
            return false
        }

        if (fromValue.isNotEmpty() && toValue.isNotEmpty()) {
            // Thousands separators are stripped first, so "1,000" and "999" compare as 1000 > 999
            // and the range is invalid.
            return !isRangeInvalid(
                fromValue.replace(",", ""),
                toValue.replace(",", ""),
                dataType
            )
        }
    }
    // Fewer than two entries, or a blank end, counts as valid.
    return true
}

fun isCellRangeValid(filter: CellFilter): Boolean {
    return when (filter) {
        is DurationFilter -> filter.isDurationRangeValid()
        is BoxFilter -> filter.isBoxRangeValid()
        else -> true
    }
}

fun DurationFilter.isDurationRangeValid(): Boolean {
    if (selectedValues.isNotEmpty() && selectedValues.size > 1) {
        val fromValue = selectedValues.firstOrNull()?.first ?: ""
        val toValue = selectedValues[1]?.first ?: ""
        if (fromValue.isNotEmpty() && toValue.isNotEmpty()) {
            // Compared in milliseconds via DurationParser; e.g. "1 00:00" (86400000) against "0
            // 23:59" (86340000) is invalid, while equal durations are valid.
            return DurationParser.toMillis(fromValue) <= DurationParser.toMillis(toValue)
        }
    }
    return true
}
