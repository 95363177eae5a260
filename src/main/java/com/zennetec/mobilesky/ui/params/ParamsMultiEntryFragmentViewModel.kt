package com.zennetec.mobilesky.ui.params

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

import javax.inject.Inject

/**
 * The entry being scanned or typed on the multi-entry screen: one row per grouped field (or one
 * row for a plain multi-entry field), the focused row, and whether more entries may be added.
 * A completed entry is handed out through [filledValue] and the rows start empty again.
 */
class ParamsMultiEntryFragmentViewModel @Inject constructor() : ViewModel() {

    private val cameraVisibleLive = MutableLiveData<Boolean>()
    val cameraVisible: LiveData<Boolean> = cameraVisibleLive

    private val paramListLive = MutableLiveData<List<Param>>()
    val paramList: LiveData<List<Param>> = paramListLive

    private val maxEntriesReachedLive = MutableLiveData(false)
    val maxEntriesReached: LiveData<Boolean> = maxEntriesReachedLive

    private val filledValueLive = MutableLiveData<ParamValue<*>?>()
    val filledValue: LiveData<ParamValue<*>?> = filledValueLive

    private val focusedIndexLive = MutableLiveData(0)
    val focusedIndex: LiveData<Int> = focusedIndexLive

    private val inputEnabledLive = MutableLiveData(true)
    val inputEnabled: LiveData<Boolean> = inputEnabledLive

    private val reviewEnabledLive = MutableLiveData(false)
    val reviewEnabled: LiveData<Boolean> = reviewEnabledLive

    private val entryCountLive = MutableLiveData(0)
    val entryCount: LiveData<Int> = entryCountLive

    private var field: ParamFieldModel? = null
    private val rows = mutableListOf<Param>()

    /**
     * The multi-entry param whose entries are collected; its grouped fields become the rows.
     */
    fun setParam(param: Param?) {
        field = param?.paramField
        resetRows()
    }

    /**
     * The entries stored so far (in the activity's value) decide the count, the review button and
     * whether the cap is reached.
     */
    fun setMultiEntryValue(value: MultiEntryParamValue?) {
        val count = value?.value?.size ?: 0
        val max = field?.maxEntries ?: 0
        val reached = max in 1..count
        entryCountLive.value = count
        reviewEnabledLive.value = count > 0
        maxEntriesReachedLive.value = reached
        inputEnabledLive.value = !reached
    }

    fun setScanning(scanning: Boolean) {
        cameraVisibleLive.value = scanning
    }

    /**
     * A scanned code fills the focused row, then focus moves on.
     */
    fun addQrCode(qrCode: String) {
        val index = focusedIndex.value ?: 0
        val row = rows.getOrNull(index) ?: return
        rows[index] = Param(row.paramField, StringParamValue(row.paramField, qrCode))
        moveToNext()
    }

    /**
     * Replaces the value of the row with the value's id.
     */
    fun updateValue(value: ParamValue<*>) {
        val index = rows.indexOfFirst { it.id == value.id }
        if (index < 0) return
        rows[index] = Param(rows[index].paramField, value)
    }

    /**
     * Focuses the next empty row; with none left the entry is complete.
     */
    fun moveToNext() {
        val start = (focusedIndex.value ?: 0) + 1
        val next = (rows.indices.filter { it >= start } + rows.indices.filter { it < start })
            .firstOrNull { rows[it].isEmpty }
        if (next == null) {
            completeEntry()
        } else {
            focusedIndexLive.value = next
            refreshEntries()
        }
    }

    fun refreshEntries() {
        paramListLive.value = rows.toList()
    }

    /**
     * Hands out the current entry as it is and starts the next one.
     */
    fun nextEntry() {
        completeEntry()
    }

    fun selectEntry(index: Int) {
        focusedIndexLive.value = index
    }

    fun setPendingParam(param: Param) {
        val index = rows.indexOfFirst { it.id == param.id }
        if (index >= 0) {
            focusedIndexLive.value = index
        }
    }

    /**
     * Undo: empties the row at index and focuses it.
     */
    fun removeEntry(index: Int) {
        val row = rows.getOrNull(index) ?: return
        rows[index] = Param(row.paramField, StringParamValue(row.paramField, ""))
        focusedIndexLive.value = index
    }

    private fun completeEntry() {
        val field = field ?: return
        if (rows.all { it.isEmpty }) return
        val value: ParamValue<*>? = if (field.groupedFields.isNullOrEmpty()) {
            rows.firstOrNull()?.paramValue
        } else {
            GroupedParamValue(field.id, rows.mapNotNull { it.paramValue })
        }
        filledValueLive.value = value
        resetRows()
    }

    private fun resetRows() {
        rows.clear()
        val field = field
        if (field != null) {
            val rowFields = field.groupedFields?.takeIf { it.isNotEmpty() } ?: listOf(field)
            rowFields.forEach { rows.add(Param(it, StringParamValue(it, ""))) }
        }
        focusedIndexLive.value = 0
        refreshEntries()
    }
}
