/*
 * Bottom sheet that lists more-action items and reports the tapped one back to the caller through
 * the activity's fragment result API. Launcher.show puts the items into the arguments, shows the
 * sheet and registers a listener on the activity's fragment manager. onItemClick posts the chosen
 * item under the same request key. The listener then calls the callback, removes itself and
 * dismisses the sheet. Injection in onAttach must run before onCreateView first reads the lazy
 * adapter.
 */
package moreactions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MoreActionsSheetBinding
import app.theme.ThemeColors
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import javax.inject.Inject

class IndoorMapMoreActionsBottomSheet : BottomSheetDialogFragment() {
    @Inject
    lateinit var themeColors: ThemeColors
    /**
     * Read from the arguments on every access; it throws when the sheet was not built through
     * show().
     */
    private val moreActions: List<MoreActionType>
        get() {
            return requireArguments().getParcelableArrayList("bundle_key_more_actions")
                ?: throw IllegalStateException("Cannot init this screen without attribution items. Did you create this Fragment using the show() call?")
        }
    /**
     * Lazy, so themeColors is read only after onAttach has injected it.
     */
    private val adapter by lazy {
        MoreActionsAdapter(themeColors, ::onItemClick)
    }
    private var _binding: MoreActionsSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    /**
     * Posts to the activity's fragment manager, because that is where show() registered the
     * listener.
     */
    private fun onItemClick(item: SelectableMoreActionItem) {
        requireActivity().run {
            supportFragmentManager.setFragmentResult(
                "request_key_map_attribution",
                bundleOf("bundle_key_selected_item" to item)
            )
        }
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException unless the application is SkyNowApp.
        context.applicationContext.let {
            (it as SkyNowApp).appComponent.inject(this)
        }
        super.onAttach(context)
    }

    companion object Launcher {
        fun show(
            activity: FragmentActivity,
            items: List<MoreActionType>,
            onItemSelected: (SelectableMoreActionItem) -> Unit
        ) {
            val bottomSheet = IndoorMapMoreActionsBottomSheet().apply {
                arguments = bundleOf("bundle_key_more_actions" to items)
            }

            bottomSheet.show(
                activity.supportFragmentManager,
                "IndoorMapMoreActionsBottomSheetDialogFragment"
            )

            // The activity is the lifecycle owner, so the listener stays alive across the sheet's
            // lifetime and is removed when the activity is destroyed.
            activity.supportFragmentManager.setFragmentResultListener(
                "request_key_map_attribution",
                activity
            ) { requestKey, result ->
                when (requestKey) {
                    "request_key_map_attribution" -> {
                        val selectedItem = result.getParcelable<SelectableMoreActionItem>("bundle_key_selected_item")
                        // Throws if the result bundle has no selected item.
                        onItemSelected(selectedItem!!)

                        // Removed after the first selection, so a later result for this key cannot
                        // reach this callback or this sheet.
                        activity.supportFragmentManager.clearFragmentResultListener("request_key_map_attribution")

                        bottomSheet.dismiss()
                    }
                }
            }
        }
    }


    private fun setupRecycler() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@IndoorMapMoreActionsBottomSheet.adapter.apply {
                submitList(this@IndoorMapMoreActionsBottomSheet.moreActions)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MoreActionsSheetBinding.inflate(inflater, container, false)

        setupRecycler()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
