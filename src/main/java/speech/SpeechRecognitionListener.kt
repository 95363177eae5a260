package speech

import android.content.Context
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer

/**
 * Passes the events of the speech recognizer on to [callback]: the partial and final text, the
 * loudness and failures.
 */
class SpeechRecognitionListener(
    private val callback: Callback,
    private val context: Context
) : RecognitionListener {

    interface Callback {
        fun onReadyForSpeech()
        fun handleComplete(translated: String)
        fun setTranslatedText(translated: String)
        fun handleFailure(error: Int)
        fun setAmplitude(amplitude: Float)
    }

    override fun onReadyForSpeech(params: Bundle?) = callback.onReadyForSpeech()

    override fun onBeginningOfSpeech() {
    }

    override fun onRmsChanged(rmsdB: Float) = callback.setAmplitude(rmsdB)

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEndOfSpeech() {
    }

    override fun onError(error: Int) = callback.handleFailure(error)

    override fun onResults(results: Bundle?) {
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (text == null) {
            callback.handleFailure(SpeechRecognizer.ERROR_NO_MATCH)
        } else {
            callback.handleComplete(text)
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let {
            callback.setTranslatedText(it)
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }
}
