/*
 * Forwards a click on a row's primary swipe-action button to the view holder that owns that row.
 * The constructor fixes the row, button, listeners and side for each click. dispatchButtonClick
 * closes the swipe layout and reports the button's action as a quick action, logging the side as
 * its target.
 */
package app.sgv.list;

import android.view.View;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import app.actions2.ActionListener;

public final class ActionClickListener implements View.OnClickListener {
    public final SgvListAdapter.SgvViewHolder holder;

    public final SgvListAdapter.SgvActionListener actionListener;

    public final SGVItem item;

    public final ActionButtonModel button;

    public final ActionListener logger;

    public final SgvListAdapter.ActionSide side;

    public ActionClickListener(SgvListAdapter.SgvViewHolder holder, SgvListAdapter.SgvActionListener actionListener, SGVItem item, ActionButtonModel button, ActionListener logger, SgvListAdapter.ActionSide side) {
        this.holder = holder;
        this.actionListener = actionListener;
        this.item = item;
        this.button = button;
        this.logger = logger;
        this.side = side;
    }

    @Override
    public final void onClick(View v) {
        // The same handling runs for both sides; only the side string passed to the logger
        // differs.
        SgvListAdapter.SgvViewHolder.dispatchButtonClick(holder, actionListener, item, button, logger, side, v);
    }
}
