// Stand-in for Capacitor's Android core: a call from the page.
package com.getcapacitor;

public class PluginCall {
    private final Bridge bridge;
    private final String callbackId;

    PluginCall(Bridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public void resolve(JSObject data) {
        bridge.sendToPage("callbackId", callbackId, "data", data);
    }

    public void reject(String message) {
        // The error here is a bare string, while Capacitor sends an object with a message field.
        bridge.sendToPage("callbackId", callbackId, "error", org.json.JSONObject.quote(message));
    }
}
