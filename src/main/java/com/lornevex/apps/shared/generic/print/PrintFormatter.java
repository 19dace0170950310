package com.lornevex.apps.shared.generic.print;

/**
 * Marker for formatters that prepare data for display or print.
 */
public interface PrintFormatter {
}
