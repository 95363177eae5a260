/*
 * Shows a toolbar with a title and an up arrow above a child GlobalSearchResultsFragment, and
 * feeds that child the search settings passed in as arguments. create packs five values into a
 * Bundle under private keys and wraps it as a GLOBAL_SEARCH_SEE_ALL destination, and newInstance
 * attaches such a bundle to a new fragment. The getters read the arguments on every access and
 * yield null for a missing key. When the child attaches under the layout's results id,
 * onAttachFragment hands these values to it. onCreateView inflates the layout and sets up the
 * toolbar.
 */
package app.globalsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.GlobalSearchSeeAllBinding
import app.theme.ThemeColors2
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

@Suppress("TooManyFunctions")
class GlobalSearchSeeAllFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColors: ThemeColors2

    private lateinit var binding: GlobalSearchSeeAllBinding

    /**
     * Assigned when the child results fragment attaches.
     */
    private var searchResultsFragment: GlobalSearchResultsFragment? = null

    /**
     * These getters never cache, so any change to the arguments Bundle shows up on the next read.
     */
    private val globalSearchConfigAppId: String?
        get() = arguments?.getString(KEY_GLOBAL_SEARCH_CONFIG_APP_ID)

    private val searchContextAppId: String?
        get() = arguments?.getString(KEY_SEARCH_CONTEXT_APP_ID)

    private val selectedSourceId: String?
        get() = arguments?.getString(KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID)

    private val searchTerm: String?
        get() = arguments?.getString(KEY_GLOBAL_SEARCH_TERM)

    private val title: String?
        get() = arguments?.getString(KEY_TITLE)

    /**
     * Needs `binding` to be inflated, so it may only run from onCreateView or later. If the host
     * is not an AppCompatActivity, no up arrow is shown, but the title is still set.
     */
    private fun setupToolbar() {
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(binding.toolbarLayout.toolbar)
            val actionbar = activity.supportActionBar
            actionbar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbarLayout.toolbarTitle.setText(title)
    }

    /**
     * Children are recognised by their container id. Any other child is ignored, and a child with
     * this id that is not a GlobalSearchResultsFragment makes the cast throw.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        if (childFragment.id == R.id.fragment_global_search_results) {
            searchResultsFragment = (childFragment as GlobalSearchResultsFragment).also { fragment ->
                fragment.setSearchQuery(searchTerm)
                fragment.setSearchFilter(searchContextAppId)
                fragment.setSearchScope(selectedSourceId)
                fragment.searchTerm = globalSearchConfigAppId
                fragment.setFiltered(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment would not receive onOptionsItemSelected for the toolbar's up
        // arrow.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_global_search_see_all, container, false)
        // DaggerFragment injects fields in onAttach, so themeColors is already set when the view
        // is created.
        binding.themeColors = themeColors

        setupToolbar()

        return binding.root
    }

    /**
     * The up arrow acts as a back press. When the fragment is detached from its activity, the call
     * falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val activity = activity
            if (activity != null) {
                activity.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * create writes under these keys and the getters read them, so each key must stay the same
         * on both sides.
         */
        private const val KEY_GLOBAL_SEARCH_TERM = "key_global_search_term"
        private const val KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID = "key_selected_global_search_source_id"
        private const val KEY_GLOBAL_SEARCH_CONFIG_APP_ID = "key_global_search_config_app_id"
        private const val KEY_TITLE = "key_title"
        private const val KEY_SEARCH_CONTEXT_APP_ID = "key_search_context_app_id"

        /**
         * The source id must not be null here, while every other value may be null and then reads
         * back as null in the fragment.
         */
        fun create(
            searchTerm: String?,
            selectedGlobalSearchSourceId: String,
            searchConfigAppId: String?,
            title: String?,
            searchContextAppId: String?
        ): StaticDestinationScreen {
            val args = Bundle()

            args.putString(KEY_GLOBAL_SEARCH_TERM, searchTerm)
            args.putString(KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID, selectedGlobalSearchSourceId)
            args.putString(KEY_GLOBAL_SEARCH_CONFIG_APP_ID, searchConfigAppId)
            args.putString(KEY_TITLE, title)
            args.putString(KEY_SEARCH_CONTEXT_APP_ID, searchContextAppId)

            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.GLOBAL_SEARCH_SEE_ALL, args)
        }

        /**
         * The bundle is expected to come from create, because the getters look only for its keys.
         */
        fun newInstance(args: Bundle): GlobalSearchSeeAllFragment {
            return GlobalSearchSeeAllFragment().also {
                it.arguments = args
            }
        }
    }
}
