package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;

import app.util.Identifiable;

/**
 * A filter of a list: the values it offers and those selected. Each value is a pair of the text
 * shown (first) and its id (second); a value given as plain text uses the text for both.
 */
public class CellFilter implements Parcelable, Cloneable, Identifiable {

    @SerializedName("Id")
    String id;

    @SerializedName("Title")
    String title;

    @SerializedName("Ordinal")
    int ordinal;

    @SerializedName("Values")
    List<Pair<String, String>> allValues = new ArrayList<>();

    @SerializedName("SelectedValues")
    List<Pair<String, String>> selectedValues = new ArrayList<>();

    public CellFilter() {
    }

    public CellFilter(String id, String title) {
        this.id = id;
        this.title = title;
    }

    protected CellFilter(Parcel in) {
        id = in.readString();
        title = in.readString();
        ordinal = in.readInt();
        in.readTypedList(getAllValues(), Pair.CREATOR);
        in.readTypedList(getSelectedValues(), Pair.CREATOR);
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
    public List<Pair<String, String>> getAllValues() {
        if (allValues == null) {
            allValues = new ArrayList<>();
        }
        return allValues;
    }

    /**
     * Never null.
     */
    public List<Pair<String, String>> getSelectedValues() {
        if (selectedValues == null) {
            selectedValues = new ArrayList<>();
        }
        return selectedValues;
    }

    /**
     * Offers a value; one already offered is not added again.
     */
    public void addValue(Pair<String, String> value) {
        if (value != null && !getAllValues().contains(value)) {
            getAllValues().add(value);
        }
    }

    public void addValue(String value) {
        if (value != null) {
            addValue(new Pair<>(value, value));
        }
    }

    /**
     * Adds a value shown as text with the given id.
     */
    public void addValue(String text, String id) {
        addValue(new Pair<>(text, id));
    }

    public void addValue(List<Pair<String, String>> values) {
        if (values != null) {
            for (Pair<String, String> value : values) {
                addValue(value);
            }
        }
    }

    /**
     * Drops a value, offered or selected, by its text.
     */
    public void removeValueFromAllValues(String value) {
        removeByText(getAllValues(), value);
        removeByText(getSelectedValues(), value);
    }

    /**
     * Selects a value; one already selected is not added again.
     */
    public void selectValue(Pair<String, String> value) {
        if (value != null && !getSelectedValues().contains(value)) {
            getSelectedValues().add(value);
        }
    }

    public void selectValue(String value) {
        if (value != null) {
            selectValue(new Pair<>(value, value));
        }
    }

    /**
     * Puts a value at a place of the selection, replacing the value there; a place past the end
     * appends it.
     */
    public void selectValueAtPosition(String value, int position) {
        Pair<String, String> pair = new Pair<>(value, value);
        if (position >= 0 && position < getSelectedValues().size()) {
            getSelectedValues().set(position, pair);
        } else {
            getSelectedValues().add(pair);
        }
    }

    /**
     * Selects the value of a reference, shown by its display text (second) when it has one.
     */
    public void selectReferenceValue(Pair<String, String> reference) {
        if (reference != null) {
            String text = reference.getSecond() != null ? reference.getSecond() : reference.getFirst();
            selectValue(new Pair<>(text, text));
        }
    }

    public void unselectValue(Pair<String, String> value) {
        getSelectedValues().remove(value);
    }

    public void unselectValue(String value) {
        removeByText(getSelectedValues(), value);
    }

    public void removeSelectedItem(String value) {
        unselectValue(value);
    }

    /**
     * Drops the selected value at a place, if there is one.
     */
    public void removeSelectedItem(int position) {
        if (position >= 0 && position < getSelectedValues().size()) {
            getSelectedValues().remove(position);
        }
    }

    public void setSelection(List<Pair<String, String>> values) {
        List<Pair<String, String>> copy = values != null ? new ArrayList<>(values) : new ArrayList<>();
        getSelectedValues().clear();
        getSelectedValues().addAll(copy);
    }

    public void setSelectionList(List<Pair<String, String>> values) {
        setSelection(values);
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
     * Whether a value with this text is selected.
     */
    public boolean isValueSelected(String value) {
        for (Pair<String, String> pair : getSelectedValues()) {
            if (pair != null && value != null && value.equals(pair.getFirst())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text of the selected value at position, or "" when there is none (the filter rows and the
     * duration picker read it as a text).
     */
    public String getSelectedItemPosition(int position) {
        if (position < 0 || position >= getSelectedValues().size()) {
            return "";
        }
        Pair<String, String> pair = getSelectedValues().get(position);
        return pair != null && pair.getFirst() != null ? pair.getFirst() : "";
    }

    /**
     * The texts of the selected values joined with ", ", an empty text (the empty value) given as
     * noneText, as the value list shows it.
     */
    public String getSelectedItemsString(String noneText) {
        List<String> texts = new ArrayList<>();
        for (Pair<String, String> pair : getSelectedValues()) {
            if (pair != null) {
                texts.add(pair.getFirst() == null || pair.getFirst().isEmpty() ? noneText : pair.getFirst());
            }
        }
        return String.join(", ", texts);
    }

    /**
     * A copy with its own lists of values.
     */
    @Override
    public CellFilter clone() {
        try {
            CellFilter clone = (CellFilter) super.clone();
            clone.allValues = new ArrayList<>(getAllValues());
            clone.selectedValues = new ArrayList<>(getSelectedValues());
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public CellFilter copy() {
        return clone();
    }

    private static void removeByText(List<Pair<String, String>> list, String text) {
        for (int i = list.size() - 1; i >= 0; i--) {
            Pair<String, String> pair = list.get(i);
            if (pair != null && text != null && text.equals(pair.getFirst())) {
                list.remove(i);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(ordinal);
        dest.writeTypedList(getAllValues());
        dest.writeTypedList(getSelectedValues());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CellFilter> CREATOR = new Creator<CellFilter>() {
        @Override
        public CellFilter createFromParcel(Parcel in) {
            return new CellFilter(in);
        }

        @Override
        public CellFilter[] newArray(int size) {
            return new CellFilter[size];
        }
    };
}
