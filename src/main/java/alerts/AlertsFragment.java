package alerts;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The alerts screen. Its alerts come with the arguments the destination sets on it.
 */
public class AlertsFragment extends Fragment {

    private static final String ARG_ALERTS = "alerts";
    private static final String ARG_REQUEST_CONTEXT = "request_context";

    /**
     * The arguments of the screen listing the given alerts of the request context.
     */
    public static Bundle alertListArguments(List<AlertModel> alerts, String requestContext) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ALERTS, Parcels.wrap(new ArrayList<>(alerts)));
        args.putString(ARG_REQUEST_CONTEXT, requestContext);
        return args;
    }

    /**
     * The arguments of the screen showing one alert.
     */
    public static Bundle singleAlertArguments(AlertModel alert, String requestContext) {
        return alertListArguments(Collections.singletonList(alert), requestContext);
    }
}
