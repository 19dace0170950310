/*
 * Two shipment outcomes as enum constants: DELIVERED and CANCEL.
 */
package com.ixvetia.core;

public enum ShipmentMode {
DELIVERED,CANCEL
}
