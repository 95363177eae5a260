package app.inject

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import app.content.ReferenceListItem as ParameterItem
import app.di.ParameterViewModel
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList

class ReferenceListLoader {


    /**
     * [ReferenceListLoader] is responsible for
     *
     * a.) setting up the paging adapter for the input/output by retrieving the list of currently selected IDs for the paging adapter filter
     * b.) updating the list of IDs with any newly fetched values after the paged list is retrieved
     */
    fun setupInitialLoading(
        multiSelectEnabled: Boolean,
        input: Input,
        forceRefresh: Boolean,
        lifecycleOwner: LifecycleOwner,
        hasLoadedInitialData: Boolean,
        viewModel: ParameterViewModel?,
        selectedItemWithItemviewsAdapter: MultiSelectReferenceListAdapter,
        initialRequestsHaveFinishedMediatorLiveData: MediatorLiveData<PagedList<ParameterItem>>
    ): (() -> Unit)? {
        // Observers of the mediator receive null both when nothing needs loading and when loading
        // is impossible.
        if (!multiSelectEnabled || !hasLoadedInitialData) {
            // post nullable value and return
            initialRequestsHaveFinishedMediatorLiveData.postValue(null)
            return null
        }

        // Attempt to get the previously selected input values. These are used to restrict the request so that
        // only the previously selected values are returned in the fetched paged list.
        var selectedValues = viewModel?.getInputValue(input)?.let {
            it.asReferenceListSelectionList()
        }

        // create comma separated list of selected values
        val selectedValuesAsList = selectedValues?.mapNotNull { it.value }?.joinToString(",")

        var liveData : LiveData<PagedList<ParameterItem>>?

        // Retrieve initial paged list
        liveData = selectedValuesAsList?.let {
            // Stays null when there is no stored input value or no view model.
            viewModel?.loadReferenceList(
                input,
                null,
                forceRefresh,
                selectedValuesAsList
            )
        }

        if (liveData == null) {
            // post nullable value
            initialRequestsHaveFinishedMediatorLiveData.postValue(null)
        } else {
            // Forward each fetched list to the mediator live data
            initialRequestsHaveFinishedMediatorLiveData.addSource(liveData) { initialPagedList ->
                forwardInitialList(initialRequestsHaveFinishedMediatorLiveData, initialPagedList)
            }

            // The returned list replaces selectedValues, so each later list is compared with the
            // last corrected selection.
            val pagedListObserver = Observer<PagedList<ParameterItem>> { currentPagedList ->
                selectedValues = handlePagedList(selectedValues, viewModel, input, selectedItemWithItemviewsAdapter, currentPagedList)
            }
            liveData.observe(lifecycleOwner, pagedListObserver)
            // Detaches this load's source and observer when the holder is bound again.
            return {
                initialRequestsHaveFinishedMediatorLiveData.removeSource(liveData)
                liveData.removeObserver(pagedListObserver)
            }
        }
        return null
    }


    private fun forwardInitialList(
        initialRequestsHaveFinishedMediatorLiveData: MediatorLiveData<PagedList<ParameterItem>>,
        initialList: PagedList<ParameterItem>
    ) {
        // Source callbacks run on the main thread, so setting the value directly is allowed.
        initialRequestsHaveFinishedMediatorLiveData.value = initialList
    }

    private fun handlePagedList(selectedValues: List<ReferenceListSelection>?, viewModel: ParameterViewModel?, input: Input, selectedItemWithItemviewsAdapter: MultiSelectReferenceListAdapter, currentPagedList: PagedList<ParameterItem>): List<ReferenceListSelection>? {

        var selectedValues1 = selectedValues
        // A loaded list with a different size means some previously selected items are no longer available
        if (currentPagedList !is InitialPagedList<*,*> && currentPagedList.size != selectedValues1?.size ?: 0) {
            selectedValues1 = currentPagedList.map { it.toReferenceListSelection() }
            viewModel?.setInputValue(input, selectedValues1)
            viewModel?.showToast(R.string.previously_selected_item_no_longer_available)
        }

        // The adapter filters by its own selectedChoices, not by the list computed here.
        selectedItemWithItemviewsAdapter.submitSelectedItems(currentPagedList)
        return selectedValues1
    }
}
