package com.lornevex.apps.shared.generic.print;

/**
 * Paper width of a printer, stored by name in the print setup table. Each width knows how many
 * characters of normal text fit on one line (the same counts as DefaultDisplayFormatter; the page
 * sizes and CUSTOM use the three-inch count).
 */
public enum PrinterWidth {
    TWO_INCH(27),
    TWO_INCH_DM(24),
    THREE_INCH(48),
    FOUR_INCH(69),
    A4(48),
    A5(48),
    CUSTOM(48);

    private final int columns;

    PrinterWidth(int columns) {
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }
}
