/*
 * Seven visit states, from PENDING through CANCELLED, kept in declaration order.
 */
package com.ixvetia.setup;

public enum VisitStatus{
        PENDING,
        SKIPPED,
        WAITING,
        NEW,
        D,
        COMPLETED,
        CANCELLED
}
