/*
 * Builds the parameter-form screen from its inflated layout and keeps its views in step with four
 * bound variables: a ThemeColors2 for button colors, a loading flag, a ParameterTemplateModel and
 * a ParameterViewModel. Each setter and each observed LiveData or included binding sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then snapshots the bits and recomputes only
 * the view properties whose masks intersect them. It reads five LiveData values from the
 * ParameterViewModel and decides visibility from loading, page state and header presence. It
 * finally pushes the new values into the four included footer-button bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.di.Failed;
import app.di.Loaded;
import app.di.ParameterViewModel;
import app.di.ParamsScreenBase;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import input.BindingAdapters;

/**
 * GENERATED CODE for ParameterForm Binding.
 *
 */
@SuppressWarnings("unchecked")
public class ParameterFormBinding extends FragmentParameterTemplateBinding {

    /**
     * Describes 14 binding slots. Slot 0 includes the toolbar layout as slot 8, and slot 4
     * includes the same footer-button layout three times as slots 9, 10 and 11.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDED_LAYOUTS =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"toolbar_parameter"}, new int[]{8}, new int[]{R.layout.toolbar_parameter});
        INCLUDED_LAYOUTS.setIncludes(4, new String[]{"footer_button_parameter", "footer_button_parameter", "footer_button_parameter"}, new int[]{9, 10, 11}, new int[]{R.layout.footer_button_parameter, R.layout.footer_button_parameter, R.layout.footer_button_parameter});
        // Views that mapBindings finds by resource id rather than by tag, placed in slots 12 and
        // 13.
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.bannerMessageView, 12);
        VIEW_ID_MAP.put(R.id.shadow, 13);
    }


    /**
     * Bits 0x1–0x100 mark the nine local fields of onFieldChange, in case order. 0x200 marks
     * viewModel, 0x400 loading, 0x800 parameterTemplate, 0x1000 templateState and 0x2000 a full
     * invalidate. Higher bits are set only inside executeBindings to record computed branches. The
     * initial -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;


    public ParameterFormBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings returns an array indexed by the slot numbers above, so slot 12 is the banner
        // view and slot 13 the shadow view.
        this(component, root, mapBindings(component, root, 14, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }


    private ParameterFormBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 9 is the number of local observable fields, matching the onFieldChange cases 0
        // through 8.
        super(component, root, 9
                , (BannerMessageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (app.databinding.FooterButtonParameterBinding) bindings[10]
                , (app.databinding.FooterButtonParameterBinding) bindings[9]
                , (android.widget.FrameLayout) bindings[1]
                , (app.databinding.FooterButtonParameterBinding) bindings[11]
                , (com.zennetec.nowviews.ProgressView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.view.View) bindings[13]
                , (app.databinding.ToolbarParameterBinding) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
        );
        // Once mapBindings has located these views, their binding tags are cleared, and setRootTag
        // then ties the root view to this binding.
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        // Registers each footer-button binding as a child so it takes part in this binding's
        // rebind and lifecycle handling.
        setContainedBinding(this.primaryButton);
        setContainedBinding(this.secondaryButton);
        this.progressContainer.setTag(null);
        setContainedBinding(this.tertiaryButton);
        this.progressView.setTag(null);
        this.recyclerList.setTag(null);
        setContainedBinding(this.footerButton);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. 0x2000 appears in every mask tested in executeBindings, so
            // the next pass recomputes every view regardless of other bits.
            dirtyFlags = 0x2000L;
        }
        // Children are invalidated as well so that executeBindingsOn re-applies their own layouts,
        // not just the values pushed from here.
        footerButton.invalidateAll();
        secondaryButton.invalidateAll();
        primaryButton.invalidateAll();
        tertiaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change; children are
            // asked only after that.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerButton.hasPendingBindings()) {
            return true;
        }
        if (secondaryButton.hasPendingBindings()) {
            return true;
        }
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        if (tertiaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The numeric ids are the generated variable ids. Returning false for any other id tells
        // the caller that this layout has no such variable.
        boolean variableSet = true;
        if (133 == variableId) {
            setViewModel((app.theme.ThemeColors2) variable);
        } else if (120 == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else if (96 == variableId) {
            setParameterTemplate((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel) variable);
        } else if (143 == variableId) {
            setTemplateState((app.di.ParameterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setParameterTemplate(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel ParameterTemplate) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify observers of the property, then schedule a rebind. Setting the bit before
        // requestRebind ensures the scheduled pass sees it.
        this.parameterTemplate = ParameterTemplate;
        synchronized (this) {
            dirtyFlags |= 2048;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 1024;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.theme.ThemeColors2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 512;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setTemplateState(@Nullable app.di.ParameterViewModel TemplateState) {
        this.templateState = TemplateState;
        synchronized (this) {
            dirtyFlags |= 4096;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so LiveData observed inside the included bindings follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerButton.setLifecycleOwner(lifecycleOwner);
        secondaryButton.setLifecycleOwner(lifecycleOwner);
        primaryButton.setLifecycleOwner(lifecycleOwner);
        tertiaryButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration or assigned to
        // children. An unknown id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onIsLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onIsEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onHasErrorChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onSaveFooterChanged((app.databinding.FooterButtonParameterBinding) object, fieldId);
            case 4:
                return onCancelFooterChanged((app.databinding.FooterButtonParameterBinding) object, fieldId);
            case 5:
                return onToolbarChanged((app.databinding.ToolbarParameterBinding) object, fieldId);
            case 6:
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 7:
                return onLeftFooterChanged((app.databinding.FooterButtonParameterBinding) object, fieldId);
            case 8:
                return onStateChanged((LiveData<app.di.ParamsScreenBase>) object, fieldId);
        }
        return false;
    }

    private boolean onIsLoadingChanged(LiveData<Boolean> IsLoading, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the field dirty. Other field ids return
        // false, so no rebind is requested. The remaining handlers below differ only in their bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsEnabledChanged(LiveData<Boolean> IsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasErrorChanged(LiveData<Boolean> HasError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSaveFooterChanged(app.databinding.FooterButtonParameterBinding SaveFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCancelFooterChanged(app.databinding.FooterButtonParameterBinding CancelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(app.databinding.ToolbarParameterBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onLeftFooterChanged(app.databinding.FooterButtonParameterBinding LeftFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(LiveData<app.di.ParamsScreenBase> state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs while views are being
        // updated therefore leaves its bit for the next pass rather than having it wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors2 viewModel = this.viewModel;
        Boolean loading = this.loading;
        ParameterTemplateModel parameterTemplate = this.parameterTemplate;
        ParameterViewModel templateState = this.templateState;

        int secondaryColor;
        int primaryColor;
        // A null viewModel yields color 0 for both buttons.
        if ((dirtyFlags & 0x2200L) != 0L && viewModel != null) {
            secondaryColor = viewModel.getSecondaryColor();
            primaryColor = viewModel.getPrimaryColor();
        } else {
            secondaryColor = 0;
            primaryColor = 0;
        }

        boolean notLoadingUnboxed;
        boolean loadingUnboxed;
        boolean notLoading;
        // safeUnbox turns a null loading into false, so null behaves as not loading. Here
        // notLoadingUnboxed always equals notLoading. Example: setLoading(true) sets 0x400, giving
        // loadingUnboxed true and notLoading false. That hides rootLayout and shows bottomLayout
        // further down.
        if ((dirtyFlags & 0x2400L) != 0L) {
            loadingUnboxed = ViewDataBinding.safeUnbox(loading);
            notLoading = !loadingUnboxed;
            notLoadingUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(notLoading));
        } else {
            notLoadingUnboxed = false;
            loadingUnboxed = false;
            notLoading = false;
        }

        // A null template or a null header both give hasHeader false. Bit 0x20000 or 0x10000
        // records which branch was taken.
        long headerDirty = dirtyFlags & 0x2c00L;
        boolean hasHeader;
        if (headerDirty != 0L) {
            hasHeader = (parameterTemplate != null ? parameterTemplate.getHeader() : null) != null;
            if (headerDirty != 0L) {
                dirtyFlags |= hasHeader ? 0x20000L : 0x10000L;
            }
        } else {
            hasHeader = false;
        }

        Boolean nextEnabled;
        Boolean submitEnabled;
        boolean pageNotReady;
        String title;
        LiveData<Boolean> pageReadyLive;
        boolean isLoaded;
        boolean isFailed;
        Boolean pageReady;
        boolean pageNotReadyUnboxed;
        // 0x3547 is the union of every mask tested inside, so all LiveData reads are skipped when
        // neither templateState, loading, nor any observed LiveData changed.
        if ((dirtyFlags & 0x3547L) != 0L) {
            if ((dirtyFlags & 0x3001L) != 0L) {
                LiveData<Boolean> nextEnabledLive;
                if (templateState != null) {
                    nextEnabledLive = templateState.getNextEnabled();
                } else {
                    nextEnabledLive = null;
                }
                // Re-registering at slot 0 swaps the observer onto the current LiveData. A null
                // templateState passes null, which removes any earlier observation. Each block
                // below does the same for its own slot.
                updateLiveDataRegistration(0, nextEnabledLive);
                if (nextEnabledLive != null) {
                    nextEnabled = nextEnabledLive.getValue();
                } else {
                    nextEnabled = null;
                }
            } else {
                nextEnabled = null;
            }
            if ((dirtyFlags & 0x3002L) != 0L) {
                LiveData<Boolean> submitEnabledLive;
                if (templateState != null) {
                    submitEnabledLive = templateState.getSubmitEnabled();
                } else {
                    submitEnabledLive = null;
                }
                updateLiveDataRegistration(1, submitEnabledLive);
                if (submitEnabledLive != null) {
                    submitEnabled = submitEnabledLive.getValue();
                } else {
                    submitEnabled = null;
                }
            } else {
                submitEnabled = null;
            }
            if ((dirtyFlags & 0x3004L) != 0L) {
                if (templateState != null) {
                    pageReadyLive = templateState.getPageReadyLive();
                } else {
                    pageReadyLive = null;
                }
                updateLiveDataRegistration(2, pageReadyLive);
                if (pageReadyLive != null) {
                    pageReady = pageReadyLive.getValue();
                } else {
                    pageReady = null;
                }
                // A null or missing page-ready value counts as not ready, so pageNotReady is true.
                pageNotReady = !ViewDataBinding.safeUnbox(pageReady);
                pageNotReadyUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(pageNotReady));
            } else {
                pageReadyLive = null;
                pageReady = null;
                pageNotReady = false;
                pageNotReadyUnboxed = false;
            }
            // The text shown in titleText comes from getToastMessage on the view model, observed
            // at slot 6.
            if ((dirtyFlags & 0x3040L) != 0L) {
                LiveData<String> titleLive;
                if (templateState != null) {
                    titleLive = templateState.getToastMessage();
                } else {
                    titleLive = null;
                }
                updateLiveDataRegistration(6, titleLive);
                if (titleLive != null) {
                    title = titleLive.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // State is compared by identity with the Loaded and Failed singletons. Any other
            // value, or null, sets both isLoaded and isFailed to false.
            long stateDirty = dirtyFlags & 0x3504L;
            if (stateDirty != 0L) {
                LiveData<ParamsScreenBase> stateLive;
                if (templateState != null) {
                    stateLive = templateState.getDialogState();
                } else {
                    stateLive = null;
                }
                updateLiveDataRegistration(8, stateLive);
                ParamsScreenBase state;
                if (stateLive != null) {
                    state = stateLive.getValue();
                } else {
                    state = null;
                }
                isLoaded = state == Loaded.INSTANCE;
                if (stateDirty != 0L) {
                    dirtyFlags |= isLoaded ? 0x80000L : 0x40000L;
                }
                // 0x3500 omits the page-ready bit, so a change to page readiness alone does not
                // recompute isFailed.
                long failedDirty = dirtyFlags & 0x3500L;
                if (failedDirty != 0L) {
                    isFailed = state == Failed.INSTANCE;
                    if (failedDirty != 0L) {
                        dirtyFlags |= isFailed ? 0x8000L : 0x4000L;
                    }
                } else {
                    isFailed = false;
                }
            } else {
                isFailed = false;
                isLoaded = false;
            }
        } else {
            isFailed = false;
            isLoaded = false;
            nextEnabled = null;
            submitEnabled = null;
            title = null;
            pageNotReadyUnboxed = false;
            pageReady = null;
            pageNotReady = false;
            pageReadyLive = null;
        }
        // 0xa8000 is true-Loaded, true-header or true-Failed. notLoading is needed for those three
        // cases even when only the state or template changed and the 0x2400 block above did not
        // run.
        if ((dirtyFlags & 0xa8000L) != 0L) {
            loadingUnboxed = ViewDataBinding.safeUnbox(loading);
            notLoading = !loadingUnboxed;
        }
        // By Java precedence this reads as (mask set and isFailed) ? notLoading : false. The
        // progress view is therefore shown only when the state is Failed and loading is false.
        boolean showProgress = (dirtyFlags & 0x3500L) != 0L && isFailed ? notLoading : false;
        boolean showHeader = (dirtyFlags & 0x2c00L) != 0L && hasHeader ? notLoading : false;
        long listDirty = dirtyFlags & 0x3504L;
        // Example: state Loaded and loading false keep notLoading true and set 0x200000. State
        // Failed turns it false and sets 0x100000.
        if (listDirty != 0L) {
            // from here on notLoading also requires the state to be Loaded
            if (!isLoaded) {
                notLoading = false;
            }
            if (listDirty != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            notLoading = false;
        }
        if ((dirtyFlags & 0x200000L) != 0L) {
            // When the list may be shown, page readiness is fetched again and re-registered at
            // slot 2. pageNotReady is then current even if only the state bit was dirty and the
            // 0x3004 block was skipped.
            LiveData<Boolean> pageReadyLiveNow = templateState != null ? templateState.getPageReadyLive() : pageReadyLive;
            updateLiveDataRegistration(2, pageReadyLiveNow);
            pageNotReady = !ViewDataBinding.safeUnbox(pageReadyLiveNow != null ? pageReadyLiveNow.getValue() : pageReady);
        }

        long footerDirty = dirtyFlags & 0x3504L;
        // The footer is visible only when the state is Loaded, loading is false and the page is
        // not ready. Every other combination hides it.
        boolean showFooter = footerDirty != 0L ? notLoading ? pageNotReady : false : false;
        if (footerDirty != 0L) {
            BindingAdapters.bindIsVisible(this.footerLayout, showFooter);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // rootLayout and bottomLayout always take opposite visibility, since both come from the
        // same unboxed loading value.
        if ((0x2400L & dirtyFlags) != 0L) {
            BindingAdapters.bindIsVisible(this.rootLayout, notLoadingUnboxed);
            BindingAdapters.bindIsVisible(this.bottomLayout, loadingUnboxed);
        }
        if ((0x2200L & dirtyFlags) != 0L) {
            // The primary and tertiary buttons share the primary color for fill and stroke. The
            // secondary button uses the secondary color for stroke and text. The fourth button
            // receives the whole ThemeColors2 object.
            this.primaryButton.setBackgroundColor(primaryColor);
            this.primaryButton.setStrokeColor(primaryColor);
            this.secondaryButton.setStrokeColor(secondaryColor);
            this.secondaryButton.setTextColor(secondaryColor);
            this.tertiaryButton.setBackgroundColor(primaryColor);
            this.tertiaryButton.setStrokeColor(primaryColor);
            this.footerButton.setColors(viewModel);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            this.primaryButton.setButtonEnabled(nextEnabled);
        }
        if ((0x2000L & dirtyFlags) != 0L) {
            // These values depend on nothing bound, so they are applied only on a full invalidate.
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            this.primaryButton.setTextColor(-1);
            this.secondaryButton.setBackgroundColor(-1);
            this.secondaryButton.setButtonEnabled(Boolean.TRUE);
            this.tertiaryButton.setTextColor(-1);
        }
        if ((dirtyFlags & 0x2c00L) != 0L) {
            BindingAdapters.bindIsVisible(this.progressContainer, showHeader);
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            this.tertiaryButton.setButtonEnabled(submitEnabled);
            this.footerButton.setActionEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x3500L) != 0L) {
            BindingAdapters.bindIsVisible(this.progressView, showProgress);
            BindingAdapters.bindIsVisible(this.recyclerList, notLoading);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            BindingAdapters.bindIsVisible(this.footerButton.getRoot(), pageNotReadyUnboxed);
        }
        // Children run after this binding has pushed colors and enabled states into them, so their
        // own pass applies the new values in the same frame.
        executeBindingsOn(footerButton);
        executeBindingsOn(secondaryButton);
        executeBindingsOn(primaryButton);
        executeBindingsOn(tertiaryButton);
    }
}
