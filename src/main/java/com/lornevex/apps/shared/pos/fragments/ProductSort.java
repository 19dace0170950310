/*
 * Orders products by SKU or by name, choosing the key through Preference.isSortProductBySku on
 * every comparison. A null product or a null key sorts after any product that has the key.
 */
package com.lornevex.apps.shared.pos.fragments;

import com.lornevex.apps.shared.generic.models.BasicProduct;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.util.Comparator;

public class ProductSort implements Comparator<BasicProduct> {
    @Override
    public int compare(BasicProduct basicModel1, BasicProduct basicModel2) {
        if(Preference.isSortProductBySku()) {
            // String.compareTo orders by UTF-16 code unit and is case-sensitive, so "Zebra" sorts
            // before "apple".
            if (basicModel1 != null && basicModel2 != null && basicModel1.getSku() != null && basicModel2.getSku() != null)
                return basicModel1.getSku().compareTo(basicModel2.getSku());
            else if(basicModel1 != null && basicModel1.getSku() != null){
                return -1;
            } else if(basicModel2 != null && basicModel2.getSku() != null){
                return 1;
            } else return 0;
        }
        else {
            if (basicModel1 != null && basicModel2 != null && basicModel1.getProductName() != null && basicModel2.getProductName() != null)
                return basicModel1.getProductName().compareTo(basicModel2.getProductName());
            else if(basicModel1 != null && basicModel1.getProductName() != null){
                return -1;
            } else if(basicModel2 != null && basicModel2.getProductName() != null){
                return 1;
            } else return 0;
        }
    }
}
