package com.lornevex.apps.shared.pos.model;

/**
 * Details of the installed app recorded at login (stored by AppDetailsDto).
 */
public class AppDetailsModel {

    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
