/*
 * Sealed set of states sent to the voice input UI, covering partial and final recognized text,
 * input level in dB, permission and visibility changes, a prompt for text-to-speech data, and
 * errors.
 */
package com.zennetec.nowchat.ui

sealed class VoiceViewState {
    class PartialTextReady(val text: String) : VoiceViewState()
    class TextReady(val text: String) : VoiceViewState()
    class AmplitudeChange(val rmsdB: Float) : VoiceViewState()
    class VoiceAllowed(val allowed: Boolean) : VoiceViewState()
    object ShowVoiceInputView : VoiceViewState()
    object Hide : VoiceViewState()
    object PromptForTTSData : VoiceViewState()
    class Error(val errorMessage: String, val userFacingErrorMessage: Boolean) : VoiceViewState()
    class ShowPaperClip(val show: Boolean = false) : VoiceViewState()
}
