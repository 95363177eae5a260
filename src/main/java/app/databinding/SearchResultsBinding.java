/*
 * Binds a global search results screen. It applies theme colors to the chip group and two texts,
 * and it sets the visibility of a progress view, two result lists, an empty-state text and a
 * footer from the results view model's state. Setters and three LiveData observers only set dirty
 * bits and request a rebind. executeBindings copies and clears the bits, computes each flag, and
 * records its branch choices as higher bits, 0x40 to 0x800, in its local copy. The low bits are
 * 0x1 load state, 0x2 empty state, 0x4 result state, 0x8 theme, 0x10 results model and 0x20 full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;

import app.globalsearch.GlobalSearchResultsViewModel;
import app.theme.ThemeColors2;
import input.BindingAdapters;

public class SearchResultsBinding extends GlobalSearchResultsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootView;
    private long dirtyFlags = -1;

    static {
        // Ids fill slots 9 to 13. Slots 1 to 8 are the views whose tags the constructor clears,
        // and slot 0 is the root.
        viewIdMap.put(R.id.chipGroup, 9);
        viewIdMap.put(R.id.typoConstraintLayout, 10);
        viewIdMap.put(R.id.showingResultsPrefixTextView, 11);
        viewIdMap.put(R.id.searchInsteadTextView, 12);
        viewIdMap.put(R.id.divider, 13);
    }

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for the load state, 1 for the empty state and 2 for the
        // result state LiveData.
        super(bindingComponent, root, 3
                , (ChipGroup) bindings[9]
                , (HorizontalScrollView) bindings[2]
                , (View) bindings[13]
                , (FrameLayout) bindings[8]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[7]
                , (RecyclerView) bindings[6]
                , (ProgressView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[10]
        );
        this.chipGroup.setTag(null);
        this.footerLayout.setTag(null);
        this.groupedResultsView.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.emptyStateView.setTag(null);
        this.nonGroupedResultsView.setTag(null);
        this.progressView.setTag(null);
        this.showingResultsTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask in executeBindings, so one pass after invalidation refreshes
            // every bound view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (133 == variableId) {
            setSearchViewModel((ThemeColors2) variable);
        } else if (143 == variableId) {
            setResultsViewModel((GlobalSearchResultsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchViewModel(ThemeColors2 searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            // The theme bit 0x8 appears only in mask 0x28, so a new theme touches only the colors.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setResultsViewModel(GlobalSearchResultsViewModel resultsViewModel) {
        this.resultsViewModel = resultsViewModel;
        synchronized (this) {
            // 0x10 is in each state mask (0x31, 0x36 and 0x34), so a new results model re-reads
            // and re-registers its LiveData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadState((LiveData<GlobalSearchResultsViewModel.ViewState>) object, fieldId);
            case 1:
                return onChangeEmptyStateModel((LiveData<EmptyStateModel>) object, fieldId);
            case 2:
                return onChangeResultState((LiveData<GlobalSearchResultsViewModel.ViewState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadState(LiveData<GlobalSearchResultsViewModel.ViewState> LoadState, int fieldId) {
        // Field id 0 means the LiveData value changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyStateModel(LiveData<EmptyStateModel> EmptyStateModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResultState(LiveData<GlobalSearchResultsViewModel.ViewState> ResultState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors2 searchViewModel = this.searchViewModel;
        GlobalSearchResultsViewModel resultsViewModel = this.resultsViewModel;
        int backgroundColor;
        int textColor;
        // With a null theme both colors stay 0, so the chip group gets a ColorDrawable of 0, which
        // is transparent, and both texts get text color 0.
        if ((dirtyFlags & 0x28L) != 0 && searchViewModel != null) {
            backgroundColor = searchViewModel.getBackgroundColor();
            textColor = searchViewModel.getTextColor();
        } else {
            textColor = 0;
            backgroundColor = 0;
        }
        EmptyStateModel emptyStateModelValue = null;
        boolean showEmptyStateModel = true;
        boolean loading;
        GlobalSearchResultsViewModel.ViewState resultStateValue;
        boolean showGroupedResults;
        boolean showNonGroupedResults;
        boolean noResults;
        // 0x37 joins the loading mask and the result-state mask. When neither is dirty, all the
        // flags stay false, and the masks below keep their views untouched.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<GlobalSearchResultsViewModel.ViewState> loadState;
                if (resultsViewModel != null) {
                    loadState = resultsViewModel.getViewState();
                } else {
                    loadState = null;
                }
                // Slot 0 observes the view state for loading. Passing null when the model is
                // absent removes the previous observer.
                updateLiveDataRegistration(0, loadState);
                // loading is true only for LOADING; a null LiveData or a null value gives false.
                loading = (loadState != null ? loadState.getValue() : null) == GlobalSearchResultsViewModel.ViewState.LOADING;
            } else {
                loading = false;
            }
            // 0x36 means invalidation, a new model, a result-state change or an empty-state
            // change. The last is included so that a new empty state model re-evaluates the
            // visibilities.
            long resultStateFlags = dirtyFlags & 0x36L;
            if (resultStateFlags != 0) {
                LiveData<GlobalSearchResultsViewModel.ViewState> resultState;
                if (resultsViewModel != null) {
                    resultState = resultsViewModel.getViewState();
                } else {
                    resultState = null;
                }
                // Slot 2 registers what getViewState() returns, as slot 0 does, so both slots
                // watch state from the same getter.
                updateLiveDataRegistration(2, resultState);
                if (resultState != null) {
                    resultStateValue = resultState.getValue();
                } else {
                    resultStateValue = null;
                }
                // The list flags are computed only under 0x34. An empty-state change alone (0x2)
                // leaves them false, but it also skips their views below.
                if ((dirtyFlags & 0x34L) != 0) {
                    showGroupedResults = resultStateValue == GlobalSearchResultsViewModel.ViewState.SHOW_GROUPED_RESULTS;
                    showNonGroupedResults = resultStateValue == GlobalSearchResultsViewModel.ViewState.SHOW_NON_GROUPED_RESULTS;
                } else {
                    showGroupedResults = false;
                    showNonGroupedResults = false;
                }
                noResults = resultStateValue == GlobalSearchResultsViewModel.ViewState.NO_RESULTS;
                if (resultStateFlags != 0) {
                    if (noResults) {
                        // 0x800 marks NO_RESULTS and 0x400 marks any other state; only 0x400 is
                        // read below, as the gate for the ERROR test.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                resultStateValue = null;
                noResults = false;
                showGroupedResults = false;
                showNonGroupedResults = false;
            }
        } else {
            resultStateValue = null;
            loading = false;
            noResults = false;
            showGroupedResults = false;
            showNonGroupedResults = false;
        }
        // the error state is only checked when there are results
        boolean errorOrNoResults = (dirtyFlags & 0x400L) != 0 && resultStateValue == GlobalSearchResultsViewModel.ViewState.ERROR;
        // After this block, errorOrNoResults is true for NO_RESULTS or ERROR. For example, ERROR
        // sets 0x400 above and passes the test, while NO_RESULTS sets 0x800, fails the test, and
        // is then made true through noResults.
        long errorFlags = dirtyFlags & 0x36L;
        if (errorFlags != 0) {
            if (noResults) {
                errorOrNoResults = true;
            }
            if (errorFlags != 0) {
                // The pair 0x80 and 0x200 means empty-state output is needed, and the pair 0x40
                // and 0x100 means it is not; only the first pair opens the block below.
                if (errorOrNoResults) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
        } else {
            errorOrNoResults = false;
        }
        boolean showEmptyStateText;
        // The empty state LiveData is fetched and observed only in the error or no-results case;
        // otherwise slot 1 keeps whatever registration it already had.
        if ((dirtyFlags & 0x280L) != 0) {
            LiveData<EmptyStateModel> emptyStateModel;
            if (resultsViewModel != null) {
                emptyStateModel = resultsViewModel.getEmptyState();
            } else {
                emptyStateModel = null;
            }
            updateLiveDataRegistration(1, emptyStateModel);
            if (emptyStateModel != null) {
                emptyStateModelValue = emptyStateModel.getValue();
            }
            // The text and the footer exclude each other: the text shows when there is no empty
            // state model, and the footer shows when there is one.
            showEmptyStateText = (dirtyFlags & 0x80L) != 0 && emptyStateModelValue == null;
            if ((dirtyFlags & 0x200L) == 0 || emptyStateModelValue == null) {
                showEmptyStateModel = false;
            }
        } else {
            showEmptyStateText = false;
            showEmptyStateModel = false;
        }
        // Final gate: outside error or no results, both empty-state flags are forced off, and with
        // no state bit dirty their views are left as they are.
        long visibilityFlags = dirtyFlags & 0x36L;
        if (visibilityFlags != 0) {
            if (!errorOrNoResults) {
                showEmptyStateText = false;
            }
            if (!errorOrNoResults) {
                showEmptyStateModel = false;
            }
        } else {
            showEmptyStateText = false;
            showEmptyStateModel = false;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The color int is wrapped in a ColorDrawable for the background.
            ViewBindingAdapter.setBackground(this.chipGroup, Converters.convertColorToDrawable(backgroundColor));
            this.showingResultsTextView.setTextColor(textColor);
            this.titleTextView.setTextColor(textColor);
        }
        if (visibilityFlags != 0) {
            // For example, NO_RESULTS with a non-null empty state model gives footer true and text
            // false; with a null model the result is reversed.
            BindingAdapters.bindIsVisible(this.footerLayout, showEmptyStateModel);
            BindingAdapters.bindIsVisible(this.emptyStateView, showEmptyStateText);
        }
        // The list views change only when invalidation, a new model or a result-state change
        // occurred.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.bindIsVisible(this.groupedResultsView, showGroupedResults);
            BindingAdapters.bindIsVisible(this.nonGroupedResultsView, showNonGroupedResults);
        }
        // The progress view follows only the load-state slot, a new model or invalidation.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.bindIsVisible(this.progressView, loading);
        }
    }
}
