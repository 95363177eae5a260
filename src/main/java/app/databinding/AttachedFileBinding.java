/*
 * Binds one attached-file row: name and size texts, a file icon that also reflects an upload
 * state, a tint on the action icon, and a click on that icon that asks the handler to remove the
 * file. Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits and updates only the views whose inputs changed.
 * invalidateAll sets a bit that every update test includes, so a full pass refreshes every view
 * and is the only pass that attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.attachment.AttachedFileBinder;
import callback.ClickListenerContract;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import app.di.ParameterViewModel;
import app.storage.FileStore;
import app.theme.ThemeColors2;

public class AttachedFileBinding extends BaseAttachedFileBinding implements ClickListenerContract.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the divider's id to slot 5 of the array that mapBindings fills; views with no entry
     * here are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10. Bits:
     * 0x1 attached file, 0x2 view model, 0x4 upload state, 0x8 handler, 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
    }

    public AttachedFileBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root layout, 1 to 4 the bound views, 5 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AttachedFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tags used to locate these views, then tags the root with this binding.
        this.actionIcon.setTag(null);
        this.fileIcon.setTag(null);
        this.fileNameText.setTag(null);
        this.fileSizeText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerContract(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false so the caller knows this layout has no such variable.
        if (6 == variableId) {
            setAttachedFile((AttachedFile) variable);
        }
        else if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        }
        else if (35 == variableId) {
            setUploadState((FileStore) variable);
        }
        else if (144 == variableId) {
            setHandler((ParameterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so only the setters and invalidateAll can mark this binding
        // dirty.
        return false;
    }

    @Override
    public void setAttachedFile(AttachedFile AttachedFile) {
        this.mAttachedFile = AttachedFile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ThemeColors2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setUploadState(FileStore UploadState) {
        this.mUploadState = UploadState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setHandler(ParameterViewModel Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so a new handler changes no view and is
            // only read at the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttachedFile attachedFile = this.mAttachedFile;
        ThemeColors2 viewModel = this.mViewModel;
        String attachedFileFileKey = null;
        FileStore uploadState = this.mUploadState;
        int colorColor = 0;
        long attachedFileFileSize = 0L;

        // Masks pair a setter bit with 0x10: 0x15 is file, upload or full; 0x11 is file or full;
        // 0x12 is view model or full. Example: after only setUploadState the flags are 0x4, so the
        // icon rebinds but name and size keep their text.
        if (((dirtyFlags & 0x15L) != 0) && ((dirtyFlags & 0x11L) != 0) && (attachedFile != null)) {
            // read attachedFile.fileKey
            attachedFileFileKey = attachedFile.getFileKey();
            // read attachedFile.fileSize
            attachedFileFileSize = attachedFile.getFileSize();
        }
        if (((dirtyFlags & 0x12L) != 0) && (viewModel != null)) {
            // read viewModel.color
            colorColor = viewModel.getColor();
        }

        if ((dirtyFlags & 0x10L) != 0) {
            this.actionIcon.setOnClickListener(mCallback1);
        }
        // setImageTintList exists from API 21 only; a null view model leaves the color at 0.
        if (((dirtyFlags & 0x12L) != 0) && getBuildSdkInt() >= 21) {
            this.actionIcon.setImageTintList(Converters.convertColorToColorStateList(colorColor));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Takes the raw field values, which may be null, so a change to either the file or the
            // upload state redraws the icon.
            AttachedFileBinder.bindModalAttachedFile(this.fileIcon, attachedFile, uploadState);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.fileNameText, attachedFileFileKey);
            AttachedFileBinder.bindModalFileSizeText(this.fileSizeText, attachedFileFileSize);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // attachedFile
        AttachedFile attachedFile = this.mAttachedFile;
        // handler
        ParameterViewModel handler = this.mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler) != (null);

        // With no handler, or no attached file, the click is ignored.
        if(handlerJavaLangObjectNull && attachedFile != null) {
            handler.removeAttachedFile(attachedFile);
        }
    }
}
