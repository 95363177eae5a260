/*
 * Builds argument bundles for an alert list screen and, when its view is made, reads the alerts
 * back out of them into a plain vertical list. The static builders wrap the alerts with Parceler
 * under a fixed key, getAlerts unwraps them, and the private adapter binds each alert to a
 * two-line platform row. The arguments must come from these builders, since getAlerts reads only
 * the key they write.
 */
package alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The alerts screen. Its alerts come with the arguments the destination sets on it; each row shows
 * an alert's title and body.
 */
public class AlertsFragment extends Fragment {

    public static final String TAG = "AlertsFragment";

    /**
     * Keys written by alertListArguments; getAlerts reads the alerts key back, so the two sides
     * must use the same constant.
     */
    private static final String ARG_ALERTS = "alerts";
    private static final String ARG_REQUEST_CONTEXT = "request_context";

    /**
     * The arguments of the screen listing the given alerts of the request context.
     */
    public static Bundle alertListArguments(List<AlertModel> alerts, String requestContext) {
        Bundle args = new Bundle();
        // The alerts are copied into a new ArrayList before wrapping, so later changes to the
        // caller's list do not reach the bundle; a null list throws a NullPointerException here.
        args.putParcelable(ARG_ALERTS, Parcels.wrap(new ArrayList<>(alerts)));
        args.putString(ARG_REQUEST_CONTEXT, requestContext);
        return args;
    }

    /**
     * The arguments of the screen showing one alert.
     */
    public static Bundle singleAlertArguments(AlertModel alert, String requestContext) {
        // Reuses the list form with a one-element list, so a single alert shows as a list of one
        // row.
        return alertListArguments(Collections.singletonList(alert), requestContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The list itself is the whole view, with no layout file; its adapter gets the alerts once
        // and is never replaced.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new AlertsAdapter(getAlerts()));
        return list;
    }

    private List<AlertModel> getAlerts() {
        Bundle args = getArguments();
        // With no arguments the unwrap is skipped, and a null result becomes an empty list on the
        // next line, so the screen shows no rows instead of failing.
        List<AlertModel> alerts = args == null ? null : Parcels.unwrap(args.getParcelable(ARG_ALERTS));
        return alerts == null ? Collections.emptyList() : alerts;
    }

    private static class AlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<AlertModel> alerts;

        AlertsAdapter(List<AlertModel> alerts) {
            this.alerts = alerts;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
            // An anonymous ViewHolder is enough because onBindViewHolder looks up the row's views
            // by id each time.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // text1 gets the title and text2 the body; a null text shows as an empty line.
            AlertModel alert = alerts.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(alert.getTitle());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(alert.getBody());
        }

        @Override
        public int getItemCount() {
            return alerts.size();
        }
    }
}
