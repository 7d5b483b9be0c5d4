/*
 * Holds the lock screen status in one static string, which is null until setStatus is first
 * called.
 */
package com.obvidex.aulo.aulo;

/**
 * Whether the app lock screen is up: "running" or "notrunning". The status is static, so every
 * instance shares it.
 */
public class StatusHolder {

    private static String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String newStatus) {
        status = newStatus;
    }
}
