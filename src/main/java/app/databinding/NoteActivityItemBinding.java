/*
 * Binds one activity-stream note row, marking it when the note was modified offline. `setNote`
 * stores the note, sets flag 0x1 and requests a rebind, and `invalidateAll` sets 0x2.
 * `executeBindings` reads `isModifiedOffline`, loads an overlay drawable only when that is true,
 * and then toggles the cloud icon and the foreground together. The overlay is set on API 23 and
 * above.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel;
import input.BindingAdapters;

public class NoteActivityItemBinding extends NoteActivityItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.participant, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.textView, 5);
    }

    public NoteActivityItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 holds three tagged views at indices 0 to 2 and the three id-mapped views at
        // indices 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoteActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            );
        this.offlineCloudView.setTag(null);
        this.rootLayout.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setNote((NoteActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(NoteActivityModel Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noteIsModifiedOffline = false;
        // Held as the wider `ActivityModel` type because only `isModifiedOffline` is read from it.
        ActivityModel note = mNote;
        long noteDirtyFlags = dirtyFlags & 0x3L;
        Drawable offlineBackground = null;

        if (noteDirtyFlags != 0) {
                // A null note counts as not modified offline, so the cloud icon is hidden and no
                // overlay is loaded.
                if (note != null) {
                    // read note.isModifiedOffline
                    noteIsModifiedOffline = note.isModifiedOffline();
                }
            if (noteDirtyFlags != 0) {
                // The offline branch is recorded in the local copy only, 0x8 for true and 0x4 for
                // false; nothing here uses those bits afterwards.
                dirtyFlags |= noteIsModifiedOffline ? 0x8L : 0x4L;
            }
            if (noteIsModifiedOffline) {
                // The drawable is loaded only on the offline branch; otherwise `offlineBackground`
                // stays null.
                offlineBackground = AppCompatResources.getDrawable(rootView.getContext(), R.drawable.shape_offline_cell_background);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The icon visibility and the overlay follow the same boolean, so they always
                // agree after a bind.
                BindingAdapters.bindIsVisible(this.offlineCloudView, noteIsModifiedOffline);
            // `View.setForeground` exists only from API 23. On older builds the row shows the
            // cloud icon without the overlay.
            if(getBuildSdkInt() >= 23) {
                    // Setting null on the online branch removes an overlay left from a previous
                    // note when the row is reused.
                    this.rootView.setForeground(offlineBackground);
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): null
        flag 2 (0x4L): note.isModifiedOffline false
        flag 3 (0x8L): note.isModifiedOffline true
    flag mapping end*/
}
