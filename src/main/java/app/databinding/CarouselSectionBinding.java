/*
 * Binds a carousel section layout in which only the title takes data. setSection, or setVariable
 * with id 114, stores the section model, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock, then formats the title from the section when bit 0x1
 * or the invalidate bit 0x8 is set. The list, page indicator and page number views are mapped but
 * not bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

public class CarouselSectionBinding extends CarouselSectionBindingBase  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views found by id fill slots 2 to 5; slot 0, the container, and slot 1, the title, are
        // found through their layout tags.
        viewIdMap.put(R.id.recyclerView, 2);
        viewIdMap.put(R.id.pageIndicatorFL, 3);
        viewIdMap.put(R.id.pageIndicatorView, 4);
        viewIdMap.put(R.id.pageNumberTextView, 5);
    }

    /**
     * Starting with every bit set keeps hasPendingBindings true; the constructor's invalidateAll
     * then narrows the flags to 0x8.
     */
    private long dirtyFlags = -1;

    public CarouselSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CarouselSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
                , (com.zennetec.mobilesky.utils.InterceptFrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[3]
                , (com.rd.PageIndicatorView) bindings[4]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.titleView.setTag(null);
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a matched id throws
        // ClassCastException at the cast.
        if (114 == variableId) {
            setSection((AlpCarouselSectionModel) variable);
        }
        else if (88 == variableId) {
            setShowPageIndicator((java.lang.Boolean) variable);
        }
        else if (63 == variableId) {
            setHasTitle((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable AlpCarouselSectionModel Section) {
        this.section = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Only stores the value: unlike setSection, no dirty bit, notification or rebind follows.
     */
    public void setHasTitle(@Nullable java.lang.Boolean HasTitle) {
        this.hasTitleFlag = HasTitle;
    }
    public void setShowPageIndicator(@Nullable java.lang.Boolean ShowPageIndicator) {
        this.showIndicatorFlag = ShowPageIndicator;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8, which the 0x9 mask still accepts, so the title
                // is rebuilt from the current section.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during the pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlpSectionModel section = this.section;
        java.lang.String content = null;

        // Mask 0x9 is bit 0x1 plus 0x8; after setSection alone the flags are 0x1, and 0x1 & 0x9 is
        // nonzero, so the title is rebuilt.
        if ((dirtyFlags & 0x9L) != 0) {
                if (section != null) {
                    // read section.getTitle()
                    content = section.getTitle();
                }
                // read alp_section_empty formatted with section.getTitle()
                content = String.format(titleView.getResources().getString(R.string.alp_section_empty), content);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, content);
        }
    }
}
