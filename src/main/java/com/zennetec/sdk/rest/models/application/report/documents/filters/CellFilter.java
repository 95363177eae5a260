package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * A filter of a list: the values it offers and those selected, by text.
 */
@Parcel
public class CellFilter {

    @SerializedName("Id")
    String id;

    @SerializedName("Title")
    String title;

    @SerializedName("Ordinal")
    int ordinal;

    @SerializedName("Values")
    List<String> allValues = new ArrayList<>();

    @SerializedName("SelectedValues")
    List<String> selectedValues = new ArrayList<>();

    public CellFilter() {
    }

    public CellFilter(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * Never null.
     */
    public List<String> getAllValues() {
        if (allValues == null) {
            allValues = new ArrayList<>();
        }
        return allValues;
    }

    /**
     * Never null.
     */
    public List<String> getSelectedValues() {
        if (selectedValues == null) {
            selectedValues = new ArrayList<>();
        }
        return selectedValues;
    }

    /**
     * Offers a value; one already offered is not added again.
     */
    public void addValue(String value) {
        if (value != null && !getAllValues().contains(value)) {
            getAllValues().add(value);
        }
    }

    public void addValue(List<String> values) {
        if (values != null) {
            for (String value : values) {
                addValue(value);
            }
        }
    }

    public void removeValueFromAllValues(String value) {
        getAllValues().remove(value);
        getSelectedValues().remove(value);
    }

    /**
     * Selects a value; one already selected is not added again.
     */
    public void selectValue(String value) {
        if (value != null && !getSelectedValues().contains(value)) {
            getSelectedValues().add(value);
        }
    }

    public void selectValueAtPosition(int position) {
        if (position >= 0 && position < getAllValues().size()) {
            selectValue(getAllValues().get(position));
        }
    }

    /**
     * Selects the value of a reference as its display text.
     */
    public void selectReferenceValue(Pair<String, String> reference) {
        if (reference != null) {
            selectValue(reference.second != null ? reference.second : reference.first);
        }
    }

    public void unselectValue(String value) {
        getSelectedValues().remove(value);
    }

    public void removeSelectedItem(String value) {
        unselectValue(value);
    }

    public void setSelection(List<String> values) {
        getSelectedValues().clear();
        if (values != null) {
            getSelectedValues().addAll(values);
        }
    }

    public void clearSelection() {
        getSelectedValues().clear();
    }

    /**
     * Drops the offered values and the selection.
     */
    public void clear() {
        getAllValues().clear();
        getSelectedValues().clear();
    }

    public boolean isSelected() {
        return !getSelectedValues().isEmpty();
    }

    public boolean isEmpty() {
        return getAllValues().isEmpty();
    }

    /**
     * The selected value at position, or null.
     */
    public String getSelectedItemPosition(int position) {
        return position >= 0 && position < getSelectedValues().size() ? getSelectedValues().get(position) : null;
    }

    /**
     * The selected values joined with ", ".
     */
    public String getSelectedItemsString() {
        return String.join(", ", getSelectedValues());
    }
}
