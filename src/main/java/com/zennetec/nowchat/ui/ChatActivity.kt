/*
 * Hosts the chat screen. It stops at once unless NowChat is initialized, injects its dependencies,
 * applies any theme colors from the launching intent, and then reacts to LiveData from
 * ChatAndroidViewModel by updating the toolbar, options menu, dialogs and snackbars. The options
 * menu is stored in chatOptionsMenu once it is created or prepared, and the observers that edit
 * menu items do nothing until that reference exists. Activities launched for other controllers go
 * through startActivityForController, which keeps the result callback in the view model's request
 * map so onMAMActivityResult can find and remove it. The companion builds launch intents and turns
 * a finished chat's result intent back into an exit code.
 */
package com.zennetec.nowchat.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.Toast
import com.microsoft.intune.mam.client.support.v7.app.MAMAppCompatActivity as AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.ActivityChatBinding
import com.zennetec.nowchat.models.FileUploadUIAction
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactSupportManager
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.TopButtonConfig
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.ui.models.ControlRequestCodes
import com.zennetec.nowchat.ui.models.ThemeColors
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.RxUtils
import com.zennetec.nowchat.utilities.setThrottledMenuItemClick
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Implements ControlHelper, so other components can launch activities for a result through it, and
 * ThemeManagerProvider, by exposing the injected ThemingManager.
 */
class ChatActivity : AppCompatActivity(),
    HasAndroidInjector,
    ControlHelper, ThemeManagerProvider {

    /**
     * The injected fields are set in onMAMCreate through NowChat's injector, so reading any of
     * them before that throws because they are lateinit.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var contactSupportManager: ContactSupportManager

    @Inject
    lateinit var nowChat: NowChat

    @Inject
    lateinit var themingManager: ThemingManager

    /**
     * Obtained from viewModelFactory in onMAMCreate after injection and scoped to this activity,
     * so its state, including the request map, outlives configuration changes.
     */
    private lateinit var chatAndroidViewModel: ChatAndroidViewModel

    /**
     * Null until onCreateOptionsMenu or onMAMPrepareOptionsMenu runs. The menu observers use
     * ?.let, so updates that arrive earlier are dropped, not queued.
     */
    private var chatOptionsMenu: Menu? = null

    private lateinit var binding: ActivityChatBinding

    /**
     * Carries the outcome of the request with code 1. It is true only when the first result is
     * granted and fine location is then held, and false when the request is denied or the result
     * array is empty. It uses postValue, so it can be set from any thread.
     */
    val permissionLiveData = MutableLiveData<Boolean>()

    /**
     * The last state applied by handleCurrentChatStateUpdate. It is used to skip repeated states
     * and to choose what the conversation button does.
     */
    private var currentChatState: ChatState? = null

    override val themeManager: ThemingManager
        get() = themingManager

    /**
     * Holds the support queue update subscriptions. They are disposed in onMAMDestroy so that
     * pending callbacks do not run against a destroyed activity.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Reads optional ThemeColors stored under THEME_KEY by buildIntent. A missing extra, or one of
     * another type, leaves the colors unchanged.
     */
    private fun configureThemeFromIntent() {
        val themeColorsIntent = intent.getSerializableExtra(THEME_KEY) ?: return
        val themeColors = themeColorsIntent as? ThemeColors ?: return
        nowChat.setCustomThemeColors(themeColors)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    @SuppressLint("RestrictedApi")
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            nowChat.nowChatCallback.trackAnalyticsEvent("Chat Exit")
            nowChat.nowChatCallback.onExit(NowChatExitCode.UserExit)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        // Fails fast here because the injector used below comes from NowChat.
        if (!NowChat.isInitialized()) {
            throw IllegalStateException("NowChat must be initialized")
        }

        //Set default global Rx error handler
        RxJavaPlugins.setErrorHandler {
            NowChatLog.e("Default Rx Error Handler logged exception, " + it.message)
        }

        val injector = NowChat.getInjector()

        // Injection runs before super.onMAMCreate and before any injected field is read below.
        injector?.inject(this)

        super.onMAMCreate(savedInstanceState)

        // Runs before the status bar and toolbar are themed in this method.
        configureThemeFromIntent()

        themingManager.themeStatusBar(window)

        chatAndroidViewModel = ViewModelProvider(this, viewModelFactory).get(ChatAndroidViewModel::class.java)

        binding = ActivityChatBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupAppBar()

        // Each emitted state goes to handleCurrentChatStateUpdate, which ignores repeats.
        chatAndroidViewModel.currentChatStateLiveData.observe(this) {
            handleCurrentChatStateUpdate(it)
        }

        // A new menu configuration rebuilds the app bar, forces the options menu to be prepared
        // again, and sets the title from the branding header label.
        chatAndroidViewModel.menuItemsLiveData.observe(this) { menuItems ->

            setupAppBar()

            invalidateOptionsMenu()

            updateToolbarTitle(menuItems?.brandingSettings?.brandingProperties?.header_label)
        }

        // The exit code goes into the result intent under CHAT_ERROR_CODE with RESULT_CANCELED, so
        // the caller can read it back with exitCodeFromActivityResultIntent.
        chatAndroidViewModel.exitChatSingleLiveEvent.observe(this) {code ->
            val resultIntent = Intent().apply { putExtra(CHAT_ERROR_CODE, code.code) }
            setResult(RESULT_CANCELED, resultIntent)
            nowChat.nowChatCallback.onExit(code)
            finish()
        }

        // Launches the requested intent, then sets the value to null. LiveData re-delivers its
        // latest value to a new observer, for example after rotation, so clearing it stops the
        // picker from opening twice.
        chatAndroidViewModel.fileUploadIntentData.observe(this) { data ->
            data?.let {
                startActivityForController(it.intent, it.requestCode, it.func)
                chatAndroidViewModel.fileUploadIntentData.value = null
            }
        }

        chatAndroidViewModel.fileUploadUIActionData.observe(this) { action ->
            when (action) {
                // Filename errors and files denied by the server share the same error snackbar.
                // Any other action is ignored here.
                FileUploadUIAction.SHOW_FILENAME_ERROR, FileUploadUIAction.SHOW_SERVER_DENIED_FILE_MESSAGE -> showFileSelectionError()
                FileUploadUIAction.SHOW_ACTION_BLOCKED_BY_POLICY -> showActionBlockedByPolicySnackBar()
                else -> {}
            }
        }

        setUpOptionMenuObservables()
    }

    /**
     * These observers only touch chatOptionsMenu, so they have an effect only after the menu
     * exists.
     */
    private fun setUpOptionMenuObservables() {
        chatAndroidViewModel.currentTopButtonsLiveData.observe(this) {
            chatOptionsMenu?.let { menu -> updateChatMenuItemEndConversation(menu, it) }
        }

        chatAndroidViewModel.newConversationVisibilityLiveData.observe(this) {
            chatOptionsMenu?.let { menu -> updateChatMenuItemStartNewConversation(menu, it) }
        }

        // Each support queue message starts an update on the IO scheduler, and the result is
        // observed on the main thread. Errors go to RxUtils.handleError.
        chatAndroidViewModel.supportQueueActionMessageLiveData.observe(this) { supportQueue ->
            compositeDisposable.add(contactSupportManager.updateSupportQueue(supportQueue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               NowChatLog.d("Updated menu with support queue from system action")
                           },{
                               RxUtils.handleError(it)
                           }))
        }
        // When isNewMenu is set, the contact items are rebuilt in their own group, and in the
        // Disabled state the single contact support item is also hidden. Without isNewMenu, in
        // either state, only the single contact support item is made visible.
        chatAndroidViewModel.liveAgentChatStateLiveData.observe(this) { liveAgentChatState ->
            val isChatEnabled = liveAgentChatState is ChatAndroidViewModel.LiveAgentChatState.Enabled

            if (isChatEnabled){
                if (liveAgentChatState.isNewMenu){
                    removeMenuGroup(liveAgentChatState)
                }
                else{
                    val agentOption = chatOptionsMenu?.findItem(R.id.contact_support_menu_item)
                    agentOption?.setVisible(true)
                }
            }
            else if (liveAgentChatState is ChatAndroidViewModel.LiveAgentChatState.Disabled){
                if (liveAgentChatState.isNewMenu){
                    val agentSupport = chatOptionsMenu?.findItem(R.id.contact_support_menu_item)
                    agentSupport?.isVisible = false

                    removeMenuGroup(liveAgentChatState)
                }
                else{
                    val agentOption = chatOptionsMenu?.findItem(R.id.contact_support_menu_item)
                    agentOption?.isVisible = true
                }
            }
        }
    }

    override fun onMAMDestroy() {
        // Disposing here drops any support queue update that is still running.
        super.onMAMDestroy()
        nowChat.nowChatCallback.trackAnalyticsEvent("Chat User Leave")
        compositeDisposable.dispose()
    }

    /**
     * Runs on every invalidateOptionsMenu call. It stores the menu and passes the current chat
     * state to the view model. Returning true keeps the menu displayed.
     */
    override fun onMAMPrepareOptionsMenu(menu: Menu): Boolean {
        super.onMAMPrepareOptionsMenu(menu)

        chatOptionsMenu = menu

        chatAndroidViewModel.onMenuOptionClicked(currentChatState)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home or up arrow behaves exactly like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets the conversation item's title and enabled flag from the newConversation config. The
     * title falls back to New Conversation. The enabled flag falls back to isConversationButtonEnd
     * and then to false. For example, a config with enabled null while isConversationButtonEnd
     * returns true gives an enabled item.
     */
    private fun updateChatMenuItemEndConversation(menu: Menu,
                                                  topButtons: TopButtons?){
        val topButton: TopButtonConfig? = topButtons?.newConversation
        val newConversationItem = menu.findItem(R.id.conversation_action_menu_item)

        // Returns without changes when the inflated menu has no conversation item.
        if (newConversationItem == null){
            return
        }

        val defaultTitle = "New Conversation"
        newConversationItem.title = topButton?.displayText ?: defaultTitle

        val isEndButtonEnabled = topButton?.enabled ?: chatAndroidViewModel.isConversationButtonEnd() ?: false

        newConversationItem.isEnabled = isEndButtonEnabled

        val icon = ContextCompat.getDrawable(this, R.drawable.ic_new_chat_close)

        icon?.let {
            themingManager.themeToolbarButtonIcon(it)
            newConversationItem.icon = it
        }

        // Shows the enabled state through the icon: full opacity 255 when enabled, 130 when
        // disabled.
        newConversationItem.icon?.alpha = if (newConversationItem.isEnabled) 255 else 130
    }

    /**
     * Swaps only the icon: the new-chat icon when isMakeVisible is true, the close icon otherwise.
     * The title and enabled flag stay as they were.
     */
    private fun updateChatMenuItemStartNewConversation(menu: Menu,
                                       isMakeVisible: Boolean){
        val newConversationItem = menu.findItem(R.id.conversation_action_menu_item) ?: return
        val icon = ContextCompat.getDrawable(this, if (isMakeVisible) R.drawable.ic_new_chat else R.drawable.ic_new_chat_close)

        icon?.let{
            themingManager.themeToolbarButtonIcon(it)
            newConversationItem.icon = it
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 1 is handled here. Every other code goes to the superclass.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLiveData.postValue(true)
                }
            } else {
                permissionLiveData.postValue(false)
            }
            return
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Called on create and on each menu configuration change, and it sets the toolbar as the
     * action bar again each time. The up arrow is enabled only when this activity is not the task
     * root.
     */
    private fun setupAppBar() {
        setSupportActionBar(binding.toolbar)

        if (!isTaskRoot) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // A drawable from the theme attribute replaces the default up indicator when the theme
        // defines one.
        getUpDrawable()?.let {
            supportActionBar?.setHomeAsUpIndicator(it)
        }

        supportActionBar?.setDisplayShowTitleEnabled(false)

        updateToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.chat_activity_menu, menu)
        // Stored here as well, so the observers can edit items before the first prepare pass.
        chatOptionsMenu = menu

        themingManager.themeToolbar(binding.toolbar)

        return true
    }

    override fun onMAMResume() {
        super.onMAMResume()
        nowChat.nowChatCallback.onVisible()
    }

    /**
     * Hides the logo, themes the toolbar and forces the menu to be rebuilt. It then routes toolbar
     * item clicks through setThrottledMenuItemClick into onToolbarItemSelected.
     */
    private fun updateToolbar() {
        val toolbar = binding.toolbar
        val logoImageView = binding.logoImageView

        // The branding logo is not shown
        logoImageView.visibility = View.GONE
        themingManager.themeToolbar(toolbar)

        invalidateOptionsMenu()

        toolbar.setThrottledMenuItemClick {
            onToolbarItemSelected(it)
        }
    }

    /**
     * Handles the fixed menu items and also the contact items added by removeMenuGroup, whose item
     * ids are ContactType ordinals. Branches match in order, so an ordinal equal to one of the
     * resource ids would be caught by that earlier branch.
     */
    internal fun onToolbarItemSelected(item: MenuItem) {
        when (item.itemId) {
            R.id.contact_support_menu_item -> {
                nowChat.nowChatCallback.trackAnalyticsEvent("Chat Contact Support")
                val contactSupportFragment = ContactSupportDialogFragment()
                contactSupportFragment.show(supportFragmentManager, "contact_support_fragment")
            }
            R.id.conversation_action_menu_item -> {
                // With no active chat, the button starts a new conversation at once. During a chat
                // it first shows a warning dialog and acts only when the user picks yes.
                if (currentChatState == ChatState.NO_ACTIVE_CHAT) {
                    chatAndroidViewModel.onConversationMenuButtonSelected()
                    uiInteractionHandler.newConversation()
                } else {
                    val endConversationFragment = EndConversationWarningDialogFragment()
                    endConversationFragment.onYesSelectedCallback = {
                        chatAndroidViewModel.onConversationMenuButtonSelected()
                    }
                    endConversationFragment.show(supportFragmentManager, "end_conversation_fragment")
                }
            }
            ContactType.Email.ordinal -> {
                // The item's string form is passed to the view model. A false result shows a toast
                // instead.
                if (!chatAndroidViewModel.sendEmail(item.toString())) {
                    Toast.makeText(this, getString(R.string.err_no_email_available), Toast.LENGTH_SHORT).show()
                }
            }
            ContactType.Chat.ordinal -> {
                nowChat.nowChatCallback.trackAnalyticsEvent("Chat Contact Support")
                uiInteractionHandler.startLiveAgentChat()
            }
            ContactType.Phone.ordinal -> {
                if (!chatAndroidViewModel.openPhone(item.toString())) {
                    Toast.makeText(this, getString(R.string.err_no_number_available), Toast.LENGTH_SHORT).show()
                }
            }
            ContactType.Link.ordinal -> {
                if (!chatAndroidViewModel.openMenuLink(item.toString())) {
                    Toast.makeText(this, getString(R.string.err_no_number_available), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Clears the contact group, then adds one item for each entry that is visible and has both an
     * order and a type. The order sets the item's position, and the item id is the type's ordinal.
     */
    private fun removeMenuGroup(liveAgentChatState: ChatAndroidViewModel.LiveAgentChatState){
        val groupId = 2021
        chatOptionsMenu?.removeGroup(groupId)
        liveAgentChatState.contactMenuSettings?.contactMenu?.forEach { menuItem ->
            //menu items should be visible and must have an order. We will not add them if there is no order.
            if (menuItem.visible == true && menuItem.order != null && menuItem.type != null){
                when(menuItem.type){
                    ContactType.Phone, ContactType.Email -> chatOptionsMenu?.add(groupId, menuItem.type!!.ordinal, menuItem.order!!, menuItem.label)

                    // For a chat entry in the Enabled state, the label is followed by the state's
                    // title; for example, label Talk with title Now gives Talk Now. Otherwise a
                    // no-agent-available label is shown and the item is disabled.
                    ContactType.Chat -> {
                        val isEnabled = liveAgentChatState is ChatAndroidViewModel.LiveAgentChatState.Enabled
                        if (isEnabled){
                            chatOptionsMenu?.add(groupId, menuItem.type!!.ordinal, menuItem.order!!, "${menuItem.label} ${liveAgentChatState.title}")
                        }
                        else{
                            chatOptionsMenu?.add(groupId, menuItem.type!!.ordinal, menuItem.order!!, getString(R.string.live_agent_no_agent_available))
                        }
                        val agentOption = chatOptionsMenu?.findItem(ContactType.Chat.ordinal)
                        agentOption?.isEnabled = isEnabled
                    }

                    // Text entries display their value rather than their label.
                    ContactType.Text -> chatOptionsMenu?.add(groupId, menuItem.type!!.ordinal, menuItem.order!!, menuItem.value)

                    ContactType.Link -> {
                        // Validate URL before adding as a menu option
                        val urlProvided = menuItem.value
                        // Entries whose value is null or fails URLUtil.isValidUrl are left out of
                        // the menu.
                        if (urlProvided != null && URLUtil.isValidUrl(urlProvided)) {
                            val spannableString = SpannableString(menuItem.label)

                            // The span runs from 0 to the label length, so it colors the whole
                            // label.
                            val menuLabelLength = menuItem.label?.length ?: 0
                            // Use existing app theme colors to highlight link option
                            spannableString.setSpan(ForegroundColorSpan(
                                getColor(R.color.tropical_rain)), 0, menuLabelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            chatOptionsMenu?.add(groupId, menuItem.type!!.ordinal, menuItem.order!!, spannableString)
                        }
                    }

                    // The type was already checked for null above, so the null case here only
                    // makes the when exhaustive.
                    ContactType.Unknown, null -> NowChatLog.e("Contact Menu item has null or unknown type.")

                }
            }
        }
    }

    private fun handleCurrentChatStateUpdate(currentChatState: ChatState?) {
        // Repeated states are ignored, so the toolbar refresh and the error dialog run only on a
        // change.
        if (this.currentChatState == currentChatState) {
            return
        }

        this.currentChatState = currentChatState

        if (currentChatState == ChatState.LIVE_AGENT_CHAT || currentChatState == ChatState.NO_ACTIVE_CHAT) {
            updateToolbar()
        }

        if (currentChatState == ChatState.ERROR) {
            val errorDialog = supportFragmentManager.findFragmentByTag("error_dialog")
            // Shows a new error dialog only if no DialogFragment tagged error_dialog is already
            // attached, so repeated errors do not stack dialogs.
            if (errorDialog !is DialogFragment) {
                val errorDialogFragment = ErrorDialogFragment()
                errorDialogFragment.show(supportFragmentManager, "error_dialog")
            }
        }
    }

    override fun startActivityForController(
        intent: Intent,
        requestCode: Int,
        func: (Int, Int, Intent?) -> Unit
    ) {
        // If no activity can handle the intent, the callback gets RESULT_CANCELED with null data
        // right away and nothing is stored.
        val resolved = intent.resolveActivity(packageManager)

        // Intent could not be resolved from calling package. Call back as cancelled and don't start
        // the activity.
        if (resolved == null) {
            func.invoke(requestCode, Activity.RESULT_CANCELED, null)
            return
        }

        startActivityForResult(intent, requestCode)

        // Stored by requestCode in the view model, so the callback survives recreation until
        // onMAMActivityResult removes it.
        chatAndroidViewModel.startActivityRequestMap[requestCode] = func
    }


    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Removing the entry means each stored callback runs at most once. Results with no stored
        // callback still reach the checks below.
        val result = chatAndroidViewModel.startActivityRequestMap.remove(requestCode)

        result?.also {
            // call back on original callback
            it(requestCode, resultCode, data)
        }

        // Results whose resultCode is one of the control request codes are not passed on
        if (!ControlRequestCodes.values().map { it.value }.contains(resultCode)) {
            super.onMAMActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Resolves the nowchat_up_drawable attribute to a drawable, or null when it is not set. The
     * typed array is recycled before returning.
     */
    private fun getUpDrawable(): Drawable? {
        val typedValue = TypedValue()
        val attrs = intArrayOf(R.attr.nowchat_up_drawable)
        val typedArray = obtainStyledAttributes(typedValue.data, attrs)
        val upDrawable = typedArray.getDrawable(0)
        typedArray.recycle()
        return upDrawable
    }

    private fun showFileSelectionError() {
        // An indefinite, error-themed snackbar over fragment_holder that stays until its dismiss
        // action is tapped. The !! throws if the layout has no fragment_holder.
        val snackbar = Snackbar.make(findViewById<FrameLayout>(R.id.fragment_holder)!!,
            R.string.file_selection_error,
            Snackbar.LENGTH_INDEFINITE)
        themingManager.themeSnackBarForError(snackbar)
        snackbar.setAction(R.string.dismiss) {
            snackbar.dismiss()
        }
        snackbar.show()
    }

    override fun onStop() {
        super.onStop()
        // When the chat leaves the foreground, the unread message poller runs at once.
        nowChat.unreadMessageCountPoller.pollImmediate()
    }

    private fun showActionBlockedByPolicySnackBar() {
        // Uses the same layout as the file selection error but the normal snackbar theme.
        val snackbar = Snackbar.make(findViewById<FrameLayout>(R.id.fragment_holder)!!,
            R.string.action_blocked_message,
            Snackbar.LENGTH_INDEFINITE)
        themingManager.themeSnackbar(snackbar)
        snackbar.setAction(R.string.dismiss) {
            snackbar.dismiss()
        }
        snackbar.show()
    }

    private fun updateToolbarTitle(header_label: String?) {
        // A null, empty or whitespace-only label falls back to the virtual agent string. For
        // example, "  " shows the default, while "Help" shows Help.
        if (header_label.isNullOrEmpty() || header_label.isNullOrBlank()) {
            binding.titleTextView.text = getString(R.string.virtual_agent)
        } else {
            binding.titleTextView.text = header_label
        }
    }

    /**
     * CHAT_ERROR_CODE keys the exit code in the result intent. CHAT_REQUEST_CODE is the code start
     * uses when it launches from an Activity.
     */
    companion object {
        const val CHAT_ERROR_CODE = "ChatErrorCode"
        private const val CHAT_REQUEST_CODE = 46366

        /**
         * Build an [Intent] to start [ChatActivity]
         */
        @JvmStatic
        fun buildIntent(context: Context, themeColors: ThemeColors? = null): Intent =
            Intent(context, ChatActivity::class.java).apply {
                // Bring an already running ChatActivity to the front
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // ThemeColors is added only when given. configureThemeFromIntent reads it back
                // under the same key.
                themeColors?.also { putExtra(THEME_KEY, themeColors) }
            }

        private const val THEME_KEY = "theme"

        /**
         * Convert activity result intent into a NowChatExitCode
         */
        @JvmStatic
        fun exitCodeFromActivityResultIntent(intent: Intent?): NowChatExitCode =
            NowChatExitCode.fromInt(intent?.extras?.getInt(CHAT_ERROR_CODE))

        /**
         * Start [ChatActivity] from the given context.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = buildIntent(context)
            // From an Activity, the chat is started for a result with CHAT_REQUEST_CODE. From any
            // other context it is started plainly and returns no result.
            if (context is Activity) {
                context.startActivityForResult(intent, CHAT_REQUEST_CODE)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Lets the host's result handler tell results from start apart from its own requests.
         */
        @JvmStatic
        fun isChatActivityRequestCode(requestCode: Int) = requestCode == CHAT_REQUEST_CODE
    }
}
