// Stand-in for Capacitor's Android core: the name the page calls a plugin by.
package com.getcapacitor.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface CapacitorPlugin {
    String name();
}
