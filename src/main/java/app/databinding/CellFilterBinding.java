/*
 * Binds a filter row: a CellFilter's title, selection state and selected-items text, a search
 * query and theme colors are pushed into a title view, a subtitle view and a background view. Each
 * setter stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits under the lock, then updates only the views whose inputs
 * changed. Bits 1, 2 and 4 stand for viewModel, filter and query, and bit 8 stands for a full
 * refresh; higher bits are set locally during a pass to pick which branch values to compute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.theme.ThemeColors2;
import com.dalrorix.sdk.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import ui.bindings.BindingAdapters;

public class CellFilterBinding extends CellFilterBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Views listed here are looked up by id rather than by tag; the icon lands in slot 4 of
        // the array that mapBindings returns.
        viewIdMap.put(R.id.icon, 4);
    }

    // Bit mask of the bindings that still have to be evaluated.
    private long dirtyFlags = -1L;

    public CellFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 5 views, indexed the way the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone forces a full refresh, because every mask tested in executeBindings (15,
            // 11, 14, 10) includes it; overwriting any pending bits is harmless since 8 covers
            // them all.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id to the typed setter and returns false for an unknown id; a
        // value of the wrong type for a known id throws ClassCastException at the cast.
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        } else if (15 == variableId) {
            setFilter((CellFilter) variable);
        } else if (84 == variableId) {
            setQuery((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThemeColors2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setFilter(@Nullable CellFilter filter) {
        this.filter = filter;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setQuery(@Nullable String query) {
        this.query = query;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock first, so a setter that runs during the pass
     * sets its bit afresh and triggers another rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeColors2 viewModel = this.viewModel;
        CellFilter filter = this.filter;
        String query = this.query;
        int colorBackgroundRes1 = 0;
        boolean filterIsSelected1 = false;
        String filterTitle = null;
        String filterSelectedItemsString = null;
        int colorSelectedRes = 0;
        boolean filterIsSelected0 = false;
        int colorUnselectedRes = 0;
        String defaultText = null;
        // Mask 15 means any input changed; selection is read once here and steers every later
        // branch, with a null filter counting as unselected.
        if ((dirtyFlags & 15L) != 0L) {
            if (filter != null) {
                filterIsSelected1 = filter.isSelected();
            }
            // Mask 11 (viewModel, filter or full refresh) governs the colors; a selected filter
            // sets bits 32 and 128, which later ask the viewModel for its selected color.
            if ((dirtyFlags & 11L) != 0L) {
                if (filterIsSelected1) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                }
            }
            // Mask 14 (filter, query or full refresh) governs the subtitle text: bit 512 when
            // selected asks for the selected-items string, bit 256 otherwise asks for the plain
            // title.
            if ((dirtyFlags & 14L) != 0L) {
                if (filterIsSelected1) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 10L) != 0L) {
                filterIsSelected0 = !filterIsSelected1;
                if (filter != null) {
                    defaultText = filter.getTitle();
                }
            }
        }
        // With a null viewModel the selected color stays 0, so a selected row gets 0 as both
        // background and subtitle color.
        if (((dirtyFlags & 160L) != 0L) && (viewModel != null)) {
            colorSelectedRes = viewModel.getSelectedColor();
        }
        if (((dirtyFlags & 256L) != 0L) && (filter != null)) {
            defaultText = filter.getTitle();
        }
        if (((dirtyFlags & 512L) != 0L) && (filter != null)) {
            // A change of query alone reaches this call, because bit 4 is part of mask 14.
            filterSelectedItemsString = filter.getSelectedItemsString(query);
        }
        if ((dirtyFlags & 11L) != 0L) {
            if (filterIsSelected1) {
                colorBackgroundRes1 = colorSelectedRes;
            } else {
                // Unselected rows use the divider color for the line under the row and the primary
                // text color for the subtitle.
                colorBackgroundRes1 = getColorFromResource(background,
                        com.zennetec.requestor.mam.intune.R.color.divider_default);
            }
            if (filterIsSelected1) {
                colorUnselectedRes = colorBackgroundRes1;
            } else {
                colorUnselectedRes = getColorFromResource(subtitleView,
                        com.zennetec.nowchat.R.color.primary_text_color);
            }
        }
        // Example: a selected filter with query "ab" gives the subtitle
        // getSelectedItemsString("ab"), while an unselected filter gives it getTitle().
        if ((dirtyFlags & 14L) != 0L) {
            if (filterIsSelected1) {
                filterTitle = filterSelectedItemsString;
            } else {
                filterTitle = defaultText;
            }
        }
        if ((dirtyFlags & 11L) != 0L) {
            ViewBindingAdapter.setBackground(this.background, Converters.convertColorToDrawable(colorBackgroundRes1));
            this.subtitleView.setTextColor(colorUnselectedRes);
        }
        if ((dirtyFlags & 10L) != 0L) {
            // An unselected filter passes true and a selected one passes false; the title text is
            // the filter title, or null when there is no filter.
            input.BindingAdapters.bindIsHidden(this.titleView, filterIsSelected0);
            TextViewBindingAdapter.setText(this.titleView, defaultText);
        }
        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, filterTitle);
        }
    }

    private CellFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[3], (AppCompatImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        // Clears the tags by which mapBindings found these views; the icon was found by id and has
        // no such tag.
        this.container.setTag(null);
        this.background.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Leaves bit 8 pending, so the first pass fills every view even if no variable is ever
        // set.
        invalidateAll();
    }
}
