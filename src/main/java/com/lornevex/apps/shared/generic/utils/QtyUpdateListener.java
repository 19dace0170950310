/*
 * Receives a new quantity and description for the row at a position.
 */
package com.lornevex.apps.shared.generic.utils;

import java.math.BigDecimal;

public interface QtyUpdateListener {

    void updateQty(int position, BigDecimal quantity, String description);
}
