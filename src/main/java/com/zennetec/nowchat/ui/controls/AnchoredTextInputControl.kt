/*
 * Builds a chat text-input bar inside a parent view and turns typing and the keyboard's send
 * action into one stream of TextInputControlResult values. configure inflates the layout, wires
 * the focus, password-toggle, paper-clip and mode-button listeners, and keeps the returned
 * observable so a repeat call on the same parent reuses it. The mode button switches inputMode
 * between VOICE and DEFAULT, then publishes the new mode on inputModeChanged and hides or shows
 * the keyboard. The lateinit fields are assigned only inside configure, and most other methods go
 * through viewBinding, so they have no visible effect until configure has run.
 */
package com.zennetec.nowchat.ui.controls

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.ControlTextInputBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer.MaskType
import com.zennetec.nowchat.utilities.KeyboardUtils
import com.zennetec.nowchat.utilities.TAG
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import keyboard.SoftKeyboardSupport
import java.util.concurrent.TimeUnit

class AnchoredTextInputControl(val themingManager: ThemingManager) {
    /**
     * Emits inputMode after each mode-button tap, so subscribers receive the mode just switched to
     * (VOICE or DEFAULT).
     */
    val inputModeChanged = PublishSubject.create<TextInputStatus>()
    var viewBinding: ControlTextInputBinding? = null
    var currentView: View? = null
    /**
     * Holds the stream last returned by configure, reused while the same view stays attached to
     * the same parent.
     */
    var observable: Observable<TextInputControlResult>? = null
    lateinit var editText: EditText
    lateinit var inputModeChangeButton: ImageView

    /**
     * Debounce window for typed text: typing "h" then "hi" within 200 ms emits only "hi", once the
     * typing pauses for 200 ms.
     */
    val inputDelayMillis = 200L

    /**
     * GONE until updateTextInputVisibility or a mode change sets it; the mode button reads it to
     * decide which way to switch.
     */
    var inputMode: TextInputStatus = TextInputStatus.GONE

    /**
     * Emptying the field counts as a text change, so subscribers to configure's stream get an
     * empty, non-submitted result after the debounce delay.
     */
    fun clear() {
        viewBinding?.editText?.setText(null)
    }

    fun configure(
        parentView: ViewGroup,
        hintText: String?,
        showFileSelection: () -> Unit
    ): Observable<TextInputControlResult> {
        // Reuse applies only while the earlier view is still attached to this same parent;
        // otherwise a fresh layout is inflated and a new stream is built.
        if (currentView?.parent != null && currentView?.parent == parentView && observable != null) {
            return observable!!
        }

        @Suppress("LocalVariableName")
        val _viewBinding = ControlTextInputBinding.inflate(
            LayoutInflater.from(parentView.context),
            parentView,
            false
        )
        viewBinding = _viewBinding
        _viewBinding.let {
            // Inflated with attachToParent false and then added by hand, so the root is available
            // as currentView for later visibility changes.
            parentView.addView(it.root)
            currentView = it.root
            themingManager.themeBackground(it.root, ThemingManager.Companion.ViewBackgroundTheme.INPUT_BOX)
        }
        _viewBinding.let {
            editText = it.editText
            editText.hint = hintText

            // Explicitly request focus on the input field.
            if (SoftKeyboardSupport.isAvailable(editText.context)) {
                // Focus is requested only when a soft keyboard can be shown, so no focus is taken
                // on devices without one.
                editText.requestFocus()
            }

            editText.setOnFocusChangeListener { _, hasFocus ->

                // If the EditText loses focus, hide the soft keyboard.
                if (!hasFocus) {
                    if (SoftKeyboardSupport.isAvailable(editText.context)) {
                        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                as android.view.inputmethod.InputMethodManager)
                                .hideSoftInputFromWindow(it.root.windowToken, 0)
                    }
                }
            }

            // Checked means show the text in plain form and unchecked means mask it;
            // updateTextMaskVisibility relies on resetting this toggle to unchecked.
            it.passwordToggle.setOnCheckedChangeListener { _, isChecked ->
                when (isChecked) {
                    false -> it.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    true -> it.editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // Keeps the cursor at the end of the text after the transformation is swapped.
                it.editText.setSelection(editText.length())
            }

            inputModeChangeButton = it.changeInputModeButton
            themingManager.themeButtonIcon(inputModeChangeButton.drawable)

            // Show the file selection when the paper clip is tapped.
            it.paperClip.setOnClickListener { _ ->
                showFileSelection()
            }

            // Watch for input change button (keyboard, mic) to be clicked.
            inputModeChangeButton.clicks()
                .map { _ ->
                    when (inputMode) {
                        // Tapping while in VOICE returns to the keyboard (DEFAULT); any other
                        // mode, SEARCH_INPUT included, switches to VOICE, but only when a view
                        // exists.
                        TextInputStatus.VOICE ->
                            showVoiceModeIsNotActive()
                        else -> {
                            currentView?.let { _ ->
                                showVoiceModeIsActive()
                            }
                        }
                    }
                    // The value passed on is ignored; this first step only has to finish changing
                    // inputMode before the next step reads it.
                    it.root
                }
                .map { _ ->
                    inputModeChanged.onNext(inputMode) // Notify any listeners we've changed modes.

                    // Uses the mode just set: VOICE hides the keyboard, the other modes show it if
                    // a soft keyboard is available.
                    when (inputMode) {
                        TextInputStatus.VOICE ->
                            KeyboardUtils.hideKeyboard(it.editText)
                        else -> {
                            if (SoftKeyboardSupport.isAvailable(editText.context)) {
                                KeyboardUtils.showKeyboard(it.root.context, it.editText)
                            }
                        }
                    }
                }
                .subscribeBy(
                    onError = {
                        NowChatLog.e(TAG + ": Error when mic button clicked ${it.message}")
                    },
                    onNext = {
                        NowChatLog.d(TAG + ": Mic button clicked")
                    }
                )

            // Returns from configure itself; typed text arrives debounced with submitted false,
            // while the send action emits at once with submitted true.
            return editText.textChanges()
                .debounce(inputDelayMillis, TimeUnit.MILLISECONDS)
                .map {
                    TextInputControlResult(
                        text = it.toString()
                    )
                }
                .mergeWith(
                    editText.editorActionEvents()
                        .filter { it.actionId == EditorInfo.IME_ACTION_SEND }
                        .map {
                            // Captures the text before the field is cleared below.
                            val result = TextInputControlResult(
                                text = editText.text.toString(),
                                submitted = true
                            )
                            // Clearing the field is also a text change, so about 200 ms after a
                            // send the stream also emits an empty result with submitted false.
                            editText.setText(null)
                            result
                        }
                )
                .also { observable = it }
        }
    }

    fun setHint(hint: String) {
        viewBinding?.editText?.hint = hint
    }

    fun updateTextInputVisibility(textInputStatus: TextInputStatus) {
        inputMode = textInputStatus
        // GONE hides the whole bar; every other status, VOICE included, makes it visible.
        currentView?.visibility = if (textInputStatus != TextInputStatus.GONE) View.VISIBLE else View.GONE
    }

    fun updateTextMaskVisibility(maskType: MaskType) {
        // Reset the password toggle before applying the mask.
        viewBinding?.passwordToggle?.isChecked = false
        // SECURE masks the text and shows the themed reveal toggle; any other mask type shows
        // plain text and hides the toggle.
        when (maskType) {
            MaskType.SECURE -> {
                viewBinding?.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                viewBinding?.passwordToggle?.visibility = View.VISIBLE
                viewBinding?.passwordToggle?.background?.let {
                    themingManager.themeButtonIcon(it)
                }
            }
            else -> {
                viewBinding?.editText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding?.passwordToggle?.visibility = View.GONE
            }
        }
    }

    fun showVoiceModeIsActive() {
        viewBinding?.let {
            it.changeInputModeButton.setImageDrawable(
                ContextCompat.getDrawable(
                    it.root.context,
                    R.drawable.ic_keyboard_dark_gray
                )
            )
            it.changeInputModeButton.tag =
                it.root.resources.getString(R.string.keyboard_button)
            it.changeInputModeButton.contentDescription =
                it.root.resources.getString(R.string.keyboard_button)
            // INVISIBLE rather than GONE, so the field keeps its layout space while the voice icon
            // is shown.
            editText.visibility = View.INVISIBLE
            inputMode = TextInputStatus.VOICE
            // Re-themes the button because its drawable was just replaced.
            themingManager.themeButtonIcon(inputModeChangeButton.drawable)
        }
    }

    fun showVoiceModeIsNotActive() {
        viewBinding?.let {
            it.changeInputModeButton.setImageDrawable(
                ContextCompat.getDrawable(
                    it.root.context,
                    R.drawable.search_ic_mic_black_24dp
                )
            )
            it.changeInputModeButton.tag =
                it.root.resources.getString(R.string.microphone_button)
            it.changeInputModeButton.contentDescription =
                it.root.resources.getString(R.string.microphone_button)
            editText.visibility = View.VISIBLE
            inputMode = TextInputStatus.DEFAULT
            themingManager.themeButtonIcon(inputModeChangeButton.drawable)
        }
    }

    fun getText(): String {
        // Before configure has run the null chain makes this return the string "null" rather than
        // text from the field.
        return viewBinding?.editText?.text.toString()
    }

    fun showPaperClip(isVisible: Boolean = true) {
        viewBinding?.paperClip?.let {
            // Showing the paper clip hides the mode button; passing false hides the paper clip but
            // does not bring the mode button back.
            if (isVisible) inputModeChangeButton.isVisible = false
            it.isVisible = isVisible
        }
    }

    data class TextInputControlResult(
        val text: String = "",
        val submitted: Boolean = false,
        val isSearching: Boolean = false,
    )

    /**
     * VOICE and DEFAULT are the two modes the mode button switches between; GONE hides the bar.
     */
    enum class TextInputStatus {
        GONE,
        SEARCH_INPUT,
        DEFAULT,
        VOICE
    }
}
