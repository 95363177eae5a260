/*
 * Abstract base for dialog fragments that ask the framework to keep their instance across
 * configuration changes. It also declares the callbacks such a dialog uses to report dismissal,
 * retry and cancel, and to show loading, results and alerts. setRetainInstance is called in the
 * constructor, so every subclass is retained.
 */
package app.offline4;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.BaseDialogFragment;
import app.livedata.SingleLiveEvent;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.List;

/**
 * A dialog fragment that retains its instance
 */
public abstract class RetainedDialogFragment extends BaseDialogFragment {

    RetainedDialogFragment() {
        setRetainInstance(true);
    }

    public interface DialogCallbacks {

        void onDialogDismissed();

        void clearCache();

        void setOfflineEnabled(boolean isManual);

        void showResult(AppCompatActivity activity, ActionResult result);

        void showAlerts(AppCompatActivity activity, List<AlertModel> alertModels);

        void showLoading(AppCompatActivity activity);

        void onRetry();

        void onCancel();

        SingleLiveEvent<ActionResult> getResultStream();
    }
}
