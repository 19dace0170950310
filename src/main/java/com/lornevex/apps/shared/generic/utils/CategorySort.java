/*
 * Orders CategoryModel objects by name with String.compareTo, which is case-sensitive. Items that
 * have a name come before null items and items with a null name, and two nameless items compare
 * equal.
 */
package com.lornevex.apps.shared.generic.utils;

import com.lornevex.apps.shared.generic.models.CategoryModel;

import java.util.Comparator;

public class CategorySort implements Comparator<CategoryModel> {
    @Override
    public int compare(CategoryModel o1, CategoryModel o2) {
        if (o1 != null && o2 != null) {
            if (o1.getName() != null && o2.getName() != null)
                return o1.getName().compareTo(o2.getName());
            else if (o1 != null && o1.getName() != null)
                return -1;
            else if (o2 != null && o2.getName() != null)
                return 1;
            else
                return 0;
        }
        // Reached only when o1 or o2 is null; for example, compare(null, named) returns 1, so the
        // null sorts after the named item.
        if (o1 != null && o1.getName() != null)
            return -1;
        else if (o2 != null && o2.getName() != null)
            return 1;
        else
            return 0;
    }
}
