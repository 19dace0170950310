/*
 * Holds a trip plan or till session: route and user ids, dates and statuses as strings, flags,
 * seven cash amounts and a list of trip lines. toJson hands the whole object to the formatter from
 * AbstractSyncManagerFactory. The JSON that is sent is therefore shaped there, not by the names of
 * these fields.
 */
package com.lornevex.apps.shared.generic.models;

import com.ixvetia.core.AbstractSyncManagerFactory;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * A trip plan (route trip, or a till session when till is set) with its lines and cash balances.
 * Filled by Gson from the trip plan download and by Tripplans from the tripplans table. The lines
 * are one list under two names: routeTripLines in the JSON, tripLinesModels where the table fills it.
 */
public class TripplanModel {

    private int id;
    private int routeTripId;
    private int routeId;
    private String routeName;
    /**
     * routeIdes has a getter but no setter, so only Gson fills it; in any other instance it is
     * null.
     */
    private List<Integer> routeIdes;
    private String otherRouteId;
    private int userId;
    private int saleRepId;
    private String tripCode;
    /**
     * tripCode and documentNo are held separately, and neither is built from the other here.
     */
    private String documentNo;
    /**
     * date, dateFormat, endDate and accountingDate are plain Strings. dateFormat is stored beside
     * date, but this class never uses it to parse or format anything.
     */
    private String date;
    private String dateFormat;
    private String endDate;
    private String accountingDate;
    /**
     * status and dbStatus are separate, and setting one leaves the other unchanged.
     */
    private String status;
    private String dbStatus;
    private String archiveDbName;
    /**
     * started and deliveryTrip read false until they are set.
     */
    private boolean started;
    private boolean deliveryTrip;
    /**
     * This class treats trips and till sessions alike; till only changes what callers read from
     * isTill().
     */
    private boolean till;
    private String routeTripUU;
    /**
     * Each BigDecimal is null until set, so balance arithmetic must handle null. The class never
     * computes a closing balance from the opening balance, collection, expense or transfer amount.
     */
    private BigDecimal tripOpeningBalance;
    private BigDecimal tripClosingBalance;
    private BigDecimal cashbookOpeningBalance;
    private BigDecimal cashbookClosingBalance;
    private BigDecimal totalCollection;
    private BigDecimal totalExpense;
    private BigDecimal transferAmt;
    /**
     * Whichever line setter runs last wins. It stores the caller's list reference, so later
     * changes to that list show through this object.
     */
    private List<TripLinesModel> routeTripLines;
    /**
     * Transient, so Gson skips it, and it starts as false.
     */
    private transient boolean selected;

    /**
     * The trip plan as the server expects it, made by the formatter of the configured back-end.
     */
    public JSONObject toJson() {
        // Looks up the factory at each call, so the result depends on whatever getFactory()
        // returns at that moment. The formatter's JSONObject is returned unchanged.
        return AbstractSyncManagerFactory.getFactory().getFormatter().toJsonTripPlan(this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRouteTripId() {
        return routeTripId;
    }

    public void setRouteTripId(int routeTripId) {
        this.routeTripId = routeTripId;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public List<Integer> getRouteIdes() {
        return routeIdes;
    }

    public String getOtherRouteId() {
        return otherRouteId;
    }

    public void setOtherRouteId(String otherRouteId) {
        this.otherRouteId = otherRouteId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSaleRepId() {
        return saleRepId;
    }

    public void setSaleRepId(int saleRepId) {
        this.saleRepId = saleRepId;
    }

    public String getTripCode() {
        return tripCode;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAccountingDate() {
        return accountingDate;
    }

    public void setAccountingDate(String accountingDate) {
        this.accountingDate = accountingDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDbStatus() {
        return dbStatus;
    }

    public void setDbStatus(String dbStatus) {
        this.dbStatus = dbStatus;
    }

    public String getArchiveDbName() {
        return archiveDbName;
    }

    public void setArchiveDbName(String archiveDbName) {
        this.archiveDbName = archiveDbName;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isDeliveryTrip() {
        return deliveryTrip;
    }

    public void setDeliveryTrip(boolean deliveryTrip) {
        this.deliveryTrip = deliveryTrip;
    }

    public boolean isTill() {
        return till;
    }

    public void setTill(boolean till) {
        this.till = till;
    }

    /**
     * Stored as given; nothing in this class generates it.
     */
    public String getRouteTripUU() {
        return routeTripUU;
    }

    public void setRouteTripUU(String routeTripUU) {
        this.routeTripUU = routeTripUU;
    }

    public BigDecimal getTripOpeningBalance() {
        return tripOpeningBalance;
    }

    public void setTripOpeningBalance(BigDecimal tripOpeningBalance) {
        this.tripOpeningBalance = tripOpeningBalance;
    }

    public BigDecimal getTripClosingBalance() {
        return tripClosingBalance;
    }

    public void setTripClosingBalance(BigDecimal tripClosingBalance) {
        this.tripClosingBalance = tripClosingBalance;
    }

    public BigDecimal getCashbookOpeningBalance() {
        return cashbookOpeningBalance;
    }

    public void setCashbookOpeningBalance(BigDecimal cashbookOpeningBalance) {
        this.cashbookOpeningBalance = cashbookOpeningBalance;
    }

    public BigDecimal getCashbookClosingBalance() {
        return cashbookClosingBalance;
    }

    public void setCashbookClosingBalance(BigDecimal cashbookClosingBalance) {
        this.cashbookClosingBalance = cashbookClosingBalance;
    }

    public BigDecimal getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(BigDecimal totalCollection) {
        this.totalCollection = totalCollection;
    }

    public BigDecimal getTotalExpense() {
        return totalExpense;
    }

    public void setTotalExpense(BigDecimal totalExpense) {
        this.totalExpense = totalExpense;
    }

    public BigDecimal getTransferAmt() {
        return transferAmt;
    }

    public void setTransferAmt(BigDecimal transferAmt) {
        this.transferAmt = transferAmt;
    }

    public List<TripLinesModel> getRouteTripLines() {
        return routeTripLines;
    }

    /**
     * Also replaces the list returned by getTripLinesModels.
     */
    public void setRouteTripLines(List<TripLinesModel> routeTripLines) {
        this.routeTripLines = routeTripLines;
    }

    /**
     * Returns the same list object as getRouteTripLines, not a copy, so edits made through it
     * change this plan's lines.
     */
    public List<TripLinesModel> getTripLinesModels() {
        return routeTripLines;
    }

    /**
     * The parameter name matches the field, so this writes the shared field; passing null clears
     * the lines under both names.
     */
    public void setTripLinesModels(List<TripLinesModel> routeTripLines) {
        this.routeTripLines = routeTripLines;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
