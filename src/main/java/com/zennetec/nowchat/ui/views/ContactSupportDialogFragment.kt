/*
 * Shows a dialog listing support contact options that are loaded in the background. onCreateDialog
 * returns an empty themed dialog at once, then subscribes to the contact support manager on the io
 * scheduler and adds one row per option on the main thread when the results arrive. A tapped row
 * runs its action and closes the dialog, and the subscription is disposed in onDestroy.
 */
package com.zennetec.nowchat.ui.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogContactSupportCellBinding
import com.zennetec.nowchat.network.ContactSupportManager
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The ways to contact support: a live agent, email and phone. Options without an action are
 * shown but cannot be chosen.
 */
class ContactSupportDialogFragment : DialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var fragmentActivity: FragmentActivity

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    lateinit var contactSupportManager: ContactSupportManager

    private var optionsDisposable: Disposable? = null

    /**
     * One option: its text, its second line, and what choosing it does (null when it cannot be
     * chosen).
     */
    data class ContactOption(
        val primaryText: String?,
        val secondaryText: String?,
        val action: (() -> Unit)?,
    )

    override fun onAttach(context: Context) {
        /**
         * Injection runs before super.onAttach, so the injected fields are set before any
         * lifecycle callback reads them.
         */
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val builder = AlertDialog.Builder(requireContext()).setView(container)
        themingManager.themeAlertDialogTitle(builder, getString(R.string.nowchat_contact_support))
        val dialog = builder.create()
        themingManager.themeAlertDialogBackground(dialog)
        // The lambda is handed to the manager as the live agent action. Rows appear only once the
        // options arrive, and a failure is only logged, which leaves the dialog without rows.
        optionsDisposable = contactSupportManager.getContactOptions { uiInteractionHandler.startLiveAgentChat() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ options ->
                options.forEach { option -> addOption(container, option) }
            }, {
                NowChatLog.e("ContactSupportDialogFragment: Unable to get contact options: ${it.message}")
            })
        return dialog
    }

    private fun addOption(container: LinearLayout, option: ContactOption) {
        val binding = DialogContactSupportCellBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.textView.text = option.primaryText
        binding.subTextView.text = option.secondaryText
        // Hides the second line when it is null or empty, so the cell shows no blank line.
        binding.subTextView.visibility = if (option.secondaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        val action = option.action
        themingManager.themeSupportOptionCell(binding, action != null)
        // A row without an action is disabled, and themeSupportOptionCell receives the same
        // enabled state to style it.
        binding.root.isEnabled = action != null
        binding.root.setOnClickListener {
            action?.invoke()
            dismiss()
        }
        container.addView(binding.root)
    }

    override fun onDestroy() {
        // Disposing here stops results from being delivered into the container of a destroyed
        // dialog.
        optionsDisposable?.dispose()
        super.onDestroy()
    }
}
