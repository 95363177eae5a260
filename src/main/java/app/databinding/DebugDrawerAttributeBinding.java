/*
 * Declares the name and value that an attribute row shows. A concrete binding implements both
 * setters, which store into the protected fields that the getters return; each field is null until
 * set.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One name and value pair of a transaction detail section.
 */
public abstract class DebugDrawerAttributeBinding extends ViewDataBinding {
    @Bindable
    @Nullable
    protected String name;

    @Bindable
    @Nullable
    protected String value;

    protected DebugDrawerAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation shown also flags the change and schedules a rebind of the row.
     */
    public abstract void setName(@Nullable String name);

    public abstract void setValue(@Nullable String value);

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getValue() {
        return value;
    }
}
