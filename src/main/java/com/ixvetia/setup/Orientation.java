/*
 * Enum whose only declared value is VERTICAL; no other orientation is available.
 */
package com.ixvetia.setup;

public enum Orientation{
        VERTICAL
}
