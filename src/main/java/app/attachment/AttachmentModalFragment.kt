/*
 * Modal screen that lists every file attached to one parameter input. It shares the
 * activity-scoped ParameterViewModel with the screen that opened it. It reads the input name
 * stored there and shows that name's entry from the attachments map, refreshing whenever the map
 * changes. onCreateView inflates the binding and fetches the view model, which onViewCreated then
 * needs for the observer and the adapter.
 */
package app.attachment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import databinding.AttachmentModalBinding
import app.di.ParameterViewModel
import app.storage.FileStore
import app.theme.ThemeColors
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class AttachmentModalFragment : DaggerFragment() {

	@Inject
	lateinit var themeColors: ThemeColors

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var fileVault: FileStore

	/**
	 * Assigned in onCreateView, so it must not be read before that call.
	 */
	lateinit var binding: AttachmentModalBinding

	lateinit var viewModel: ParameterViewModel

	private lateinit var parameterAttachmentModalAdapter: AttachedFileAdapter

	/**
	 * Both the Done action and the home item go through the activity's back handling. Setting
	 * alpha to 1 makes the action fully opaque.
	 */
	private fun setupDoneButton() {
		binding.toolbar.actionText.text = getString(R.string.done)
		binding.toolbar.actionText.alpha = 1f
		binding.toolbar.actionText.setOnClickListener {
			requireActivity().onBackPressed()
		}
	}

	private fun observeAttachments() {

		// The observer is tied to the view's lifecycle, so it stops when the view is destroyed. If
		// the stored name has no entry, the lookup gives null, and submitList(null) empties the
		// list.
		viewModel.getAttachmentsLive().observe(this.viewLifecycleOwner,
				{ attachmentMap: Map<String, List<AttachedFile>> ->
					val attachedFiles = attachmentMap[viewModel.getAttachItemName()]
					// toMutableList always builds a new list. ListAdapter ignores a submitList
					// call with the same list instance it already holds.
					parameterAttachmentModalAdapter.submitList(attachedFiles?.toMutableList())
				})
	}

	private fun initViewModel() {
		requireActivity().run {
			// Uses the activity as the owner, so this is the same instance the parameter screen
			// used to store the item name.
			viewModel = ViewModelProvider(this, viewModelFactory).get(ParameterViewModel::class.java)
		}
	}

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View {
		binding = AttachmentModalBinding.inflate(inflater, container, false)
		binding.setThemeColors(themeColors)
		setupDoneButton()
		initViewModel()
		return binding.root
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == android.R.id.home) {
			activity?.onBackPressed()
			true
		} else super.onOptionsItemSelected(item)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		super.onViewCreated(view, savedInstanceState)

		// The observer is registered before the adapter is assigned. This works because LiveData
		// delivers values only once the view lifecycle is started, which comes after onViewCreated
		// returns.
		observeAttachments()

		parameterAttachmentModalAdapter = AttachedFileAdapter(fileVault, viewModel, themeColors)
		binding.attachmentList.adapter = parameterAttachmentModalAdapter

	}

	companion object {
		fun create(): AttachmentModalFragment {
			return AttachmentModalFragment()
		}
	}

}
