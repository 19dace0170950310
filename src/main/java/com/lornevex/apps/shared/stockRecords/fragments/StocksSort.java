/*
 * Orders stock lines in descending order by SKU or, when the SKU preference is off, by product
 * name; lines that are null or lack the chosen key sort ahead of lines that have it.
 */
package com.lornevex.apps.shared.stockRecords.fragments;

import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.util.Comparator;

class StocksSort implements Comparator<StockLineModel> {
    @Override
    public int compare(StockLineModel p1, StockLineModel p2) {
        if (Preference.isSortProductBySku()) {
            if (p1!=null && p2!=null && p1.getSku()!=null && p2.getSku()!=null)
                return p2.getSku().compareTo(p1.getSku());
            if(p1!=null && p1.getSku()!=null) {
                return 1;
            }
            if(p2!=null && p2.getSku()!=null) {
                return -1;
            }
        } else {
            if (p1!=null && p2!=null && p1.getProductName() != null && p2.getProductName() != null)
                return p2.getProductName().compareTo(p1.getProductName());
            if(p1!=null && p1.getProductName()!=null) {
                return 1;
            }
            if(p2!=null && p2.getProductName()!=null) {
                return -1;
            }
        }
        return 0;
    }
}
