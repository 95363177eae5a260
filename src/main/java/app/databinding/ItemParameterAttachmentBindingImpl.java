/*
 * Binds one attachment-type parameter row: label and mandatory marker, description, three info
 * buttons, the list of attached files with count and size texts, and two attachment icons. Five
 * variables come in through setters or setVariable, each setting its own dirty bit, and the
 * attachments LiveData taken from the view model is observed as local field 0, so a change in it
 * sets bit 0x1 through onFieldChange. executeBindings snapshots and clears the bits, derives
 * values only for the groups whose mask is dirty, and hands them to the shared binding adapters.
 * Button clicks return through _internalCallbackOnClick, which passes the parameter name to the
 * presenter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.di.ParameterViewModel;
import app.di.ParameterEditorView;
import app.attachment.AttachedFileBinder;
import app.theme.ThemeColors2;
import app.storage.FileStore;
import callback.ClickListenerContract;

import java.util.List;
import java.util.Map;
import input.BindingAdapters;

public class ItemParameterAttachmentBindingImpl extends ItemParameterAttachmentBinding implements ClickListenerContract.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Divider views are found by id in slots 12 to 16; the data-bound views occupy slots 1 to
        // 11 and slot 0 is the root layout.
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.divider_right1, 12);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.divider_right2, 13);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.divider_right3, 14);
        sViewsWithIds.put(com.zennetec.requestor.mam.intune.R.id.divider, 15);
        sViewsWithIds.put(com.zennetec.nowchat.R.id.divider2, 16);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public ItemParameterAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root, the eleven data-bound views and the five dividers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemParameterAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the parent there is one observable local field, the attachments LiveData at
        // index 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[10]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.attachmentsLayout.setTag(null);
        this.inputDescriptionView.setTag(null);
        this.subtitleButton.setTag(null);
        this.attachmentImageView.setTag(null);
        this.titleButton.setTag(null);
        this.attachmentStateImageView.setTag(null);
        this.hintButton.setTag(null);
        this.mandatoryIndicator.setTag(null);
        // The root layout has no field in the parent, so it is kept here only to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.attachedFileTextView.setTag(null);
        this.fileSizeTextView.setTag(null);
        this.labelTextView.setTag(null);
        setRootTag(root);
        // Each listener carries a source id that _internalCallbackOnClick switches on: mCallback1
        // uses 2 for the hint, mCallback3 uses 3 for the title and mCallback2 uses 1 for the
        // subtitle, so the digits in the field names do not match the ids.
        mCallback1 = new ClickListenerContract(this, 2);
        mCallback3 = new ClickListenerContract(this, 3);
        mCallback2 = new ClickListenerContract(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit; every mask tested in executeBindings contains
                // it, so one pass refreshes every view and installs the click listeners.
                mDirtyFlags = 0x40L;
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
        // Ids map to bits as 133 colour source 0x2, 35 view state 0x4, 144 view model 0x8, 38
        // parameter 0x10 and 1 presenter 0x20; any other id returns false.
        if (133 == variableId) {
            setColorSource((ThemeColors2) variable);
        }
        else if (35 == variableId) {
            setViewState((FileStore) variable);
        }
        else if (144 == variableId) {
            setAttachmentViewModel((ParameterViewModel) variable);
        }
        else if (38 == variableId) {
            setParameter((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else if (1 == variableId) {
            setPresenter((ParameterEditorView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(ParameterEditorView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter bit 0x20 is in no mask of executeBindings, because the presenter is
            // only read when a button is clicked; setting it still schedules a rebind.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewState(FileStore ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            // The view state feeds only the attachment state icon, whose mask 0x5d includes 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setParameter(Input Parameter) {
        this.mParameter = Parameter;
        synchronized(this) {
            // The parameter supplies both the attachments key and the label fields, so its bit
            // 0x10 sits in every data mask.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setColorSource(ThemeColors2 colorSource) {
        this.mColorSource = colorSource;
        synchronized(this) {
            // Colour source bit 0x2 drives the button tints through 0x42 and the attachment icon
            // through 0x5b.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setAttachmentViewModel(ParameterViewModel AttachmentViewModel) {
        this.mAttachmentViewModel = AttachmentViewModel;
        synchronized(this) {
            // A new view model changes which LiveData is observed; the next executeBindings
            // re-registers field 0 against its attachments.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    private boolean onAttachmentsChanged(androidx.lifecycle.LiveData<java.util.Map<java.lang.String, java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile>>> Obj, int fieldId) {
        // Only a change of the LiveData value itself, field id 0, dirties the bindings; any other
        // field id returns false so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x1 is OR-ed in so pending setter bits are kept.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, matching the count of 1 given to the
                // parent.
                return onAttachmentsChanged((androidx.lifecycle.LiveData<java.util.Map<java.lang.String, java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile>>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps bits set by setters or the LiveData during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors2 colorSource = mColorSource;
        FileStore viewState = mViewState;
        ParameterViewModel attachmentViewModel = mAttachmentViewModel;
        Input parameter = mParameter;
        int colorSourceColor = 0;
        // 0x42 lies inside 0x5b, so in effect the accent colour is read only when the colour
        // source or invalidate-all bit is set; otherwise it stays 0, and the tint block below is
        // skipped anyway.
        if ((dirtyFlags & 0x5bL) != 0 && (dirtyFlags & 0x42L) != 0 && colorSource != null) {
            colorSourceColor = colorSource.getAccentColor();
        }
        String parameterName = null;
        List<AttachedFile> attachments = null;
        boolean attachments1 = false;
        String parameterDescriptionRenderType = null;
        String parameterLabel = null;
        String parameterDescription = null;
        boolean parameterMandatory = false;

        // 0x5f covers every input except the presenter, so all shared values are derived here in
        // one pass.
        if ((dirtyFlags & 0x5fL) != 0) {
            LiveData<Map<String, List<AttachedFile>>> attachmentViewModelAttachments = null;
            if (attachmentViewModel != null) {
                attachmentViewModelAttachments = attachmentViewModel.getAttachments();
            }
            // Re-registering on each pass moves the observer to the current view model's LiveData;
            // with a null view model null is passed and field 0 is no longer observed.
            updateLiveDataRegistration(0, attachmentViewModelAttachments);

            if (parameter != null) {
                parameterName = parameter.getName();
            }
            Map<String, List<AttachedFile>> attachmentViewModelAttachmentsGetValue = null;
            if (attachmentViewModelAttachments != null) {
                attachmentViewModelAttachmentsGetValue = attachmentViewModelAttachments.getValue();
            }
            if (attachmentViewModelAttachmentsGetValue != null) {
                // Files are looked up by parameter name, so a parameter missing from the map gives
                // a null list.
                attachments = attachmentViewModelAttachmentsGetValue.get(parameterName);
            }
            // Example: a list of two files gives size 2 and makes attachments1 true, showing the
            // attachments layout; a null or empty list counts as size 0 and hides it.
            if ((dirtyFlags & 0x59L) != 0 && (attachments != null ? attachments.size() : 0) > 0) {
                attachments1 = true;
            }

            // Label, description and mandatory are read only when the parameter or invalidate-all
            // bit is set; a null parameter leaves them null and false.
            if ((dirtyFlags & 0x50L) != 0) {
                Attributes parameterAttributes = null;
                if (parameter != null) {
                    parameterLabel = parameter.getLabel();
                    parameterAttributes = parameter.getAttributes();
                    parameterDescription = parameter.getDescription();
                    parameterMandatory = parameter.getMandatory();
                }

                // The mandatory value is recorded as local bit 0x100 when true or 0x80 when false,
                // so the content description below can branch on it.
                if((dirtyFlags & 0x50L) != 0) {
                    if(parameterMandatory)
                    {
                            dirtyFlags |= 0x100L;
                    }
                    else
                    {
                            dirtyFlags |= 0x80L;
                    }
                }

                if (parameterAttributes != null) {
                    parameterDescriptionRenderType = parameterAttributes.getDescriptionRenderType();
                }
            }
        }
        // a mandatory field announces itself as required, otherwise only its label is read out
        String labelContentDescription = (dirtyFlags & 0x100L) != 0
                ? String.format(labelTextView.getResources().getString(com.zennetec.nowchat.R.string.accessibility_required_field), parameterLabel)
                : null;
        // A non-mandatory label is read out as the plain label; outside the parameter group the
        // value is nulled, but it is only applied inside that group below.
        if ((dirtyFlags & 0x50L) != 0) {
            if (!parameterMandatory) {
                labelContentDescription = parameterLabel;
            }
        } else {
            labelContentDescription = null;
        }
        if ((dirtyFlags & 0x59L) != 0) {
            // Visibility, the file list and the count and size texts all follow the same list, so
            // they are redrawn together under 0x59.
            BindingAdapters.bindIsVisible(attachmentsLayout, attachments1);
            AttachedFileBinder.bindParameterInput(attachmentsLayout, attachmentViewModel, attachments, parameter);
            AttachedFileBinder.bindFileAttachedText(attachedFileTextView, attachments);
            AttachedFileBinder.bindFileSizeText(fileSizeTextView, attachments);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The description content and its render type from the parameter's attributes are
            // passed to the description view separately; a null attributes object gives a null
            // render type.
            inputDescriptionView.setInputDescContent(parameterDescription);
            inputDescriptionView.setInputDescStyle(parameterDescriptionRenderType);
            BindingAdapters.bindIsVisible(mandatoryIndicator, parameterMandatory);
            TextViewBindingAdapter.setText(labelTextView, parameterLabel);
            // The SDK check keeps the content-description call off platform levels below 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                labelTextView.setContentDescription(labelContentDescription);
            }
        }
        // Listeners are installed only on invalidate-all, which the constructor triggers; they
        // read the presenter and parameter at click time, so later setter calls need not reinstall
        // them.
        if ((dirtyFlags & 0x40L) != 0) {
            subtitleButton.setOnClickListener(mCallback2);
            titleButton.setOnClickListener(mCallback3);
            hintButton.setOnClickListener(mCallback1);
        }
        // Image tint lists need API 21 or later; below that the buttons keep their default tint.
        if ((dirtyFlags & 0x42L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            subtitleButton.setImageTintList(Converters.convertColorToColorStateList(colorSourceColor));
            titleButton.setImageTintList(Converters.convertColorToColorStateList(colorSourceColor));
            hintButton.setImageTintList(Converters.convertColorToColorStateList(colorSourceColor));
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            // The attachment icon also depends on the colour source, so its mask 0x5b adds 0x2 to
            // the attachment group's bits.
            AttachedFileBinder.bindParameterAttachments(attachmentImageView, attachmentViewModel, attachments, parameterName, colorSource);
        }
        if ((dirtyFlags & 0x5dL) != 0) {
            // The state icon depends on the view state, so its mask 0x5d adds 0x4 instead of 0x2.
            AttachedFileBinder.bindFileList(attachmentStateImageView, attachments, viewState);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Parameter and presenter are read at click time; if either is null the click does
        // nothing.
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input parameter = mParameter;
        boolean parameterJavaLangObjectNull = false;
        ParameterEditorView presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        switch(sourceId) {
            // Source id 2 belongs to the hint button, 3 to the title button and 1 to the subtitle
            // button, matching the ids given to the listeners in the constructor.
            case 2: {
                parameterJavaLangObjectNull = (parameter) != (null);
                presenterJavaLangObjectNull = (presenter) != (null);
                    if(((presenterJavaLangObjectNull) && (parameterJavaLangObjectNull))) {
                        presenter.showHint(parameter.getName());
                    }
                break;
            }
            case 3: {
                parameterJavaLangObjectNull = (parameter) != (null);
                presenterJavaLangObjectNull = (presenter) != (null);
                    if(((presenterJavaLangObjectNull) && (parameterJavaLangObjectNull))) {
                        presenter.showTitle(parameter.getName());
                    }
                break;
            }
            case 1: {
                parameterJavaLangObjectNull = (parameter) != (null);
                presenterJavaLangObjectNull = (presenter) != (null);
                    if(((presenterJavaLangObjectNull) && (parameterJavaLangObjectNull))) {
                        presenter.showSubtitle(parameter.getName());
                    }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachmentViewModel.attachments
        flag 1 (0x2L): colorSource
        flag 2 (0x4L): viewState
        flag 3 (0x8L): attachmentViewModel
        flag 4 (0x10L): parameter
        flag 5 (0x20L): presenter
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): parameter.mandatory is false
        flag 8 (0x100L): parameter.mandatory is true
    flag mapping end*/
}
