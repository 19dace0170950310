/*
 * Holds one ExpenseTypes row: an id, expenseTypeId, name, value and description, set through
 * setters. Nothing in this class reads them back.
 */
package com.ixvetia.core;

/**
 * An expense type as stored in the ExpenseTypes table.
 */
public class ExpenseTypeModel {

    private int id;
    private int expenseTypeId;
    private String name;
    private String value;
    private String description;

    public void setId(int id) {
        this.id = id;
    }

    public void setExpenseTypeId(int expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
