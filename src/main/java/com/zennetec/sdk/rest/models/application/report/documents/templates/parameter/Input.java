/*
 * One question of a parameter screen as Gson reads it. The getters return the fields as read.
 * getOrderedChoices builds a new sorted list without touching the stored choices. copy gives a
 * second Input that swaps in other choices while sharing the objects of every other field with
 * this one.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * One question of a parameter screen: its name, type, texts, choices and attributes.
 */
public class Input {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Type")
    private InputType type;

    @SerializedName("Label")
    private String label;

    @SerializedName("Description")
    private String description;

    @SerializedName("Placeholder")
    private String placeholder;

    @SerializedName("Category")
    private String category;

    /**
     * Boxed, so null when the key is missing, whereas readOnly and hidden are primitives that
     * default to false.
     */
    @SerializedName("Mandatory")
    private Boolean mandatory;

    @SerializedName("ReadOnly")
    private boolean readOnly;

    @SerializedName("Hidden")
    private boolean hidden;

    @SerializedName("Order")
    private Integer order;

    @SerializedName("Attributes")
    private Attributes attributes;

    @SerializedName("Choices")
    private List<Choice> choices;

    /**
     * The choices per value of the input this one depends on.
     */
    @SerializedName("ChoiceLists")
    private Map<String, List<Choice>> choiceLists;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public InputType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getCategory() {
        return category;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public boolean getHidden() {
        return hidden;
    }

    public Integer getOrder() {
        return order;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    /**
     * The choices by their order; those without one last. Never null.
     */
    public List<Choice> getOrderedChoices() {
        // A new list, so sorting never reorders the choices field, and the result is never null
        // even when choices is null.
        List<Choice> ordered = new ArrayList<>();
        if (choices != null) {
            for (Choice choice : choices) {
                // Null entries are dropped rather than sorted.
                if (choice != null) {
                    ordered.add(choice);
                }
            }
        }
        // For example, orders 2, null, 1 give 1, 2, null. The sort is stable, so choices with the
        // same order keep the server's sequence.
        Collections.sort(ordered, Comparator.comparing(Choice::getOrder, Comparator.nullsLast(Comparator.naturalOrder())));
        return ordered;
    }

    public Map<String, List<Choice>> getChoiceLists() {
        return choiceLists;
    }

    /**
     * A copy of this input with the given choices.
     */
    public Input copy(List<Choice> choices) {
        // The copy is shallow: attributes and choiceLists are the same objects as this input's, so
        // a change to the copy's attribute map shows in this input too.
        Input copy = new Input();
        copy.id = id;
        copy.name = name;
        copy.type = type;
        copy.label = label;
        copy.description = description;
        copy.placeholder = placeholder;
        copy.category = category;
        copy.mandatory = mandatory;
        copy.readOnly = readOnly;
        copy.hidden = hidden;
        copy.order = order;
        copy.attributes = attributes;
        // Taken as given, with no null check or ordering.
        copy.choices = choices;
        copy.choiceLists = choiceLists;
        return copy;
    }
}
