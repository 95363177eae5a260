/*
 * Collects several values for one selected param, from camera barcode scans or typed entries, and
 * shows them in a RecyclerView list. onCreateView wires everything in a fixed order: view models,
 * binding, LiveData observers, adapter, toolbar, display mode, then the scanner child fragment.
 * The activity-scoped ParamsFormViewModel supplies the selected param and receives the finished
 * values. The fragment-scoped ParamsMultiEntryFragmentViewModel holds the entry list, focus, input
 * and limit state, and its LiveData drives the adapter, the scanner and the buttons. Each adapter
 * or scanner callback returns early once maxEntriesReached is true, and camera permission results
 * switch between scanning and typing modes.
 */
package com.zennetec.mobilesky.ui.params

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.core2.OfflineModeManager
import app.databinding.ParamsMultiEntryBinding
import app.storage.FileStore
import app.theme.ThemeColors2

import com.zennetec.barcode.QrScannerFragment
import com.zennetec.cabrillo.R as CabrilloR
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.EasyPermissions

import dagger.android.support.DaggerFragment

import input.InputUtils

import javax.inject.Inject

import logging.Logger

import permission.CameraPermissions
import permission.PermissionController

import scanner.ParamEntryListener
import scanner.QrScanState

/**
 * Multi-entry supports scanning various barcodes and allows for the user to go back and
 * correct manually entered strings using an "undo" button provided next to each entry.
 * Once [ParamsMultiEntryFragmentViewModel] reports that the maximum number of entries is reached,
 * the barcode scanner provided via [QrScannerFragment] is paused and input is disabled.
 */
class ParamsMultiEntryFragment : DaggerFragment(), EasyPermissions.PermissionCallbacks, ParamsContract, ParamEntryListener {

    /**
     * One injected factory builds both view models, so the activity-scoped and fragment-scoped
     * instances are created the same way.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionHelper: PermissionController

    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var fileVault: FileStore

    @Inject
    lateinit var offlineModeTracker: OfflineModeManager

    private lateinit var activityViewModel: ParamsFormViewModel
    private lateinit var multiEntryViewModel: ParamsMultiEntryFragmentViewModel

    lateinit var binding: ParamsMultiEntryBinding

    /**
     * Set only in onAttachFragment when a QrScannerFragment child attaches, and every use goes
     * through ?., so scanner calls made before that do nothing.
     */
    private var qrScannerFragment: QrScannerFragment? = null

    private lateinit var adapter: ParamListAdapter

    /**
     * Stays null when the attaching context does not implement ParamHost.
     */
    private var listener: ParamHost? = null

    companion object {
        @JvmField val TAG: String = ParamsMultiEntryFragment::class.java.simpleName

        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): Fragment = ParamsMultiEntryFragment()
    }

    /**
     * UNLIMITED lets the scanner keep delivering codes, so the entry limit is enforced here
     * through maxEntriesReached, not by the scanner; registering this fragment sends scan results
     * back to its listener methods.
     */
    private fun setupQrScanner() {
        qrScannerFragment?.setScanType(QrScannerFragment.ScanType.UNLIMITED)
        qrScannerFragment?.setResultListener(this)
    }

    private fun updateAdapterMode() {
        var mode = MultiEntryMode.MULTI
        // Works on a clone of the selected field and returns early when there is no selected
        // param, leaving the adapter mode and button visibility untouched. Non-empty groupedFields
        // choose GROUPED and show the next button; null or empty ones choose MULTI and hide it.
        val paramField = activityViewModel.selectedParamCopy?.paramField?.clone() ?: return

        // Grouped? Then we display grouped fields in entry mode
        if (!paramField.groupedFields.isNullOrEmpty()) {
            mode = MultiEntryMode.GROUPED
        }

        adapter.setDisplayMode(mode)

        binding.displayMode = mode

        if (mode != MultiEntryMode.MULTI) {
            binding.nextSection.button.visibility = View.VISIBLE
        } else {
            binding.nextSection.button.visibility = View.GONE
        }
    }

    /**
     * Sets up the two ViewModels:
     * 1. [activityViewModel], scoped to the hosting activity
     * 2. [multiEntryViewModel], scoped to this fragment
     */
    private fun setupViewModels() {
        activityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsFormViewModel::class.java)

        // setParam seeds the fragment model once, at creation, from the activity's current copy;
        // later changes arrive through the selectedParamLiveData observer.
        multiEntryViewModel = ViewModelProvider(this, viewModelFactory).get(ParamsMultiEntryFragmentViewModel::class.java).apply {
            setParam(activityViewModel.selectedParamCopy)
        }
    }

    /**
     * Locks the screen to portrait orientation.
     */
    private fun lockPortraitOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun observeViewModels() {
        // LiveData delivers only once viewLifecycleOwner is started, after onCreateView returns,
        // so these callbacks run after setupRecyclerView has assigned adapter even though they are
        // registered first.
        activityViewModel.selectedParamLiveData.observe(viewLifecycleOwner) { param ->
            syncParamValue(param)
        }

        multiEntryViewModel.cameraVisible.observe(viewLifecycleOwner) { visible ->
            setCameraVisible(visible)
        }

        multiEntryViewModel.paramList.observe(viewLifecycleOwner) { params ->
            submitParams(params)
        }

        multiEntryViewModel.maxEntriesReached.observe(viewLifecycleOwner) { selected ->
            onMaxEntriesChanged(selected)
        }

        multiEntryViewModel.filledValue.observe(viewLifecycleOwner) { value ->
            onAllFieldsFilled(value)
        }

        multiEntryViewModel.focusedIndex.observe(viewLifecycleOwner) { focusedIndex ->
            setFocusedIndex(focusedIndex)
        }

        multiEntryViewModel.inputEnabled.observe(viewLifecycleOwner) { enabled ->
            setInputEnabled(enabled)
        }

        multiEntryViewModel.reviewEnabled.observe(viewLifecycleOwner) { enabled ->
            setReviewButtonEnabled(enabled)
        }

        multiEntryViewModel.entryCount.observe(viewLifecycleOwner) { count ->
            updateReviewButtonCount(count)
        }
    }

    /**
     * The keyboard is hidden even for a null value, but only a non-null value is appended to the
     * activity model's multi-entry value.
     */
    private fun onAllFieldsFilled(value: ParamValue<*>?) {
        Logger.log("onAllFieldsFilled")
        InputUtils.hideKeyboard(requireActivity())

        if (value == null) return

        activityViewModel.addMultiEntryValue(value)
    }

    private fun setReviewButtonEnabled(enabled: Boolean) {
        binding.nextSection.button.isEnabled = enabled
    }

    private fun submitParams(params: List<Param>) {
        adapter.setParams(params)
    }

    private fun setFocusedIndex(index: Int) {
        Logger.log("onFocusedIndexChanged")
        adapter.setFocusedPosition(index)
    }

    private fun syncParamValue(param: Param?) {
        val multiEntryValue = (param?.paramValue as? MultiEntryParamValue)
        multiEntryViewModel.setMultiEntryValue(multiEntryValue)
    }

    private fun setInputEnabled(enabled: Boolean) {
        Logger.log("onInputEnabledUpdated $enabled")
        if (enabled) {
            adapter.enableInput()
        } else {
            adapter.disableInput()
        }
    }

    /**
     * At the limit, scanning mode is set, the camera is paused, the limit message is shown and
     * rows stop taking input. Below the limit, a scanner already in PausedState stays paused with
     * a camera-stopped message and input is not re-enabled there; otherwise scanning resumes,
     * input is enabled and the message clears.
     */
    private fun onMaxEntriesChanged(reached: Boolean) {
        if (reached) {
            Logger.log("onMaxEntriesReached - max entries reached")
            multiEntryViewModel.setScanning(true)
            qrScannerFragment?.pauseScanning()
            qrScannerFragment?.setMessage(QrScanState.ScanEvent.ScanLimitReached)
            adapter.disableInput()
        } else {
            if (qrScannerFragment?.currentState == QrScanState.ScannerStatus.PausedState) {
                Logger.log("onMaxEntriesReached MANUAL_PAUSED state")
                qrScannerFragment?.setMessage(QrScanState.ScanEvent.CameraStopped)
            } else {
                Logger.log("onMaxEntriesReached: $reached")
                qrScannerFragment?.resumeScanning()
                adapter.enableInput()
                qrScannerFragment?.setMessage(QrScanState.ScanEvent.None)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateReviewButtonCount(integer: Int?) {
        val itemCount = integer ?: 0
        if (itemCount > 0) {
            binding.reviewSection.button.isEnabled = true
            binding.reviewSection.button.text =
                resources.getString(R.string.review_button_with_count, itemCount)
        } else {
            binding.reviewSection.button.isEnabled = false
            binding.reviewSection.button.text = resources.getString(R.string.review_button_no_count)
        }
    }

    /**
     * Notifies the adapter that each empty entry has changed.
     */
    private fun notifyEmptyItems() {
        // Only empty rows are rebound, so they pick up a read-only change while filled rows keep
        // their current views.
        adapter.params.forEachIndexed { index, param ->
            if (param.isEmpty()) {
                Logger.log("Notify Item Changed Index $index")
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * The request is built with this fragment as host, so the result returns to
     * onRequestPermissionsResult and EasyPermissions then calls onPermissionsGranted or
     * onPermissionsDenied. Those handlers do not branch on requestCode, which here only appears in
     * logs.
     */
    private fun requestCameraPermission(requestCode: Int) {
        val request = PermissionRequest.Builder(this, requestCode, Manifest.permission.CAMERA).build()
        permissionHelper.handlePermissionRequest(request)
    }

    private fun setCameraVisible(visible: Boolean) {
        // Without camera permission the method leaves the container visibility and scanner state
        // unchanged.
        if (!permissionHelper.hasPermissions(CameraPermissions.getPermissions())) {
            return
        }

        if (visible) {
            lockPortraitOrientation()
            binding.cameraContainer.visibility = View.VISIBLE
            qrScannerFragment?.resetScanner()
            qrScannerFragment?.resumeScanning()
        } else {
            binding.cameraContainer.visibility = View.GONE
            qrScannerFragment?.resetScanner()
            qrScannerFragment?.pauseScanning()
        }

        // Runs after the resume above, so showing the camera cannot restart scanning once the
        // limit is reached.
        if (multiEntryViewModel.maxEntriesReached.value == true) {
            qrScannerFragment?.pauseScanning()
            qrScannerFragment?.setMessage(QrScanState.ScanEvent.ScanLimitReached)
        }
    }

    private fun scanNextItem() {
        // Drops the last entry from the activity model; a scanner left showing the limit message
        // is reset so it can scan again.
        activityViewModel.removeLastEntry()

        if (qrScannerFragment?.scanLimitState == QrScanState.ScanEvent.ScanLimitReached) {
            qrScannerFragment?.resetScanner()
        }
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)
        // contextId serves as both the toolbar title and the argument of the back button's content
        // description.
        val paramTitle = activityViewModel.contextId

        binding.toolbarLayout.title.text = paramTitle
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.let {
            it.setHomeActionContentDescription(context?.resources?.getString(CabrilloR.string.back_button_content_description, paramTitle))
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_params_multi_entry,
            container,
            false
        )

        // Lets the layout's binding expressions observe LiveData on viewModel for the view's
        // lifetime.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.title.text = activityViewModel.contextId
        binding.viewModel = multiEntryViewModel

        binding.themeColors = themeColors
        binding.nextSection.button.text = resources.getString(R.string.scan_next_item)
        binding.scanButton.setColorFilter(themeColors.tintColor(), PorterDuff.Mode.SRC_IN)
        binding.scanButton.setOnClickListener {
            scanNextItem()
        }

        // Hides the keyboard before moving the fragment model to the next entry.
        binding.nextSection.button.setOnClickListener {
            InputUtils.hideKeyboard(requireActivity())
            multiEntryViewModel.nextEntry()
        }

        // Clearing is delegated to the activity model's back handling.
        binding.clearButton.setOnClickListener {
            activityViewModel.onBackPressed()
        }

        binding.reviewSection.button.setOnClickListener {
            activityViewModel.onReviewRequested()
        }
    }

    private fun startScanning() {
        // Runs only on first creation, from onCreateView, so the camera permission is requested
        // right away.
        requestCameraPermission(206)
    }

    private fun setupRecyclerView() {
        // Registering this fragment as the change listener routes row events from the adapter to
        // the onQr overrides below.
        adapter = ParamListAdapter(offlineModeTracker, themeColors, activityViewModel.navigator, fileVault)
        adapter.setThemeColors(themeColors)
        adapter.setParamChangeListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Only an edit in the focused row is stored; edits at other indexes and null values are
     * ignored. With advance true focus moves to the next entry, otherwise the list is refreshed in
     * place.
     */
    override fun onQrParamValueChanged(param: Param, index: Int, advance: Boolean) {
        if (multiEntryViewModel.maxEntriesReached.value == true) return

        val value = param.paramValue ?: return
        Logger.log("onQrParamValueChanged at position $index")
        if (index == multiEntryViewModel.focusedIndex.value) {
            multiEntryViewModel.updateValue(value)
            if (advance) {
                multiEntryViewModel.moveToNext()
            } else {
                multiEntryViewModel.refreshEntries()
            }
        }
    }

    override fun onQrCodeScanned(qrCode: String) {
        // Scanned codes arriving after the limit are dropped.
        if (multiEntryViewModel.maxEntriesReached.value == true) return

        multiEntryViewModel.addQrCode(qrCode)
    }

    override fun onQrCameraIconClicked(param: Param, index: Int) {
        Logger.log("onQrCameraIconClicked at position $index")
        if (multiEntryViewModel.maxEntriesReached.value == true) return

        InputUtils.hideKeyboard(requireActivity())
        // The pending param is stored after the request is sent, whatever the permission outcome
        // turns out to be.
        requestCameraPermission(207)
        multiEntryViewModel.setPendingParam(param)
    }

    override fun onQrEditTextClicked(param: Param, index: Int, view: View?) {
        Logger.log("onQrEditTextClicked at position $index")
        if (multiEntryViewModel.maxEntriesReached.value == true) return

        InputUtils.showKeyboard(context, view)

        // Switches to typing: the tapped row is selected, scanning mode is turned off, rows become
        // editable and empty rows are rebound to show it.
        multiEntryViewModel.selectEntry(index)
        multiEntryViewModel.setScanning(false)
        adapter.setReadOnly(false)
        notifyEmptyItems()
    }

    override fun onQrEditTextFocused(param: Param, index: Int) {
        Logger.log("onQrEditTextFocused at position $index")
        if (multiEntryViewModel.maxEntriesReached.value == true) return

        // Remembers the focused row's param as the pending one in the fragment model.
        multiEntryViewModel.setPendingParam(param)
    }

    override fun onQrUndoButtonClicked(param: Param, index: Int) {
        Logger.log("onQrUndoButtonClicked at position $index")
        if (multiEntryViewModel.maxEntriesReached.value == true) return

        InputUtils.hideKeyboard(requireActivity())
        // The entry is removed first, then the list is refreshed so the remaining rows rebind.
        multiEntryViewModel.removeEntry(index)
        multiEntryViewModel.refreshEntries()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as? ParamHost
    }

    /**
     * Captures the scanner child so the fragment can call it directly.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        if (childFragment is QrScannerFragment) {
            qrScannerFragment = childFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks portrait before the view exists; setCameraVisible locks it again whenever the
        // camera is shown.
        lockPortraitOrientation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: the binding reads contextId and multiEntryViewModel, the adapter needs
        // activityViewModel.navigator, and updateAdapterMode needs adapter.
        setupViewModels()
        inflateBinding(inflater, container)
        observeViewModels()
        setupRecyclerView()
        setupToolbar()
        updateAdapterMode()
        setupQrScanner()

        // Scanning starts only on fresh creation, not after recreation from saved state.
        if (savedInstanceState == null) {
            startScanning()
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is consumed even when no activity is attached, in which case nothing happens.
        if (item.itemId == android.R.id.home) {
            if (activity != null) {
                requireActivity().onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        Logger.log("onRequestPermissionsResult with requestCode $requestCode")
        // EasyPermissions needs the raw result to decide whether to call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Logger.log("onPermissionsDenied with requestCode $requestCode")
        // Denial leaves the user in manual typing mode.
        multiEntryViewModel.setScanning(false)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Logger.log("onPermissionsGranted with requestCode $requestCode")
        // A grant switches to scanning mode, clears any scanner message, makes rows read-only and
        // rebinds empty rows so they show it.
        multiEntryViewModel.setScanning(true)
        qrScannerFragment?.setMessage(QrScanState.ScanEvent.None)
        adapter.setReadOnly(true)
        notifyEmptyItems()
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // Always reports that no rationale should be shown for any permission.
        return false
    }
}
