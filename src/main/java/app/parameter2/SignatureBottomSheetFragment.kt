/*
 * Bottom sheet where the user draws a signature. show passes a title and an optional initial
 * signature path as arguments. onAttach injects dependencies and gets the activity-scoped
 * ParameterViewModel before onCreateView binds the views. Whenever the sheet is dismissed, by the
 * Done button or otherwise, the drawing's bitmap path is written into the view model and saved.
 */
package app.parameter2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.destination.BaseBottomSheetFragment
import app.di.ParameterViewModel
import app.databinding.SignatureFragmentBinding
import app.storage.FileStore
import app.theme.ThemeColors2
import app.viewmodel2.ViewModelFactory
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.requestor.mam.intune.R
import javax.inject.Inject

class SignatureBottomSheetFragment : BaseBottomSheetFragment() {
    private lateinit var binding: SignatureFragmentBinding
    @Inject
    lateinit var themeColors: ThemeColors2
    @Inject
    lateinit var fileVault: FileStore
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var parameterViewModel: ParameterViewModel

    private fun bindViews() {
        binding.title.text = arguments?.getString("bottom_sheet_title")
        binding.headerAction.visibility = View.GONE
        binding.clearButton.setOnClickListener { v -> onClearClicked(v) }
        binding.signatureView.setFileVault(fileVault)
        // setSignature is called only when show received an initial path.
        arguments?.getString("initial_path")?.let {
            binding.signatureView.setSignature(it)
        }

        binding.footer.doneButton.text = getString(R.string.done)
        binding.footer.doneButton.setOnClickListener { v -> onDoneClicked(v) }
    }

    private fun onClearClicked(v: View) {
        binding.signatureView.clear()
    }

    private fun onDoneClicked(v: View) {
        // Only dismisses the sheet, because saving happens in onDismiss and so also covers back
        // presses and swipes.
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as SkyNowApp).appComponent.inject(this)
        // The view model is assigned only when the fragment has an activity. onDismiss reads it
        // later, so the sheet must be attached to an activity.
        activity?.let {
            // Scoping to the activity shares this ParameterViewModel with the other fragments of
            // the same activity, which is how the signature reaches the parameter screen.
            parameterViewModel = ViewModelProvider(it, viewModelFactory).get(
                ParameterViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignatureFragmentBinding.inflate(inflater, container, false)
        binding.setThemeColors(themeColors)
        bindViews()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The pending value must be set before saveInputValue so that the save picks up the new
        // bitmap path.
        parameterViewModel.putPendingValue(binding.signatureView.getBitmapPath())
        parameterViewModel.saveInputValue()
        super.onDismiss(dialog)
    }

    companion object {
        fun show(fragmentManager: FragmentManager, title: String?, initialPath: String?) {
            val signatureBottomSheetFragment = SignatureBottomSheetFragment()
            val args = Bundle().apply {
                title?.let {
                    putString("bottom_sheet_title", it)
                }
                initialPath?.let {
                    putString("initial_path", it)
                }
            }

            signatureBottomSheetFragment.arguments = args
            // The fixed tag identifies this sheet in the FragmentManager.
            signatureBottomSheetFragment.show(fragmentManager, "ParameterSignatureBottomSheetFragment")
        }
    }
}
