package app.parametermap;

import androidx.annotation.Nullable;

import app.content.ReferenceListItem;

/**
 * One row of the custom map parameter's floor switcher: the reference list item of the floor, and
 * whether it is the floor shown on the map.
 */
public class FloorSwitcherItem {

    @Nullable
    private final ReferenceListItem referenceListItem;
    private final boolean selected;

    public FloorSwitcherItem(@Nullable ReferenceListItem referenceListItem, boolean selected) {
        this.referenceListItem = referenceListItem;
        this.selected = selected;
    }

    @Nullable
    public ReferenceListItem getReferenceListItem() {
        return referenceListItem;
    }

    public boolean isSelected() {
        return selected;
    }
}
