/*
 * Shows the notification preferences screen: a master switch row and, once categories arrive, a
 * header row and one row per category. The fragment subscribes to two view model streams. A
 * UI-state stream drives the progress area, the title view and the adapter's switch and category
 * rows. A navigation stream pushes a category detail destination onto the host's destination
 * stack. The adapter keeps the switch's checked and enabled flags itself and rebinds row 0
 * whenever they change, while user taps on the switch go back to the view model. Subscriptions
 * live from onViewCreated until onDestroyView.
 */
package app.notifications2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import notificationcategories.NotificationCategoryFragment as CategoryDetailFragment
import app.databinding.ConstraintRecyclerBinding
import app.databinding.EnableNotificationsSwitchBinding
import app.theme.ThemeColors2
import app.indoormap.ui.DynamicMenuHost
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.applyMaybeSchedulers
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.responces.Category
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable

class NotificationPreferencesFragment : DaggerFragment() {

    /**
     * Holds both view model subscriptions; onDestroyView clears it rather than disposing it, so a
     * recreated view can add new subscriptions to the same container.
     */
    private val disposables = CompositeDisposable()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var themeColors: ThemeColors2

    /**
     * Resolved on first access, which must come after injection has set viewModelFactory; scoped
     * to this fragment through ViewModelProvider.
     */
    private val viewModel: NotificationCategoriesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NotificationCategoriesViewModel::class.java]
    }

    /**
     * Set in onCreateView, while adapter is set in setupViews, so neither may be touched before
     * the view exists.
     */
    lateinit var binding: ConstraintRecyclerBinding
    lateinit var adapter: CategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not receive the toolbar's up button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_settings_notifications, container, false)

        // The layout variable named viewModel receives the theme colors, not the view model.
        binding.setViewModel(themeColors)

        // Skipped when restoring from saved state, so the channel check runs only on a fresh
        // creation.
        if (savedInstanceState == null) {
            viewModel.checkNotificationsEnabled(getString(R.string.push_app_mobile_channel_name))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing disposes both subscriptions so no state handler touches the binding or adapter
        // of a destroyed view.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves like the back button.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun setupViews() {
        adapter = CategoryAdapter(emptyList())
        binding.recyclerView.adapter = adapter

        observeViewModel()
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.let {
            it.setSupportActionBar(binding.toolbar.toolbar)
            binding.toolbar.toolbarTitle.text = getString(R.string.settings_notification_preferences)
            it.supportActionBar?.let {
                it.setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white)
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }
        }
    }

    private fun observeViewModel() {
        // Each UI state maps to one handler and unlisted states are ignored. The object given to
        // subscribeBy fills its first parameter, onError, so a stream error is only logged and
        // ends this subscription.
        viewModel.observeUiState().applyMaybeSchedulers()
                .doOnNext { state ->
                    when (state) {
                        is NotificationUiState.Loading -> {
                            Timber.d("Show loading state")
                            showLoading()
                        }

                        is NotificationUiState.CategoryList -> {
                            Timber.d("Show categories")
                            showCategories(state.categories)
                        }

                        is NotificationUiState.Error -> {
                            Timber.d("Show no network state")
                            showNoNetwork()
                        }

                        is NotificationUiState.ChannelEnabled -> {
                            Timber.d("Show switch checked state")
                            showSwitchChecked()
                        }

                        is NotificationUiState.ChannelDisabled -> {
                            Timber.d("Show switch not checked state")
                            showSwitchUnchecked()
                        }

                        is NotificationUiState.ProgressHidden -> {
                            Timber.d("Show hide progress bar state")
                            hideProgressBar()
                        }

                        is NotificationUiState.CategoriesHidden -> {
                            Timber.d("Hide categories")
                            clearCategories()
                        }

                        is NotificationUiState.SwitchEnabled -> {
                            Timber.d("Show switch enabled state")
                            enableSwitch()
                        }

                        is NotificationUiState.SwitchDisabled -> {
                            Timber.d("Show switch disabled state")
                            disableSwitch()
                        }

                        else -> {}
                    }
                }
                .subscribeBy(object : (Throwable) -> Unit {
                    override fun invoke(throwable: Throwable) {
                        Timber.e(throwable, "Couldn't get uiState ${throwable.message}")
                    }
                }).addTo(disposables)

        // Only CategorySelected leads anywhere; other states on this stream are ignored.
        viewModel.observeUiNavigation().applyMaybeSchedulers()
                .doOnNext { state ->
                    when (state) {
                        is NotificationUiState.CategorySelected -> {
                            navigateToCategory(state.categoryId, state.categoryName)
                        }

                        else -> {}
                    }
                }
                .subscribeBy(object : (Throwable) -> Unit {
                    override fun invoke(throwable: Throwable) {
                        Timber.e(throwable, "Failure while navigating ${throwable.message}")
                    }
                }).addTo(disposables)
    }

    private fun navigateToCategory(categoryId: String, categoryName: String) {
        val fragmentStackManager = getFragmentStackManager()
        if (fragmentStackManager != null) {
            // The new fragment is not pushed itself; only its arguments, holding the category id
            // and name, travel with the destination.
            val fragment = CategoryDetailFragment.newInstance(Bundle().apply {
                putString("EXTRA_CATEGORY_ID", categoryId)
                putString("EXTRA_CATEGORY_NAME", categoryName)
            })
            fragmentStackManager.push(DestinationScreen.create(StaticDestinationScreen.StaticScreenType.NOTIFICATION_PREFERENCES, fragment.arguments))
        }
    }

    /**
     * Hides progress, re-enables and checks the switch, then inserts the header and category rows.
     */
    private fun showCategories(categories: List<Category>) {
        hideProgressBar()
        enableSwitch()
        refreshSwitchChecked()
        setCategories(categories)
    }

    /**
     * contentLayout is visible only while loading and hidden again by hideProgressBar; titleView
     * stays hidden until an error shows it.
     */
    private fun showLoading() {
        disableSwitch()
        binding.contentLayout.visibility = View.VISIBLE
        binding.titleView.visibility = View.INVISIBLE
    }

    /**
     * Flips the switch's checked flag relative to its current value, rather than setting it, and
     * reveals titleView.
     */
    private fun showNoNetwork() {
        hideProgressBar()
        disableSwitch()
        adapter.toggleSwitch()
        binding.titleView.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.contentLayout.visibility = View.GONE
    }

    private fun enableSwitch() {
        adapter.enableSwitchInteraction()
    }

    private fun disableSwitch() {
        adapter.disableSwitchInteraction()
    }

    private fun refreshSwitchChecked() {
        adapter.checkSwitch()
    }

    private fun showSwitchUnchecked() {
        adapter.uncheckSwitch()
    }

    private fun showSwitchChecked() {
        adapter.checkSwitch()
    }

    /**
     * Leaves only the switch row and makes the switch usable again.
     */
    private fun clearCategories() {
        hideProgressBar()
        binding.titleView.visibility = View.INVISIBLE
        adapter.clearCategories()
        enableSwitch()
    }

    private fun setCategories(categories: List<Category>) {
        adapter.setCategories(categories)
    }

    private fun getFragmentStackManager(): DestinationStack? {
        // Null when the activity is no DynamicMenuHost or yields no stack.
        // navigateToCategory then does nothing.
        return (activity as? DynamicMenuHost)?.destinationStackProvider?.get()
    }

    /**
     * Row layout: position 0 is the switch, 1 the header, 2 onward the categories; with no
     * categories only row 0 exists. Three categories give five rows, positions 2 to 4 holding
     * indices 0 to 2.
     */
    open inner class CategoryAdapter(private var categories: List<Category>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        lateinit var recyclerView: RecyclerView

        // Rows before the categories: the switch row and the header row
        private val headerCount = 1
        /**
         * headerCount plus footerCount make the two rows before the first category; every
         * position-to-index conversion subtracts both, so position 2 maps to index 0.
         */
        private val footerCount = 1
        /**
         * Kept here and written into row 0 on each bind, so the switch shows the right state after
         * being recycled or rebound.
         */
        private var switchChecked: Boolean = false
        private var switchEnabled: Boolean = false

        fun setCategories(categories: List<Category>) {
            this.categories = categories
            // An empty list announces 0 inserted rows. 3 categories announce 4 rows starting at
            // position 1.
            notifyItemRangeInserted(headerCount, if (categories.isEmpty()) 0 else categories.size + footerCount)
        }

        /**
         * Notifies only on an actual change; posting defers the notify so it does not run during a
         * layout pass or inside the switch's own change callback.
         */
        fun checkSwitch() {
            if (!switchChecked) {
                switchChecked = true
                binding.recyclerView.post {
                    notifyItemChanged(0)
                }
            }
        }

        fun disableSwitchInteraction() {
            switchEnabled = false

            binding.recyclerView.post {
                notifyItemChanged(0)
            }
        }

        fun enableSwitchInteraction() {
            switchEnabled = true
            binding.recyclerView.post {
                notifyItemChanged(0)
            }
        }

        /**
         * Inverts whatever the flag holds, so two calls restore the original value.
         */
        fun toggleSwitch() {
            switchChecked = !switchChecked
            binding.recyclerView.post {
                notifyItemChanged(0)
            }
        }

        fun uncheckSwitch() {
            switchChecked = false
            binding.recyclerView.post {
                notifyItemChanged(0)
            }
        }

        /**
         * With three categories this removes 3 - 1 + 1 + 1 = 4 rows from position 1, leaving the
         * single switch row that getItemCount reports for an empty list; nothing is notified when
         * already empty.
         */
        fun clearCategories() {
            val numberOfCategories = categories.size
            categories = emptyList()
            if (numberOfCategories > 0) {
                notifyItemRangeRemoved(headerCount, numberOfCategories - 1 + headerCount + footerCount)
            }
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)

            this.recyclerView = recyclerView
            // Without an animator, the frequent rebinds of row 0 produce no change animation.
            this.recyclerView.itemAnimator = null
        }

        /**
         * Three categories give 1 + 1 + 3 = 5 rows; an empty list still gives the switch row.
         */
        override fun getItemCount(): Int =
                if (categories.isEmpty()) headerCount else headerCount + footerCount + categories.size

        /**
         * Layout ids double as view types, so onCreateViewHolder can inflate viewType directly.
         */
        override fun getItemViewType(position: Int): Int = when (position) {
            0 -> R.layout.enable_notifications_switch
            1 -> R.layout.notification_category_header
            else -> R.layout.notification_category_list_item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(viewType, parent, false)

            return when (viewType) {
                R.layout.notification_category_header -> HeaderViewHolder(view)
                R.layout.notification_category_list_item -> {
                    val holder = CategoryViewHolder(view)
                    view.setOnClickListener {
                        // adapterPosition is read at click time, so it reflects the row's current
                        // position; position 3 selects index 1.
                        viewModel.selectCategory(holder.adapterPosition - headerCount - footerCount)
                    }
                    holder
                }
                R.layout.enable_notifications_switch -> {
                    // The layout is a data binding layout, so bind yields a binding here; the !!
                    // throws if it does not.
                    val binding = DataBindingUtil.bind<EnableNotificationsSwitchBinding>(view)!!
                    binding.viewModel = themeColors
                    val holder = SwitchViewHolder(binding.root)
                    // isPressed is true only for a user touch, so the programmatic isChecked
                    // assignment in onBindViewHolder never reaches the view model. The switch is
                    // then disabled until a later state re-enables it.
                    holder.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (buttonView.isPressed) {
                            if (isChecked) {
                                checkSwitch()
                            } else {
                                uncheckSwitch()
                            }
                            disableSwitchInteraction()
                            viewModel.updateChannelEnabled(isChecked,
                                    getString(R.string.push_app_mobile_channel_name))
                        }
                    }
                    holder
                }
                else -> throw IllegalStateException("Invalid view type provided")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CategoryViewHolder -> {
                    // Subtracts the two leading rows to reach the list index.
                    holder.nameView.text = categories[position - headerCount - footerCount].name
                }

                is SwitchViewHolder -> {
                    // Assigning only on a difference avoids firing the change listener when the
                    // state already matches.
                    if (holder.switchView.isChecked != switchChecked) {
                        holder.switchView.isChecked = switchChecked
                    }

                    holder.switchView.isEnabled = switchEnabled
                }
            }
        }

        inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * The !! throws at creation if the inflated row lacks this view.
             */
            val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_category_name)!!
        }

        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val switchView: SwitchCompat = itemView.findViewById<SwitchCompat>(R.id.notifications_enabled_switch)!!
        }
    }

    companion object {

        /**
         * A null args leaves the fragment's arguments unset instead of replacing them.
         */
        fun newInstance(args: Bundle?): NotificationPreferencesFragment {
            val fragment = NotificationPreferencesFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }

        /**
         * Builds the static destination for this screen with no arguments, for pushing onto a
         * destination stack.
         */
        @JvmStatic
        fun createScreen(): DestinationScreen {
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SETTINGS_NOTIFICATION_PREFERENCES, null)
        }
    }
}
