/*
 * Shows a searchable, paged list of users and starts impersonating the one tapped. Search text
 * goes through searchUsers, which debounces with a CountDownTimer and then swaps the observed
 * paged LiveData from ImpersonateViewModel.fetchUsers into UsersAdapter. A row tap calls
 * impersonateUser on the view model, and its one-shot resultLiveData leads either to sign-out or
 * to an error snackbar.
 */
package impersonate

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data2.SdkManager
import app.databinding.ImpersonateListBinding
import app.indoormap.ui.DynamicMenuHost
import usersearch.SearchScreenFactory
import app.theme.ThemeColors2
import app.util.AnalyticsLogger
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import dagger.android.support.DaggerFragment
import input.InputUtils
import javax.inject.Inject
import logging.Logger
import com.lapism.searchview.Search.OnQueryTextListener as SearchQueryListener

class ImpersonateListFragment : DaggerFragment() {

    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var serviceNow: SdkManager

    @Inject
    lateinit var firebaseLogger: AnalyticsLogger

    /**
     * Builds the destination that opens this list; ImpersonateMenuSheet pushes it from its close
     * button.
     */
    companion object {
        fun createScreen(): StaticDestinationScreen {
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.IMPERSONATE_LIST, null)
        }
    }

    /**
     * The paged source currently feeding the adapter, kept so its observers can be removed when a
     * new query replaces it; null until the first search finishes.
     */
    private var pagedListLiveData: LiveData<PagedList<UsersItem>>? = null
    private lateinit var viewModel: ImpersonateViewModel
    /**
     * Pending debounce timer from the last searchUsers call, cancelled by the next call or when
     * the view is destroyed.
     */
    private var countDownTimer: CountDownTimer? = null

    private val adapter = UsersAdapter()
    private val currentFilter = ""

    private lateinit var binding: ImpersonateListBinding

    private val fragmentStackManager: DestinationStack?
        get() = (activity as? DynamicMenuHost)?.destinationStackProvider?.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_impersonate_list_users, container, false)

        viewModel = ViewModelProvider(this, viewModelFactory)[ImpersonateViewModel::class.java]

        initSearchView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        searchUsers()
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::onImpersonationStateChanged)
    }

    override fun onDestroyView() {
        // Cancelling keeps a queued onFinish from calling viewLifecycleOwner after the view is
        // gone, which would throw.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private fun initSearchView() {
        setHasOptionsMenu(true)
        binding.searchView.setHint(null)
        binding.searchView.setHardOnLogoClickListener(::onLogoClick)
        binding.searchView.setOnQueryTextListener(object : SearchQueryListener {
            override fun onQueryTextSubmit(query: CharSequence): Boolean {
                // Submit searches with no debounce, and this call also cancels any delayed search
                // queued by typing.
                searchUsers(query.toString(), false)
                binding.searchView.dismissKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: CharSequence) {
                // Each keystroke restarts the debounce, so only the text present when the delay
                // ends is fetched.
                searchUsers(newText.toString(), true)
            }
        })
    }

    private fun onLogoClick(view: View) {
        activity?.let { InputUtils.hideKeyboard(it) }

        openUserSearch()
    }


    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Rows without an id are ignored, and the view model itself drops taps while an earlier
        // request is running.
        adapter.onItemClickListener = {item ->
            val userId = item.id
            if(userId != null) {
                viewModel.impersonateUser(userId)
            }
        }
    }

    private fun openUserSearch() {
        // Copied to a local because a property with a custom getter cannot be smart-cast after the
        // null check.
        val fragmentStackManager = this.fragmentStackManager
        if (fragmentStackManager != null) {
            fragmentStackManager.push(SearchScreenFactory.create())
        } else {
            Logger.log("fragment stack manager is null when opening attempting to open ImpseronizationSearchList fragment")
        }
    }

    private fun onImpersonationStateChanged(result: Result<Unit>) {
        // On success the session is signed out; on failure the list stays open and a snackbar
        // shows the error string.
        if (result.isSuccess) {
            firebaseLogger.buildLogoutBundle("Logout: Impersonation completed")
            serviceNow.signOutWithOptions(null, true)
        } else {
            SnackbarBuilder.makeWithResource(R.string.impersonate_error, 0).show(binding.root)
        }
    }

    /**
     * With withDelay the fetch waits search_update_delay_ms, otherwise the delay is 0. For
     * example, typing 'a' then 'b' within the delay cancels the 'a' timer, so only 'ab' is
     * fetched.
     */
    fun searchUsers(filter: String = currentFilter, withDelay: Boolean = false) {
        val filterDelay = if (withDelay) resources.getInteger(R.integer.search_update_delay_ms) else 0

        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(filterDelay.toLong(), filterDelay.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Removing the old source's observers first keeps results from an older query from
                // overwriting the new list.
                pagedListLiveData?.removeObservers(viewLifecycleOwner)

                // Each call returns a new LiveData, so it is observed afresh and stored for the
                // next swap.
                val newPagedListLiveData = viewModel.fetchUsers(filter)
                newPagedListLiveData.observe(viewLifecycleOwner) { adapter.submitList(it) }
                pagedListLiveData = newPagedListLiveData
            }
        }.start()
    }
}
