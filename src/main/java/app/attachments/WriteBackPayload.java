/*
 * Pairs a write-back action with its argument Bundle. The Bundle is held by reference, so later
 * changes made by whoever else holds it show through getArguments.
 */
package app.attachments;

import android.os.Bundle;

import com.zennetec.mobilesky.utils.ActionManager;

class WriteBackPayload {
	private final ActionManager.WriteBackAction action;
	private final Bundle arguments;

	WriteBackPayload(ActionManager.WriteBackAction action, Bundle arguments) {
		this.action = action;
		this.arguments = arguments;
	}

	public ActionManager.WriteBackAction getAction() {
		return action;
	}

	public Bundle getArguments() {
		return arguments;
	}
}
