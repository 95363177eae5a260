/*
 * Members injector for VoiceInputModalActivity: each static method writes one dependency straight
 * into an activity field, so those fields must be public to be set from this package. The methods
 * are independent and may run in any order. Field names do not follow the parameter types: the
 * AnalyticsTracker lands in themeColorsBridge, the PermissionChecker in colorProvider, the
 * PermissionController in permissionHelper and the VoiceRecognitionManager in recognitionListener.
 */
package app.resources;

import android.speech.SpeechRecognizer;

import com.zennetec.voice.VoiceInputModalActivity;

import injector.InstanceInjector;

import permission.PermissionController;

import provider.InstanceProvider;

import app.storage.PreferencesProvider;

import support.AnalyticsTracker;
import support.PermissionChecker;

public final class VoiceInputModalActivityInjector implements InstanceInjector<VoiceInputModalActivity> {
  public static void injectInputModalHandler(VoiceInputModalActivity instance,
      PermissionController inputModalHandler) {
    instance.permissionHelper = inputModalHandler;
  }

  public static void injectVoiceController(VoiceInputModalActivity instance,
      PreferencesProvider voiceController) {
    instance.preferenceProvider = voiceController;
  }

  public static void injectVoiceRecognitionManager(VoiceInputModalActivity instance,
      VoiceRecognitionManager voiceRecognitionManager) {
    instance.recognitionListener = voiceRecognitionManager;
  }

  public static void injectSpeechRecognizerProvider(VoiceInputModalActivity instance,
      InstanceProvider<SpeechRecognizer> speechRecognizerProvider) {
    // Stores the provider itself; no SpeechRecognizer is created here.
    instance.speechRecognizerProvider = speechRecognizerProvider;
  }

  public static void injectAnalyticsTracker(VoiceInputModalActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.themeColorsBridge = analyticsTracker;
  }

  public static void injectPermissionChecker(VoiceInputModalActivity instance,
      PermissionChecker permissionChecker) {
    instance.colorProvider = permissionChecker;
  }
}
