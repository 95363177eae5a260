package app.offline3;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException;

import java.util.List;

import app.scripts.CalculationErrorType;
import app.scripts.ScriptEnvironmentType;
import app.scripts.ScriptEvaluator;
import app.scripts.UIRulesScriptResultError;
import upload.ActionEvaluator;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/*
    Responsible for calculating UIRules scripts on the client instead of server.
    Implements AttachmentUrlResolver so that its callers don't need to be aware of this class.
 */
public class OfflineScriptExecutor implements AttachmentUrlResolver {

  private ScriptEvaluator scriptStore;
  private Gson gson;
  private ActionEvaluator evaluator;
  OfflineScriptExecutor(ScriptEvaluator scriptStore, Gson gson, ActionEvaluator evaluator) {
    this.scriptStore = scriptStore;
    this.gson = gson;
    this.evaluator = evaluator;
  }

  /*
    Attachments will be processed only if the script result is changed, i.e. not "unchanged".
    The script and the serialized parts of the attachment are passed to the script as arguments.
   */
  @Override
  public Maybe<String> resolve(ActionMetadataModel metadata, String script, List<? extends UploadRequestItem> attachments, String baseUrl) {

    // An empty list is an error, not an unchanged result.
    if(attachments.isEmpty()) {
      return Maybe.error(new Throwable("Offline attachment list is empty"));
    }

    //Fetch first item in case there is more than one attachment in the form
    UploadRequestItem item = attachments.get(0);

    // Arguments reach the script in this order: script, then request data, form values, field
    // values, attachment data and context data, each as JSON.
    return evaluateScript(metadata, script, gson.toJson(item.getRequestData()), gson.toJson(item.getFormValues()), gson.toJson(item.getFieldValues()), gson.toJson(item.getAttachmentData()), gson.toJson(item.getContextData()))
            .filter(OfflineScriptExecutor::isChangedDocument);
  }

  // evaluates the action's script; emits only if the script result is changed
  public Maybe<String> executeWriteBack(String externalScriptsLocation, ActionMetadataModel actionMetadataModel, PostWriteBackActionBody requestBody) {
        // Fails before any script runs when the metadata is null.
        if(actionMetadataModel == null) {
          return Maybe.error(new Throwable("ActionMetadataModel is null. Unable to process offline action"));
        }
        // Arguments reach the script in this order: scripts location, request body JSON, metadata
        // JSON.
        return evaluateScript(actionMetadataModel, externalScriptsLocation, gson.toJson(requestBody), gson.toJson(actionMetadataModel))
                .filter(OfflineScriptExecutor::isChangedBody);

  }

  private Single<String> evaluateScript(ActionMetadataModel actionMetadataModel, String ...args) {
    String scriptName = actionMetadataModel.getName();

    return Single.fromCallable(() -> runScript(actionMetadataModel, args))  // run the script
            .doOnSuccess(res -> logScriptStart(scriptName, res))      // log script execution start
            .flatMap(scriptLoader)                                // take the resultString and evaluate it as script
            .onErrorReturnItem("\"unchanged\"")                             // default value in case script doesn't return any results
            .doOnSuccess(res -> logScriptEnd(scriptName, res))        // log script execution end
            .subscribeOn(Schedulers.io())                                  // all of this needs to run on Io thread
            .observeOn(Schedulers.io());                                   // results are delivered on Io thread
  }

  // in case script returned null/empty/"null" results
  private String validateResult(String str) throws UIRulesScriptExecutionException {
    // Rejects null, empty and the text "null", so the script must yield a real value.
    if(str == null || str.isEmpty() || str.equals("null")) {
      throw new UIRulesScriptExecutionException(new UIRulesScriptResultError("Invalid offline execution result", "Result was " + str, CalculationErrorType.General, null));
    }
    return str;
  }

  /*
     Checks if payload is "changed", i.e. script has returned a valid response.
     Returns true if we should process attachments.
  */
  private static boolean isChangedDocument(String document) throws Exception {
    // The comparison includes the quote characters, so it matches the fallback given in
    // evaluateScript exactly.
    boolean result = !document.equals("\"unchanged\"");
    if(!result) {
      Timber.w("Unchanged document - proceeding");
    }

    return result;
  }
  /*
     Checks if action payload is "changed", i.e. script has returned a valid response.
     Returns true if we should process this action.
  */
  private static boolean isChangedBody(String requestBody) throws Exception {
    boolean result = !requestBody.equals("\"unchanged\"");
    if(!result) {
      Timber.w("Unchanged document - proceeding");
    }

    return result;
  }

  private String runScript(ActionMetadataModel actionMetadataModel, String[] args) throws Exception {
    return evaluator.evaluate(actionMetadataModel, args);
  }

  private static void logScriptStart(String scriptName, String res) throws Exception {
    Timber.d("------> %s javascript evaluation started", scriptName);
  }

  private static void logScriptEnd(String scriptName, String res) throws Exception {
    Timber.d("<------ %s javascript evaluation completed", scriptName);
  }

  /**
   * The script output is JSON, so a JSON string such as "\"abc\"" becomes abc here.
   */
  private String parseResult(String result) throws Exception {
    return gson.fromJson(result, String.class);
  }

  private SingleSource loadScript(final String jsCode) throws Exception {
    return scriptStore
                .evaluateScript(ScriptEnvironmentType.OFFLINE_V1_SCRIPTS, jsCode)
                .map(this::parseResult)
                .map(this::validateResult);
  }

  /**
   * Assigned during construction, so it is set before evaluateScript first uses it.
   */
  private final Function<String, SingleSource<? extends String>> scriptLoader = this::loadScript;

}
