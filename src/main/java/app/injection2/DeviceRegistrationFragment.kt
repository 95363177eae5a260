/*
 * Settings screen for device registration that shows a themed layout with a toolbar whose up arrow
 * goes back. createDestination describes the screen to the dynamic menu, and createFragment builds
 * it. onCreate turns on options-menu callbacks, onCreateView sets binding, and onViewCreated then
 * uses binding to install the toolbar as the activity's action bar.
 */
package app.injection2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentSettingsDeviceRegistrationBinding
import app.theme.ThemeColors
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class DeviceRegistrationFragment: DaggerFragment() {

    companion object {
        @JvmStatic
        fun createDestination(): DestinationScreen = DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SETTINGS_DEVICE_REGISTRATION, null)

        fun createFragment(): DeviceRegistrationFragment = DeviceRegistrationFragment()
    }

    @Inject
    lateinit var themeColors: ThemeColors
    /**
     * Set in onCreateView. Reading it before then, as setupToolbar would, throws.
     */
    lateinit var binding: FragmentSettingsDeviceRegistrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the home item is not delivered to onOptionsItemSelected here.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the framework attaches the returned root to container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_settings_device_registration, container, false)
        binding.setThemeColors(themeColors)
        return binding.root
}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the system back action.
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.apply {
            setSupportActionBar(binding.toolbarLayout.toolbar)
            // The title is always the generic settings string.
            binding.toolbarLayout.toolbarTitle.text = getString(R.string.settings)
            supportActionBar?.apply {
                // The back icon comes from the resources of another package's R class.
                setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }
}
