/*
 * Holds the swatch view and the label and color values for a section heading. A concrete binding
 * supplies the view through the constructor and implements the two setters, and the getters return
 * the last values stored.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The heading of a transaction detail section: a color swatch and a label.
 */
public abstract class DebugDrawerLegendBinding extends ViewDataBinding {
    @NonNull
    public final View colorView;

    @Bindable
    @Nullable
    protected String label;

    /**
     * Boxed, so it can stay null until a color is set.
     */
    @Bindable
    @Nullable
    protected Integer color;

    protected DebugDrawerLegendBinding(Object _bindingComponent, View _root, int _localFieldCount, View colorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorView = colorView;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setColor(@Nullable Integer color);

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }
}
