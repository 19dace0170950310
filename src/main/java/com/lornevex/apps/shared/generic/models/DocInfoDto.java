package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;

/**
 * One document sent for finalizing and the server's answer about it (valid, or why not); Gson
 * writes and reads it.
 */
public class DocInfoDto {

    private int docId;
    private String docNo;
    private String docType;
    private BigDecimal docAmt;
    private boolean valid;
    private String description;

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setDocAmt(BigDecimal docAmt) {
        this.docAmt = docAmt;
    }

    public boolean isValid() {
        return valid;
    }

    public String getDescription() {
        return description;
    }
}
