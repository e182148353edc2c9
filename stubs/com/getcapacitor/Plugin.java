// Stand-in for Capacitor's Android core: a plugin's base.
package com.getcapacitor;

import android.content.res.Configuration;

public class Plugin {
    Bridge bridge;
    String name;

    public Bridge getBridge() {
        return bridge;
    }

    protected void handleOnConfigurationChanged(Configuration newConfig) {
    }

    protected void notifyListeners(String eventName, JSObject data) {
        // This stub sends even with no listener added, while Capacitor sends only to added
        // listeners.
        bridge.sendToPage("eventName", name + "." + eventName, "data", data);
    }
}
