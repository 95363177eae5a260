/*
 * Shows a list of alerts in one fragment container. start packs the alert list, wrapped with
 * Parceler, and a previous document id into the launching intent. onCreate applies the injected
 * security policy's screen protection to the window, sets the layout, then shows the alerts
 * fragment. That fragment is built from the same extras, read back through getAlerts and
 * getPreviousDocumentId.
 */
package com.zennetec.mobilesky.ui.documents.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zennetec.cabrillo.R;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.rest.models.actions.AlertModel;

import alerts.AlertsFragment;

import dagger.android.support.DaggerAppCompatActivity;

import app.destination.DestinationRouter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class AlertActivity extends DaggerAppCompatActivity {
    DestinationRouter fragmentFactory;
    SecurityPolicy securityPolicy;
    private Fragment currentFragment;

    private void showAlertsFragment() {
        String tag = AlertsFragment.TAG;
        // Looks for a fragment the manager already holds under this tag, such as one restored
        // after a configuration change, so its state is kept and no second copy is built.
        currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment == null) {
            currentFragment = DestinationRouter.createStaticFragment(
                    DestinationScreen.create(StaticDestinationScreen.StaticScreenType.ALERTS,
                            AlertsFragment.alertListArguments(getAlerts(), getPreviousDocumentId())
                    ));
        }
        // replace, not add, so the container only ever holds this one fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, currentFragment, tag)
                .commit();
    }

    public static void start(Context context, List<AlertModel> alerts, String previousDocumentId) {
        Intent intent = new Intent(context, AlertActivity.class);
        // The list is copied into an ArrayList before wrapping, so a null list throws
        // NullPointerException here, before any intent is sent.
        intent.putExtra("alerts", Parcels.wrap(new ArrayList<>(alerts)));
        intent.putExtra("previous_document_id", previousDocumentId);
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, needs a new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public List<AlertModel> getAlerts() {
        return Parcels.unwrap(getIntent().getParcelableExtra("alerts"));
    }

    public String getPreviousDocumentId() {
        return getIntent().getStringExtra("previous_document_id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, where the Dagger base activity injects its fields, so
        // securityPolicy is set by now.
        securityPolicy.applyScreenProtection(getWindow());
        DataBindingUtil.setContentView(this, com.zennetec.requestor.mam.intune.R.layout.activity_alerts);
        showAlertsFragment();
    }
}
