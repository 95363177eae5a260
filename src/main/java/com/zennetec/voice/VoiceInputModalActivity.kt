/*
 * Starts the platform speech recognizer with a free-form language model when the activity is
 * created, and the activity itself is the listener. onResults or onError sets the result and
 * finishes the activity. If recognition isn't available on the device, the activity finishes with
 * a failure before any recognizer is created. onDestroy releases the recognizer however the
 * activity ends.
 */
package com.zennetec.voice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.appcompat.app.AppCompatActivity
import com.zennetec.requestor.mam.intune.R

/**
 * Listens for one spoken phrase and returns it to the caller: RESULT_OK with the text in the
 * "translation" extra, or RESULT_CANCELED with the reason in the "failureReason" extra.
 */
class VoiceInputModalActivity : AppCompatActivity(), RecognitionListener {

    private var speechRecognizer: SpeechRecognizer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On this early return speechRecognizer stays null, and the null-safe call in onDestroy
        // allows for that.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            finishWithFailure(getString(R.string.err_voice_input))
            return
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this).also {
            it.setRecognitionListener(this)
            it.startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            )
        }
    }

    override fun onDestroy() {
        // Destroying the recognizer releases its connection to the recognition service; clearing
        // the field drops the reference.
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }

    override fun onResults(results: Bundle?) {
        // Only the first candidate is used; a missing bundle, a missing list, an empty list and
        // blank text all end as a failure.
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (text.isNullOrBlank()) {
            finishWithFailure(getString(R.string.err_voice_input))
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_TRANSLATION, text))
            finish()
        }
    }

    override fun onError(error: Int) {
        // Every error code gives the same generic message, and the code itself is not passed back.
        finishWithFailure(getString(R.string.err_voice_input))
    }

    private fun finishWithFailure(reason: String) {
        // The reason travels in the failureReason extra with RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_FAILURE_REASON, reason))
        finish()
    }

    /**
     * The other listener callbacks are left empty because only the final result is used.
     */
    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}

    companion object {
        private const val EXTRA_TRANSLATION = "translation"
        private const val EXTRA_FAILURE_REASON = "failureReason"

        /** The permissions voice search needs before this screen is opened. */
        @JvmField
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    }
}
