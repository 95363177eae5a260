/*
 * Declares the three string variables of a transaction row, its path, SQL count and duration, as
 * bindable fields with getters, and leaves the setters abstract for a concrete subclass to
 * implement.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A transaction row of the expanded debug drawer trace: its path, SQL count and duration.
 */
public abstract class RowTransactionBinding extends ViewDataBinding {
    /**
     * All three values are held as display strings, so any formatting of counts or times happens
     * before the setters are called.
     */
    @Bindable
    @Nullable
    protected String path;

    @Bindable
    @Nullable
    protected String sqlCount;

    @Bindable
    @Nullable
    protected String duration;

    /**
     * _localFieldCount is passed to the base class, which sizes its tracking of observable fields
     * from it.
     */
    protected RowTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPath(@Nullable String path);

    public abstract void setSqlCount(@Nullable String sqlCount);

    public abstract void setDuration(@Nullable String duration);

    @Nullable
    public String getPath() {
        return path;
    }

    @Nullable
    public String getSqlCount() {
        return sqlCount;
    }

    @Nullable
    public String getDuration() {
        return duration;
    }
}
