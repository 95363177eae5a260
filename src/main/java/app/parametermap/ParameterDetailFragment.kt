/*
 * Shows a custom-map parameter screen: it takes two activity-scoped view models, inflates a
 * data-bound layout tied to them and the theme, then sets up the toolbar and has the custom-map
 * view model build the map manager from the binding. onCreateView must keep this order, since the
 * binding needs the map view model, and the toolbar and map setup both need the binding.
 */
package app.parametermap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.CustomMapBindingBase
import app.di.ParameterViewModel
import app.theme.ThemeColors2
import app.viewmodel2.ViewModelFactory
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ParameterDetailFragment : DaggerFragment() {
    // Companion object for the factory method
    companion object {
        // Static instance creation
        fun newInstance(): ParameterDetailFragment = ParameterDetailFragment()
    }

    // Injected dependencies
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var themeColors: ThemeColors2

    private lateinit var parameterViewModel: ParameterViewModel
    private lateinit var parameterCustomMapViewModel: CustomMapViewModel
    private lateinit var binding: CustomMapBindingBase

    private lateinit var mapController: ParameterCustomMapManager

    // Initialize toolbar with back navigation
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            // Enable options menu
            setHasOptionsMenu(true)
            // Set up support action bar
            setSupportActionBar(binding.toolbarLayout.toolbar)

            // Set the title
            val title = binding.toolbarLayout.toolbarTitle
            title.text = parameterViewModel.pendingInput?.label

            // Handle back button click
            binding.toolbarLayout.backButton.setOnClickListener {
                // The selection is committed to the shared view model before the activity handles
                // the back press.
                parameterViewModel.applyCustomMapSelection()
                // Navigate back
                this@ParameterDetailFragment.activity?.onBackPressed()
            }
        }
    }

    // Create and bind the custom view
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = CustomMapBindingBase.inflate(inflater, container, false)
        binding.apply {
            viewModel = parameterCustomMapViewModel
            setThemeColors(themeColors)
            // The view's lifecycle owner lets LiveData in the layout update the views and stop
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    private fun setupMapView() {
        // Without a pending input no map manager is created, so mapController stays unassigned for
        // this view.
        val input = parameterViewModel.pendingInput ?: return

        // The listener and view-manager factories are passed in so the view model builds the map
        // listener and dialog controller itself.
        mapController =
                parameterCustomMapViewModel.createViewManagerFromBinding(
                        binding = binding,
                        parameterViewModel = parameterViewModel,
                        input = input,
                        mapViewListenerFactory = ParameterMapListenerFactory(),
                        customMapViewManagerFactory = MapViewFactory()
                )
    }

    private fun initViewModels() {
        // Both view models come from the activity's ViewModelProvider, so this fragment shares
        // their state with anything else in the same activity.
        parameterViewModel =
                ViewModelProvider(requireActivity(), viewModelFactory)
                        .get(ParameterViewModel::class.java)
        parameterCustomMapViewModel =
                ViewModelProvider(requireActivity(), viewModelFactory)
                        .get(CustomMapViewModel::class.java)
    }

    // Main fragment creation
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Initialize view models
        initViewModels()
        // Setup view components
        inflateBinding(inflater, container)
        setupToolbar()
        setupMapView()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // On destroy, any pending input is handed to the map view model's onInputChanged; with
        // none, nothing happens.
        parameterViewModel.pendingInput?.let {
            parameterCustomMapViewModel.onInputChanged(it)
        }
    }
}
