package com.zennetec.cabrillo;

import org.json.JSONObject;

/**
 * The message part of the Cabrillo bridge: the page shows a success or an error message.
 */
public class MessageCabrilloPlugin {

    public enum CabrilloMessageStyle {
        SUCCESS_MESSAGE_STYLE,
        ERROR_MESSAGE_STYLE
    }

    /**
     * Implemented by the host of a Cabrillo web view.
     */
    public interface MessageCabrilloCallback {
        void onShowMessage(CabrilloMessageStyle messageStyle, String messageText);
    }

    private final MessageCabrilloCallback callback;

    public MessageCabrilloPlugin(MessageCabrilloCallback callback) {
        this.callback = callback;
    }

    /**
     * The style is "error" for an error message; anything else is a success message.
     */
    boolean handle(String method, JSONObject params) {
        if ("showMessage".equals(method)) {
            CabrilloMessageStyle style = "error".equalsIgnoreCase(params.optString("style"))
                ? CabrilloMessageStyle.ERROR_MESSAGE_STYLE
                : CabrilloMessageStyle.SUCCESS_MESSAGE_STYLE;
            callback.onShowMessage(style, params.optString("message", ""));
            return true;
        }
        return false;
    }
}
