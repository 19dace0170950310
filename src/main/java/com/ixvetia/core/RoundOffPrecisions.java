/*
 * Three rounding modes as enum constants: half-up, floor and ceiling.
 */
package com.ixvetia.core;

public enum RoundOffPrecisions {
   Halfup,
    floor,
    ceiling;
}
