/*
 * Runs a search screen with a text field, a voice button and an image button, which feed a
 * GlobalSearchViewModel and three child fragments (suggestions, auto complete and results), shown
 * one at a time. createScreen packs the options into an arguments bundle, and getter properties
 * read them back. onAttachFragment keeps the children and gives them those values, while LiveData
 * observers on the view model switch panes, toggle buttons and show or hide the keyboard. Typing
 * goes through the TextWatcher to the suggestions pane, and Enter, voice, image and callback input
 * go through submitQuery to the results pane. onCreateView must create the view model before
 * onViewCreated and onViewStateRestored use it.
 */
package app.globalsearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity
import com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment
import com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment
import com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.nowchat.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.analytics.EventTracker
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.voice.VoiceInputModalActivity
import dagger.android.support.DaggerFragment
import databinding.GlobalSearchBinding
import app.dialogs.DialogFactory
import org.parceler.Parcels
import permission.CameraPermissions
import permission.PermissionController
import app.data2.ReleaseFamily
import app.theme.ThemeColors2
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class GlobalSearchFragment : DaggerFragment(), StringListener, StringConsumer {

    /**
     * Used once, in initViewModel, to build the view model scoped to this fragment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionHelper: PermissionController

    /**
     * Nullable, and every use goes through a safe call, so search logging is skipped when nothing
     * is injected.
     */
    @JvmField
    @Inject
    var host: EventTracker? = null

    /**
     * A Provider, so get() is called on each voice button click rather than once at injection.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker>

    @Inject
    lateinit var themeColors: ThemeColors2

    /**
     * Recomputes the search field's end padding from which of the voice and image buttons are
     * visible.
     */
    @Inject
    lateinit var searchPaddingManager: SearchEditTextPadder

    /**
     * isParisOrLater picks the suggestions fragment over the auto complete one, and
     * contextConfigId over appId as the query source.
     */
    @Inject
    lateinit var apiVersion: ReleaseFamily

    /**
     * Set in initViewModel, called from onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: GlobalSearchViewModel
    /**
     * Inflated in onCreateView; the listeners, observers and result handlers below all assume it
     * is set.
     */
    private lateinit var binding: GlobalSearchBinding

    /**
     * Null when there is no context at inflation, and then every keyboard call is a no-op.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * These three are set in onAttachFragment and stay null until then; switchPane does nothing
     * while any of them is null.
     */
    private var suggestionsFragment: GlobalSearchSuggestionsFragment? = null
    private var autoCompleteFragment: GlobalSearchAutoCompleteFragment? = null
    private var resultsFragment: GlobalSearchResultsFragment? = null
    /**
     * Kept on the instance, so a view rebuilt without saved state, as when returning from the back
     * stack, does not launch the voice or image flow again.
     */
    private var isInitialSearchLaunched = false

    /**
     * SearchSuggestions means the suggestions fragment or the auto complete fragment, depending on
     * apiVersion.isParisOrLater.
     */
    enum class SearchPane {
        SearchSuggestions, SearchResults
    }

    /**
     * Each getter reads the arguments on every access and returns null when there are no arguments
     * or createScreen left the key out.
     */
    private val appId: String?
        get() {
            val arguments = arguments
            return arguments?.getString(KEY_SEARCH_APP_ID)
        }

    private val placeholder: String?
        get() {
            val arguments = arguments
            return arguments?.getString(KEY_PLACEHOLDER)
        }

    /**
     * createScreen writes this key only for a non-empty list, so an empty list is absent from the
     * bundle.
     */
    private val searchSources: List<GlobalSearchSource>?
        get() = arguments?.let {
            Parcels.unwrap<List<GlobalSearchSource>>(it.getParcelable<Parcelable>(KEY_SEARCH_SOURCES))
        }

    private val contextConfigId: String?
        get() = arguments?.getString(KEY_SEARCH_CONTEXT_CONFIG_ID)

    private val searchContextAppId: String?
        get() {
            val arguments = arguments
            return arguments?.getString(KEY_CONTEXT_APP_ID)
        }

    /**
     * The comparison with true makes a missing bundle or key read as false.
     */
    private val isVoiceSearchEnabled: Boolean
        get() = arguments?.getBoolean(KEY_IS_VOICE_SEARCH_ENABLED) == true

    private val isImageRecognitionEnabled: Boolean
        get() = arguments?.getBoolean(KEY_IS_IMAGE_RECOGNITION_ENABLED) == true

    private fun hideKeyboard() {
        // Focus is cleared first so the field does not ask for the keyboard again.
        binding.search.clearFocus()
        inputMethodManager?.hideSoftInputFromWindow(binding.search.windowToken, 0)
    }

    private fun showKeyboard() {
        binding.search.isFocusableInTouchMode = true
        binding.search.requestFocus()
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, here by hideKeyboard or
        // onPause.
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun initViewModel() {
        // Seeds the view model from the arguments: the voice flag goes into the empty-visible
        // value and the image flag into the error-visible value, and observeViewModel maps these
        // to the voice and image buttons.
        viewModel = ViewModelProvider(this, viewModelFactory)[GlobalSearchViewModel::class.java].apply {
            setEmptyVisible(isVoiceSearchEnabled)
            setErrorVisible(isImageRecognitionEnabled)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they go away with the view and are registered
     * again on each new view.
     */
    private fun observeViewModel() {
        viewModel.apply {
            getSearchFragmentState().observe(viewLifecycleOwner) {
                switchPane(it)
            }
            getSuggestionsVisible().observe(viewLifecycleOwner) {
                updateButtons(it)
            }
            getProgressVisible().observe(viewLifecycleOwner) {
                // The progress-visible value drives the keyboard: true shows it and false hides
                // it.
                onFocusChangedRequest(it)
            }
            getEmptyVisible().observe(viewLifecycleOwner) {
                setVoiceButtonVisible(it)
            }
            getErrorVisible().observe(viewLifecycleOwner) {
                setImageButtonVisible(it)
            }
            getSuggestions().observe(viewLifecycleOwner) {
                onSuggestionsUpdated(it)
            }
        }
    }

    /**
     * Sends the query to whichever child is active for this apiVersion, so the other one receives
     * nothing.
     */
    private fun onSuggestionsUpdated(query: GlobalSearchQuery) {
        if (apiVersion.isParisOrLater) {
            suggestionsFragment?.search(query)
        } else {
            autoCompleteFragment?.onQuerySelected(query)
        }
    }

    private fun onFocusChangedRequest(requestFocus: Boolean) {
        if (requestFocus) {
            showKeyboard()
        } else {
            hideKeyboard()
        }
    }

    /**
     * When search is enabled, it is disabled; otherwise the text search is logged through host.
     */
    private fun handleBack() {
        if (viewModel.isSearchEnabled()) {
            viewModel.setSearchEnabled(false)
        } else {
            host?.logSearchText()
        }
    }

    /**
     * show and hide keep all three children attached, with their state, and only change
     * visibility.
     */
    private fun switchPane(pane: SearchPane) {
        val leftFragment = resultsFragment ?: return
        val centerFragment = suggestionsFragment ?: return
        val rightFragment = autoCompleteFragment ?: return

        when (pane) {
            SearchPane.SearchResults -> {
                childFragmentManager.beginTransaction()
                    .show(leftFragment)
                    .hide(centerFragment)
                    .hide(rightFragment)
                    .commit()
                // Setting progress to false hides the keyboard through the observer, so showing
                // results also hides the keyboard.
                viewModel.setProgressVisible(false)
            }
            SearchPane.SearchSuggestions -> {
                if (apiVersion.isParisOrLater) {
                    childFragmentManager.beginTransaction()
                        .show(centerFragment)
                        .hide(rightFragment)
                        .hide(leftFragment)
                        .commit()
                } else {
                    childFragmentManager.beginTransaction()
                        .show(rightFragment)
                        .hide(centerFragment)
                        .hide(leftFragment)
                        .commit()
                }
            }
        }
    }

    private fun launchInitialSearch() {
        val arguments = arguments
        // TEXT, a missing value or missing arguments match neither branch, and nothing is
        // launched.
        val launchSearchType = arguments?.getSerializable(KEY_LAUNCH_SEARCH_TYPE)
        if (launchSearchType === LaunchSearchType.VOICE) {
            if (permissionHelper.hasPermissions(VoiceInputModalActivity.permissions)) {
                startActivityForResult(
                    Intent(context, VoiceInputModalActivity::class.java),
                    VOICE_REQUEST_CODE
                )
            } else {
                // The result comes back to onRequestPermissionsResult under
                // VOICE_PERMISSION_REQUEST_CODE.
                requestVoicePermission()
            }
        } else if (arguments?.getSerializable(KEY_LAUNCH_SEARCH_TYPE) === LaunchSearchType.IMAGE) {
            if (permissionHelper.hasPermissions(CameraPermissions.getPermissions())) {
                startActivityForResult(
                    Intent(context, ImageUploadActivity::class.java),
                    UPLOAD_IMAGE_REQUEST_CODE
                )
            } else {
                // This uses the fragment's own permission request, not permissionHelper, and
                // returns under IMAGE_REQUEST_CODE.
                requestPermissions(CameraPermissions.getPermissions(), IMAGE_REQUEST_CODE)
            }
        }
    }

    private fun requestVoicePermission() {
        // Goes through permissionHelper with a rationale string, unlike the camera request, which
        // calls requestPermissions directly.
        permissionHelper.requestPermissionsFromFragment(
            this,
            getString(
                R.string.voice_input_permissions
            ),
            VoiceInputModalActivity.permissions,
            VOICE_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Runs on every edit, including programmatic setText, which is why accept and onTextSelected
     * detach it before setting text.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            viewModel.submitQuery(
                s.toString(),
                if (apiVersion.isParisOrLater) contextConfigId else appId
            )
            viewModel.setSearchFragmentState(SearchPane.SearchSuggestions)
            // For example, typing "a" sets the value to true, and updateButtons then shows the
            // clear button and hides voice and image; deleting back to "" sets false and brings
            // back whichever of those are enabled.
            viewModel.setSuggestionsVisible(!s.isNullOrEmpty())
        }
    }

    /**
     * Called from onViewStateRestored after super, so the listeners attach after the view
     * hierarchy's saved text is restored, and restored text does not pass through the watcher.
     */
    private fun setupListeners() {
        binding.apply {
            search.hint = placeholder
            clearButton.setOnClickListener {
                // Clearing fires the watcher with empty text, which turns the suggestions flag
                // off; setting progress to true then brings the keyboard up.
                search.setText(null)
                viewModel.setProgressVisible(true)
                viewModel.setSuggestionsVisible(false)
            }
            // Only the key-up event of Enter is consumed, so key-down and all other keys reach the
            // field.
            search.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    val editText = v as android.widget.EditText
                    // isFiltered is false here, and submitQuery ignores empty text, so pressing
                    // Enter in an empty field does nothing.
                    submitQuery(editText.text.toString(), false)
                    true
                } else {
                    false
                }
            }
            search.addTextChangedListener(textWatcher)
            search.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    // Each time the field gains focus, suggestions are fetched again for the
                    // current text and the suggestions pane is requested.
                    autoCompleteFragment?.fetchSuggestions(search.text.toString())
                    viewModel.setSearchFragmentState(SearchPane.SearchSuggestions)
                    handleBack()
                }
            }
        }
    }

    /**
     * The click listener is reassigned each time the observer fires, and the padding is then
     * recomputed from both buttons' current visibility.
     */
    private fun setVoiceButtonVisible(isVisible: Boolean) {
        binding.voiceButton.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                host?.logSearchVoice()
                if (permissionHelper.hasPermissions(VoiceInputModalActivity.permissions)) {
                    appseeAnalyticsTracker.get()?.trackEvent(AnalyticsTracker.EventName.VOICE_SEARCH_START.eventString)
                    startActivityForResult(
                        Intent(this@GlobalSearchFragment.context, VoiceInputModalActivity::class.java),
                        VOICE_REQUEST_CODE
                    )
                } else {
                    // The permission result resumes the voice flow in onRequestPermissionsResult.
                    requestVoicePermission()
                }
            }
        }
        activity?.let { activity ->
            searchPaddingManager.run {
                dynamicallySetSearchEditTextEndPadding(
                    activity,
                    binding.voiceButton.visibility == View.VISIBLE,
                    binding.imageButton.visibility == View.VISIBLE,
                    binding.search
                )
            }
        }
    }

    /**
     * Mirrors setVoiceButtonVisible for the camera flow, but logs no analytics event.
     */
    private fun setImageButtonVisible(isVisible: Boolean) {
        binding.imageButton.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            setOnClickListener {
                if (permissionHelper.hasPermissions(CameraPermissions.getPermissions())) {
                    startActivityForResult(
                        Intent(this@GlobalSearchFragment.context, ImageUploadActivity::class.java),
                        UPLOAD_IMAGE_REQUEST_CODE
                    )
                } else {
                    requestPermissions(CameraPermissions.getPermissions(), IMAGE_REQUEST_CODE)
                }
            }
        }
        activity?.let { activity ->
            searchPaddingManager.run {
                dynamicallySetSearchEditTextEndPadding(
                    activity,
                    binding.voiceButton.visibility == View.VISIBLE,
                    binding.imageButton.visibility == View.VISIBLE,
                    binding.search
                )
            }
        }
    }

    /**
     * Switches to the results pane, whose observer also hides the keyboard, and then starts the
     * search; accept passes isFiltered true, while the Enter key and the voice, image and
     * onTextSelected paths pass false.
     */
    private fun submitQuery(query: String, isFiltered: Boolean) {
        if (query.isEmpty()) {
            return
        }
        viewModel.setSearchFragmentState(SearchPane.SearchResults)
        resultsFragment?.searchGlobally(query, isFiltered)
    }

    /**
     * The clear button and the voice and image buttons never show together. With suggestions
     * visible, clear shows and both others are gone; without them, each shows only if enabled in
     * the arguments.
     */
    private fun updateButtons(isSuggestionVisible: Boolean) {
        val isVoiceButtonVisible = !isSuggestionVisible && isVoiceSearchEnabled
        val isImageButtonVisible = !isSuggestionVisible && isImageRecognitionEnabled
        binding.apply {
            clearButton.visibility = if (isSuggestionVisible) View.VISIBLE else View.GONE
            voiceButton.visibility = if (isVoiceButtonVisible) View.VISIBLE else View.GONE
            imageButton.visibility = if (isImageButtonVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onTextRemoved(globalSearchQueryTerm: String) {
        // The removed term is passed to the auto complete fragment's onGlobalSearchQuerySubmitted.
        autoCompleteFragment?.onGlobalSearchQuerySubmitted(globalSearchQueryTerm)
    }

    /**
     * Called by the results fragment, which registers this fragment through setTypoListener. The
     * watcher is detached so setText does not resubmit to the view model, the pane and button
     * values are set by hand instead, and the search runs with isFiltered true.
     */
    override fun accept(typoTerm: String) {
        binding.search.apply {
            removeTextChangedListener(textWatcher)
            setText(typoTerm)
            viewModel.setSearchFragmentState(SearchPane.SearchSuggestions)
            viewModel.setSuggestionsVisible(!typoTerm.isEmpty())
            addTextChangedListener(textWatcher)
        }
        submitQuery(typoTerm, true)
    }

    // Fills the search field without starting a search
    override fun onTextSubmitted(globalSearchQueryTerm: String) {
        // The watcher stays attached here, so the text still reaches viewModel.submitQuery and the
        // suggestions pane; the cursor is then moved to the end.
        binding.search.setText(globalSearchQueryTerm)
        val text = binding.search.text
        if (text != null) {
            binding.search.setSelection(text.length)
        }
    }

    /**
     * Same order as accept: detach the watcher, set the text, reattach, then search with
     * isFiltered = false.
     */
    override fun onTextSelected(globalSearchQueryTerm: String) {
        binding.search.apply {
            removeTextChangedListener(textWatcher)
            setText(globalSearchQueryTerm)
            viewModel.setSearchFragmentState(SearchPane.SearchSuggestions)
            viewModel.setSuggestionsVisible(!globalSearchQueryTerm.isEmpty())
            addTextChangedListener(textWatcher)
        }
        submitQuery(globalSearchQueryTerm, false)
    }

    override fun onPause() {
        // Hides the keyboard without clearing focus, unlike hideKeyboard.
        inputMethodManager?.hideSoftInputFromWindow(binding.search.windowToken, 0)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onOptionsItemSelected to receive the home item enabled in onViewCreated.
        setHasOptionsMenu(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For voice, a grant starts voice input. A denial that the system no longer offers to
        // explain, checked on the first permission only, shows an error dialog. Any other denial
        // does nothing.
        if (requestCode == VOICE_PERMISSION_REQUEST_CODE) {
            if (permissionHelper.hasPermissions(VoiceInputModalActivity.permissions)) {
                startActivityForResult(Intent(context, VoiceInputModalActivity::class.java), VOICE_REQUEST_CODE)
            } else if (!shouldShowRequestPermissionRationale(
                    VoiceInputModalActivity.permissions.first()
                )
            ) {
                // permission is denied and it's permanent denied (don't ask again)
                // can't do voice search
                Timber.e("can't voice search due to permission denied")
                val errorDialog = DialogFactory.create(
                    getString(com.zennetec.requestor.mam.intune.R.string.voice_permission_denied),
                    getString(R.string.ok)
                )
                activity?.let {
                    errorDialog.show(it.supportFragmentManager, "ERROR")
                }
            }
        } else if (requestCode == IMAGE_REQUEST_CODE) {
            // For the camera, only a grant continues, and a denial is silently ignored.
            if (permissionHelper.hasPermissions(CameraPermissions.getPermissions())) {
                startActivityForResult(Intent(context, ImageUploadActivity::class.java), UPLOAD_IMAGE_REQUEST_CODE)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returns true only when an activity is attached; otherwise the super implementation
            // decides.
            activity?.also { activity ->
                activity.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast is nullable, so a missing context leaves inputMethodManager null instead of
        // throwing.
        inputMethodManager = (context?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager?
        binding = DataBindingUtil.inflate(
            inflater,
            com.zennetec.requestor.mam.intune.R.layout.fragment_global_search,
            container,
            false
        )
        // Lets bound LiveData expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setThemeColors(themeColors)
        // Runs here so that viewModel exists before onViewCreated registers observers and before
        // the listeners use it.
        initViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar becomes the action bar only under an AppCompatActivity; other hosts get no
        // toolbar or up button.
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.also {
                it.setDisplayHomeAsUpEnabled(true)
            }
        }

        observeViewModel()
        // Runs after the observers are registered, only when the screen is first opened.
        if (savedInstanceState == null && !isInitialSearchLaunched) {
            isInitialSearchLaunched = true
            launchInitialSearch()
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // Children are recognized by their layout ids, and each cast assumes the matching type.
        // Each child gets the argument values as they are at attach time.
        if (childFragment.id == com.zennetec.requestor.mam.intune.R.id.fragment_global_search_suggestions) {
            (childFragment as GlobalSearchSuggestionsFragment).also {
                suggestionsFragment = it
                // The suggestions fragment gets the context config id, and the auto complete and
                // results fragments get appId.
                it.searchQuery = contextConfigId
            }
        }

        if (childFragment.id == com.zennetec.requestor.mam.intune.R.id.fragment_global_search_auto_complete) {
            (childFragment as GlobalSearchAutoCompleteFragment).also {
                autoCompleteFragment = it
                it.searchSource = appId
            }
        }

        if (childFragment.id == com.zennetec.requestor.mam.intune.R.id.fragment_global_search_results) {
            (childFragment as GlobalSearchResultsFragment).also {
                resultsFragment = it
                it.setSearchSources(searchSources)
                it.searchTerm = appId
                it.setSearchFilter(searchContextAppId)
                // Makes this fragment the receiver of the results fragment's typo callbacks, which
                // arrive in accept.
                it.setTypoListener(this)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Listeners are attached here rather than in onViewCreated, after saved view state has
        // been put back.
        setupListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Voice input returns its text in the "translation" extra. A null or blank value is
        // ignored; otherwise the text is shown and searched.
        if (requestCode == VOICE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                data?.also { data ->
                    val label = data.getStringExtra("translation")
                    if (label != null && !label.isBlank()) {
                        binding.search.setText(label)
                        submitQuery(label, false)
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel, the activity's "failureReason" extra is shown, or a default message
                // when it is missing.
                val error = data?.getStringExtra("failureReason")
                    ?: getString(com.zennetec.requestor.mam.intune.R.string.err_voice_input)
                SnackbarBuilder.makeShortText(error)
                    .show(binding.root)
            }
        } else if (requestCode == UPLOAD_IMAGE_REQUEST_CODE) {
            // Image upload returns its text in the "label" extra and is handled the same way as
            // voice text.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val label = data.getStringExtra("label")
                if (label != null && !label.isBlank()) {
                    binding.search.setText(label)
                    submitQuery(label, false)
                }
            }
            if (resultCode == VOICE_REQUEST_CODE) {
                // Request the keyboard again when the image screen returns this result code
                viewModel.setProgressVisible(true)
            }
        }
    }

    /**
     * TEXT launches nothing extra when the screen opens; VOICE and IMAGE start their flow from
     * launchInitialSearch.
     */
    enum class LaunchSearchType {
        TEXT, VOICE, IMAGE
    }

    companion object {

        /**
         * The two permission codes come back through onRequestPermissionsResult and the two
         * activity codes through onActivityResult, so each flow is told apart by its code.
         */
        private val VOICE_REQUEST_CODE = 123
        private val VOICE_PERMISSION_REQUEST_CODE = 321
        private val UPLOAD_IMAGE_REQUEST_CODE = 456
        private val IMAGE_REQUEST_CODE = 654
        /**
         * These keys are shared by createScreen, which writes them, and the getter properties,
         * which read them.
         */
        private val KEY_LAUNCH_SEARCH_TYPE = "launch_search_type"
        private val KEY_IS_VOICE_SEARCH_ENABLED = "is_voice_search_enabled"
        private val KEY_IS_IMAGE_RECOGNITION_ENABLED = "is_image_recogntion_enabled"
        private val KEY_SEARCH_CONTEXT_CONFIG_ID = "key_search_context_config_id"
        private val KEY_SEARCH_APP_ID = "key_search_app_id"
        private val KEY_CONTEXT_APP_ID = "key_search_context_app_id"
        private val KEY_PLACEHOLDER = "key_placeholder"
        private val KEY_SEARCH_SOURCES = "key_search_sources"

        /**
         * @param globalSearchContextConfigId  context config id used by the search suggestions
         * @param appId                        app id used by the auto complete and the search results
         * @param globalSearchSources          list of search sources, only stored when not empty
         * @param placeholder                  search textView placeholder
         * @param contextAppId                 context app id passed to the search results
         * @param isVoiceSearchEnabled         enables or disables a voice search button
         * @param isImageRecognitionEnabled    enables or disables image recognition button
         * @param startSearchType              kind of search started when the screen opens
         */
        fun createScreen(
            globalSearchContextConfigId: String,
            appId: String?,
            globalSearchSources: List<GlobalSearchSource>,
            placeholder: String?,
            contextAppId: String?,
            isVoiceSearchEnabled: Boolean,
            isImageRecognitionEnabled: Boolean,
            startSearchType: LaunchSearchType
        ): StaticDestinationScreen {
            // Null optional values are left out of the bundle, so the getters return null for
            // them, while the launch type and both flags are always written.
            val args = Bundle().apply {
                putString(KEY_SEARCH_CONTEXT_CONFIG_ID, globalSearchContextConfigId)
                appId?.also { putString(KEY_SEARCH_APP_ID, it) }
                if (globalSearchSources.isNotEmpty()) {
                    putParcelable(KEY_SEARCH_SOURCES, Parcels.wrap(globalSearchSources))
                }
                placeholder?.also { putString(KEY_PLACEHOLDER, it) }
                contextAppId?.also { putString(KEY_CONTEXT_APP_ID, it) }
                putSerializable(KEY_LAUNCH_SEARCH_TYPE, startSearchType)
                putBoolean(KEY_IS_VOICE_SEARCH_ENABLED, isVoiceSearchEnabled)
                putBoolean(KEY_IS_IMAGE_RECOGNITION_ENABLED, isImageRecognitionEnabled)
            }

            // The bundle travels inside the destination screen object rather than being put on a
            // fragment here.
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.GLOBAL_SEARCH, args)
        }

        /**
         * Sets the arguments without checking them, so a bundle missing keys gives null or false
         * from the getters.
         */
        fun newInstance(args: Bundle): GlobalSearchFragment {
            return GlobalSearchFragment().apply {
                this.arguments = args
            }
        }
    }
}
