/*
 * Maps warehouse ids to names. On the first lookup it loads every row from the local warehouse
 * table into a HashMap, and later lookups on the same instance answer from that map.
 */
package com.lornevex.apps.shared.stocktransfer.model;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.WarehouseModel;

import java.util.HashMap;
import java.util.List;

public class WarehouseHashMapActivity {
    /**
     * The Warehouse helper is built as soon as this object is created, from the AppController
     * application context.
     */
    HashMap<Integer, String> warehouseNames = new HashMap<>();
    List<WarehouseModel> warehouseModels;
    Warehouse warehouse = new Warehouse(AppController.getInstance()
            .getApplicationContext());

    public String getWarehouseName(int warehouseId) {

        // The map is filled only while it is empty, so an empty table triggers a new query on
        // every call. If two rows share an id, the later one wins, and an unknown id returns null.
        if (warehouseNames == null || warehouseNames.size() == 0) {
            warehouseModels = warehouse.selectAll();

            for (WarehouseModel warehouseModel : warehouseModels) {
                warehouseNames.put(warehouseModel.getWarehouseId(), warehouseModel.getWarehouseName());
            }
        }
        return warehouseNames.get(warehouseId);
    }
}
