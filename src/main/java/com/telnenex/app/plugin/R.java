package com.telnenex.app.plugin;

public final class R {
    private R() {}
}
