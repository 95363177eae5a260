/*
 * Presents a bottom sheet of floors and hands the tapped floor back to the caller through the
 * activity's fragment manager. Callers go through show, which stores the floors in the arguments,
 * shows the sheet and listens under the request key that sendResult posts to. A tap posts the
 * floor, and the listener passes it to onFinish, removes itself and dismisses the sheet.
 */
package app.injection.report

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FloorSelectorBinding
import app.theme.ThemeColors2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.FloorSelectorUiModel
import javax.inject.Inject

class FloorSelectorDialogFragment : BottomSheetDialogFragment() {
    private var _binding: FloorSelectorBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var themeColors: ThemeColors2

    private lateinit var floorSelectorAdapter: FloorSelectorAdapter

    /**
     * The floors are read from the arguments on every access, and the read fails with the message
     * below when the list is missing. This is why show sets the arguments before it shows the
     * sheet.
     */
    private val floors: List<FloorSelectorUiModel>
        get() = checkNotNull(
            requireArguments().getParcelableArrayList<FloorSelectorUiModel>(
                "bundle_key_model"
            )
        ) {
            "This value should NOT be null. Was this class instantiated without using a Factory or newInstance()?"
        }

    override fun onAttach(context: Context) {
        // Dependencies are injected before the fragment is attached
        ((context.applicationContext) as SkyNowApp).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FloorSelectorBinding.inflate(layoutInflater, container, false)
        setupRecyclerView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment object
        // itself may still be alive.
        _binding = null
    }

    private fun setupRecyclerView() {
        // themeColors is already set at this point, because onAttach injects it and runs before
        // onCreateView.
        floorSelectorAdapter = FloorSelectorAdapter(themeColors, ::onItemClick)
        floorSelectorAdapter.submitList(floors)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = floorSelectorAdapter
        }
    }

    private fun onItemClick(model: FloorSelectorUiModel) {
        sendResult(model)
    }

    private fun sendResult(model: FloorSelectorUiModel) {
        // The result is posted on the activity's fragment manager, the same one that show
        // registers its listener on, so it reaches that listener.
        requireActivity().supportFragmentManager.setFragmentResult(
            "request_key_floor_selector",
            bundleOf("bundle_key_selected_floor" to model)
        )
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            floors: List<FloorSelectorUiModel>,
            onFinish: (FloorSelectorUiModel?) -> Unit
        ) {
            FloorSelectorDialogFragment().also { dialog ->
                dialog.arguments = bundleOf("bundle_key_model" to floors)
                dialog.show(activity.supportFragmentManager, "FloorSelectorBottomSheetDialogFragment")

                // With the activity as lifecycle owner, results reach this listener only while the
                // activity is at least started. Registering again under the same key replaces the
                // earlier listener.
                activity.supportFragmentManager.setFragmentResultListener(
                    "request_key_floor_selector",
                    activity
                ) { requestKey, bundle ->
                    when (requestKey) {
                        "request_key_floor_selector" -> {
                            onFinish(bundle.getParcelable<FloorSelectorUiModel>("bundle_key_selected_floor"))
                            // Removing the listener after the first result means each show call
                            // yields at most one onFinish.
                            activity.supportFragmentManager.clearFragmentResultListener(
                                "request_key_floor_selector"
                            )
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
