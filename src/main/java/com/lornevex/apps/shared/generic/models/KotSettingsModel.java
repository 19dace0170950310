/*
 * Holds a single string, kotSettingsPrinterModels, behind a plain getter and setter. The string
 * stays null until it is set.
 */
package com.lornevex.apps.shared.generic.models;

public class KotSettingsModel {
    String kotSettingsPrinterModels;

    public String getKotSettingsPrinterModels() {
        return kotSettingsPrinterModels;
    }

    public void setKotSettingsPrinterModels(String kotSettingsPrinterModels) {
        this.kotSettingsPrinterModels = kotSettingsPrinterModels;
    }
}
