/*
 * Abstract holder for the three strings a debug history row shows. A subclass implements each
 * setter, and each getter returns the stored value as is. No view fields or inflate helpers are
 * declared here.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A trace row of the debug drawer history: its name, duration and number of details.
 */
public abstract class RowDebugDrawerHistoryBinding extends ViewDataBinding {
    /**
     * These values are already text, so any formatting of the duration or count happens before the
     * setter is called; each may be null.
     */
    @Bindable
    @Nullable
    protected String displayName;

    @Bindable
    @Nullable
    protected String duration;

    @Bindable
    @Nullable
    protected String detailCount;

    protected RowDebugDrawerHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDisplayName(@Nullable String displayName);

    public abstract void setDuration(@Nullable String duration);

    public abstract void setDetailCount(@Nullable String detailCount);

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getDuration() {
        return duration;
    }

    @Nullable
    public String getDetailCount() {
        return detailCount;
    }
}
