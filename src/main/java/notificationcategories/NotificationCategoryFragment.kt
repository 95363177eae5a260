/*
 * Shows one notification category's preferences as a list with a switch for each, and writes
 * switch changes back through the settings repository. onCreateView binds the layout and calls
 * loadPreferences, which fills the fragment's preferences list that PreferenceAdapter reads for
 * every row. Flipping a switch calls updatePreference, which sends the new state and replaces the
 * list with the one returned. Both requests are added to disposables, which is cleared when the
 * view is destroyed.
 */
package notificationcategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintRecyclerBinding
import app.injection.NotificationSettingsRepository
import app.theme.ThemeColors2
import com.zennetec.mobilesky.utils.applySingleSchedulers
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.responces.Preference
import dagger.android.support.DaggerFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import logging.Logger

/**
 * The notification preferences screen of one category (EXTRA_CATEGORY_ID, EXTRA_CATEGORY_NAME):
 * each preference of the category with its switch on the app's channel; a switch sends the
 * preference's new state to the instance (NotificationSettingsRepository.updatePreference).
 */
class NotificationCategoryFragment : DaggerFragment() {

    @Inject lateinit var settingsRepository: NotificationSettingsRepository
    @Inject lateinit var themeColors: ThemeColors2

    /**
     * Cleared in onDestroyView, so a request still running then no longer calls back into the old
     * binding.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: ConstraintRecyclerBinding
    /**
     * Empty until the category loads, so the list shows no rows at first; loads and updates
     * replace it and never change it in place.
     */
    private var preferences: List<Preference> = emptyList()
    private val adapter = PreferenceAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_notifications, container, false)
        binding.setViewModel(themeColors)
        // With no arguments, or no name in them, the title is set to null and shows no text.
        binding.toolbar.toolbarTitle.text = arguments?.getString("EXTRA_CATEGORY_NAME")
        binding.recyclerView.adapter = adapter
        loadPreferences()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * The same name picks each preference's record when a row is bound and is sent with every
     * update, so the switches show and change that channel's state.
     */
    private fun channelName(): String = getString(R.string.push_app_mobile_channel_name)

    private fun loadPreferences() {
        // Shown while the request runs and hidden however it ends; on failure the title view is
        // shown as well.
        binding.contentLayout.visibility = View.VISIBLE
        // A missing category id is sent as an empty string, and a response with no result or no
        // preferences gives an empty list, not an error.
        settingsRepository.getCategoryPreferences(arguments?.getString("EXTRA_CATEGORY_ID") ?: "")
                .map { it.result?.preferences ?: emptyList() }
                .applySingleSchedulers()
                .subscribeBy(
                        onError = {
                            binding.contentLayout.visibility = View.GONE
                            binding.titleView.visibility = View.VISIBLE
                            Logger.logError(it, "Couldn't fetch the category's preferences ${it.message}")
                        },
                        onSuccess = {
                            binding.contentLayout.visibility = View.GONE
                            preferences = it
                            adapter.notifyDataSetChanged()
                        })
                .addTo(disposables)
    }

    private fun updatePreference(preference: Preference, enabled: Boolean) {
        // The whole current list goes with the change. On failure the list stays as it was, and
        // rebinding the rows sets the flipped switch back to the stored state.
        settingsRepository.updatePreference(enabled, preference, channelName(), preferences)
                .applySingleSchedulers()
                .subscribeBy(
                        onError = {
                            Logger.logError(it, "Couldn't update the preference ${it.message}")
                            adapter.notifyDataSetChanged()
                        },
                        onSuccess = {
                            preferences = it
                            adapter.notifyDataSetChanged()
                        })
                .addTo(disposables)
    }

    class PreferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_preference_name)!!
        val switchView: SwitchCompat = itemView.findViewById<SwitchCompat>(R.id.preference_switch)!!
    }

    /**
     * As an inner class it reads the fragment's current list, so whatever replaces that list must
     * call notifyDataSetChanged, as both requests do.
     */
    inner class PreferenceAdapter : RecyclerView.Adapter<PreferenceViewHolder>() {

        override fun getItemCount(): Int = preferences.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder =
                PreferenceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_preference_list_item, parent, false))

        override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
            val preference = preferences[position]
            // Null when the preference has no record for this channel; the switch then takes the
            // preference's own isActive and stays enabled.
            val record = preference.getRecordForCurrentChannel(channelName())
            holder.nameView.text = preference.name
            // Removed before isChecked is set, so binding a recycled row does not fire the
            // previous row's listener and send an update for the wrong preference.
            holder.switchView.setOnCheckedChangeListener(null)
            holder.switchView.isChecked = record?.active ?: preference.isActive
            holder.switchView.isEnabled = record?.readonly != true
            holder.switchView.setOnCheckedChangeListener { _, isChecked -> updatePreference(preference, isChecked) }
        }
    }

    companion object {
        fun newInstance(args: Bundle?): NotificationCategoryFragment {
            val fragment = NotificationCategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
