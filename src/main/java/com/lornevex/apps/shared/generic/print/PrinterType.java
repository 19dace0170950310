package com.lornevex.apps.shared.generic.print;

/**
 * How a printer is reached; stored by name in the print setup table and picks the print service.
 */
public enum PrinterType {
    BLUETOOTH,
    USB,
    INTERNAL,
    GENERIC,
    NETWORK,
    WIFI
}
