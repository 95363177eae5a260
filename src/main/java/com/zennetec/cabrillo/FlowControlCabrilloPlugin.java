package com.zennetec.cabrillo;

import org.json.JSONObject;

/**
 * The flow control part of the Cabrillo bridge: the page reports that a flow has ended.
 */
public class FlowControlCabrilloPlugin {

    /**
     * Implemented by the host of a Cabrillo web view.
     */
    public interface FlowControlCabrilloCallback {
        void handleFlowEnded(String flowId, boolean didSucceed);
    }

    private final FlowControlCabrilloCallback callback;

    public FlowControlCabrilloPlugin(FlowControlCabrilloCallback callback) {
        this.callback = callback;
    }

    boolean handle(String method, JSONObject params) {
        if ("endFlow".equals(method)) {
            callback.handleFlowEnded(params.optString("flowId", null), params.optBoolean("success", false));
            return true;
        }
        return false;
    }
}
