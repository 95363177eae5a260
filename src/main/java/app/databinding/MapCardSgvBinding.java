package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

/**
 * Binds a card of the map screen's carousel (layout item_map_card_sgv): the card, the container
 * its SGV view goes into and the indicator of the selected card. The root is found by tag and the
 * other views by id.
 */
public class MapCardSgvBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.selectionIndicator, 3);
    }

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View selectionIndicator;

    @Nullable
    protected ListTemplateItem item;

    public MapCardSgvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MapCardSgvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.card = (CardView) bindings[1];
        this.container = (FrameLayout) bindings[2];
        this.selectionIndicator = (View) bindings[3];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the item: the card's content is the SGV view the adapter adds to container.
     */
    public void setItem(@Nullable ListTemplateItem item) {
        this.item = item;
    }

    @Nullable
    public ListTemplateItem getItem() {
        return item;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // enable flags for bindings
    private long mDirtyFlags = 0xffffffffffffffffL;
}
