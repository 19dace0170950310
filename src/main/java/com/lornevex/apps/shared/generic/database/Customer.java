/*
 * Keeps the local SQLite Customer table in step with customer, vendor and employee records, always
 * filtering by the profile currently selected in AppController unless a profile id is passed in.
 * Bulk imports run in one transaction on a writable handle. Single updates and deletes build SQL
 * text and hand it to the inherited execute helpers. Reads build SELECT text, get rows back as
 * lists of strings from executeQuery, and turn each row into a CustomerModel in prepareModelList
 * by fixed column position. Queries that append route name, trip visit status or open balance
 * after the table columns pass matching flags so prepareModelList reads those extra columns from
 * the tail. Once getCustomers(int, String) sets RECORD_ID, every later prepareModelList call on
 * the same instance also looks up shipment status.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerContactsModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Data-access object for one table. Every query goes through the DatabaseHandlerController helpers
 * using the context given at construction.
 */
public class Customer extends DatabaseHandlerController {


    /**
     * The string constants are column names spliced straight into SQL text. Because
     * prepareModelList reads select * results by index, the physical column order of the table
     * must match the positions it reads.
     */
    public static final String TABLE_NAME = "Customer";
    public static final String id = "id", customer_id = "customer_id", customer_name = "customer_name",
            customer_code = "customer_code", country = "country", city = "city",
            address1 = "address1", address2 = "address2", route_id = "route_id", seaquence_no = "seaquence_no",
            record_id = "record_id", sales_rep_id = "sales_rep_id", profile_id = "profile_id",
            email = "email", postal_code = "postal_code",
            taxId = "taxId",
            phone = "phone",
            region = "region",
            stateCode = "stateCode",
            contacts="contacts",
            poPriceListId="poPriceListId",
            soPriceListId="soPriceListId",
            isNew="isNew",
            isCustomer="isCustomer",
            isVendor="isVendor",
            bpGroupId="bpGroupId",
            countryId="countryId",
            regionId="regionId",
            taxExempt="taxExempt",
            isEmployee="isEmployee",
            latitude="latitude",
            longitude="longitude",
            flatDiscount="flatDiscount",
            customerLedger="customerLedger",
            action="action",
            paymentRule="paymentRule",
            locationId="locationId",
            location="location",
            column_uuid = "uuid";
    /**
     * Used by every inherited execute and executeQuery call and by the broadcast in the bulk
     * insert.
     */
    private Context context;
    /**
     * dbhelper and sqliteDB are only assigned and used inside insert(List), which closes the
     * helper when it finishes.
     */
    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;
    /**
     * Supplies the route id list that selectAll uses to restrict results in trip mode.
     */
    RouteShipmentRecord routeShipmentRecord;
    /**
     * Starts as null. Once getCustomers(int, String) stores a value here, prepareModelList adds a
     * shipment status to every model it builds from then on.
     */
    private String RECORD_ID;
    private String PROFILE_ID;

    /**
     * Creates the RouteShipmentRecord with the same context, so both objects reach the same
     * database handler.
     */
    public Customer(Context context) {
        this.context = context;
        routeShipmentRecord = new RouteShipmentRecord(context);
    }


    /**
     * Imports a server batch. For each customer the existing row for that customer id and location
     * is deleted, then a fresh row is inserted only if the customer is active. Re-importing
     * therefore replaces rows instead of duplicating them, and an inactive customer ends up with
     * no row for that location.
     */
    public void insert(List<CustomerModel> customers) {

        // Read once, so every row in the batch is stamped with the same profile id even if the
        // selection changes during the loop.
        int profileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // The execSQL inserts below share this transaction and are committed or dropped together.
        sqliteDB.beginTransaction();
        try {
            try {
                // Receivers registered for CUSTOMER_PROGRESS_RECEIVER get the batch size in
                // CUSTOMER_MAX. Any failure while broadcasting is swallowed and the import carries
                // on.
                Intent intent = new Intent();
                intent.setAction("CUSTOMER_PROGRESS_RECEIVER");
                intent.putExtra("CUSTOMER_MAX", customers.size());
                context.sendBroadcast(intent);

            } catch (Exception e) {
            }
            try {

                List<CustomerContactsModel> customerContacts = null;
                String contactsJsonString = "";
                Gson gson = CustomGsonBuilder.getGson();
                // The anonymous TypeToken keeps the generic element type, so Gson serialises the
                // list as List<CustomerContactsModel>.
                Type type = new TypeToken<List<CustomerContactsModel>>() {
                }.getType();
                for (CustomerModel customer : customers) {
                    customerContacts = customer.getContacts();
                    // Contacts are stored as one JSON text column. prepareModelList hands that
                    // text back through setContactsJsonString without parsing it.
                    contactsJsonString =  gson.toJson(customerContacts, type);
                    // This delete goes through the inherited execute helper, not through sqliteDB,
                    // and it runs for inactive customers too.
                    deleteExistingCustomer(customer.getCustomerId(),customer.getLocationId());
                    // Only the INSERT is guarded by the active check. The column list, the 37
                    // placeholders and the 37 values must stay in the same order, so adding a
                    // column means editing all three. Booleans are written as 1 or 0; for example
                    // isNew true is stored as 1. customerLedger is not written here;
                    // updateCustomerLedger sets it later.
                    if(customer.isActive())
                    sqliteDB
                            .execSQL(
                                    "INSERT INTO Customer ("
                                            + customer_id + ", "
                                            + customer_name + ", "
                                            + customer_code + ", "
                                            + country + ", "
                                            + city + ", "
                                            + address1 + ", "
                                            + address2 + ", "
                                            + route_id + ", "
                                            + seaquence_no + ", "
                                            + record_id + ", "
                                            + sales_rep_id + ","
                                            + email + ","
                                            + postal_code + ", "
                                            + profile_id + ","
                                            + locationId + ","
                                            + location + ","
                                            + taxId + ", "
                                            + phone + ", "
                                            + region + ", "
                                            + stateCode + ","
                                            + contacts + ","
                                            + poPriceListId + ","
                                            + soPriceListId + ","
                                            + isNew + ", "
                                            + isCustomer + ", "
                                            + isVendor + ", "
                                            + bpGroupId + ", "
                                            + countryId + ", "
                                            + regionId + ", "
                                            + taxExempt + ", "
                                            + isEmployee + ", "
                                            + latitude + ", "
                                            + longitude +", "
                                            + flatDiscount +", "
                                            + action +","
                                            + paymentRule + ", "
                                            + column_uuid +")"
                                            + "  values(?,?,?,?,?,  ?,?,?,?,?,?,  ?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?);",
                                    new Object[]{customer.getCustomerId(),
                                            customer.getName(),
                                            customer.getCustomerCode(),
                                            (customer.getCountryName()),
                                            (customer.getCity()),
                                            customer.getAddress1(),
                                            customer.getAddress2(),
                                            customer.getRouteId(),
                                            customer.getSeaquenceNo(),
                                            customer.getRecordId(),
                                            customer.getSalesRepId(),
                                            customer.getEmail(),
                                            customer.getPostalCode(),
                                            profileId,
                                            customer.getLocationId(),
                                            customer.getLocation(),
                                            customer.getTaxId(),
                                            customer.getPhone(),
                                            customer.getRegionName(),
                                            customer.getStateCode(),
                                            contactsJsonString,
                                            customer.getPoPriceListId(),
                                            customer.getSoPriceListId(),
                                            customer.isNew()==true?1:0,
                                            customer.isCustomer()==true?1:0,
                                            customer.isVendor()==true?1:0,
                                            customer.getBpGroupId(),
                                            customer.getCountryId(),
                                            customer.getRegionID(),
                                            customer.isTaxExempt()==true?1:0,
                                            customer.isEmployee()==true?1:0,
                                            customer.getLatitude(),
                                            customer.getLongitude(),
                                            customer.getFlatDiscount(),
                                            customer.getAction(),
                                            customer.getPaymentRule(),
                                            customer.getUuId()
                                            });
                }

                // Reached only when every row has been processed. If an exception skips it,
                // endTransaction rolls back the inserts made on sqliteDB.
                sqliteDB.setTransactionSuccessful();

            } catch (Exception e) {
                // The failure is shown through ErrorMsg and not rethrown, so the caller returns
                // normally either way.
                ErrorMsg.showError(context, "Error while running DB query", e, "");
            }
        } finally {
            // The finally block ends the transaction and closes the helper on both the success and
            // the failure path.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * Moves all customers of one route to another route.
     *
     * @param updatrRouteId the current route id
     * @param routeId       the new route id
     */
    public void updateData(int updatrRouteId, int routeId) {
        // Numbers are concatenated into the statement. For example updateData(3, 7) sets route 7
        // on every row of the selected profile whose route is 3.
        String sql = "UPDATE Customer set " + route_id + " =" + routeId + " where " + profile_id + "="
                + AppController.getInstance().getSelectedProfileId() + " and " + route_id + "=" + updatrRouteId;
        super.execute(context, sql);
    }
    /**
     * Matches on location id alone within the profile, so every customer row at that location is
     * moved to routeId.
     */
    public void updateCustomerRoute(int locationId, int routeId) {
        String sql = "UPDATE Customer set " + route_id + " =" + routeId + " where " + profile_id + "="
                + AppController.getInstance().getSelectedProfileId() + " and " + Customer.locationId + "=" + locationId;
        super.execute(context, sql);
    }

    /**
     * The ledger text is bound as a parameter and the ids are concatenated. This method uses the
     * context argument rather than the field.
     */
    public void updateCustomerLedger(Context context, int customerId, String customerLedger) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.execute(context, "UPDATE Customer set " + Customer.customerLedger+ " =? where " + Customer.profile_id + "=" +
                "" + profileId + " and " + Customer.customer_id + "=" + customerId, new Object[]{customerLedger});
    }


    /**
     * Finds the row by its local id column (the sessionId argument), which lets customer_id itself
     * be overwritten. isNew is forced to 0 and taxExempt is stored as 1 or 0.
     */
    public void updateCustomerData(int bpId, int sequence, int locationId, String tax, String contact,
                                   int poPriceList, int soPriceList, int bpGroupId, boolean taxExempt, String customerCode, int sessionId
                                  ) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE Customer set " + customer_id + " =" + bpId +", "+ seaquence_no + " =" + sequence + ", "
                + Customer.locationId+ " =" + locationId + ", "
                + Customer.taxId+ " =?,  "
                + Customer.contacts+ " =?, "
                + Customer.poPriceListId+ " =" + poPriceList + ",  "
                + Customer.soPriceListId+ " =" + soPriceList + ", "
                + Customer.isNew+ " =0,  "
                + Customer.bpGroupId+ " =" + bpGroupId + ", "
                + Customer.taxExempt+ " =" + (taxExempt==true?1:0) + ",  "
                + Customer.customer_code+ " =? where "
                + Customer.profile_id + "=" + profileId + " and " + Customer.id + "="
                 + sessionId;
        // The three values bind to the ? marks in order: tax id, contacts, customer code.
        super.execute(context, sql, new Object[]{tax, contact, customerCode});
    }

    /**
     * Matches on customer_id within the profile, so every location row of that customer receives
     * the same values. Numeric arguments are concatenated and strings are bound.
     */
    public void updateCustomerPersonalData(String cusName, String bpLocation, String cusCity,int postalCode,
                                           String address1, String address2, String mobileNo,String email,
                                           String taxId, String customerCode, int countryId, String countryName,
                                           int regionId, String regionName, int routeId, int salesRepId, int isNew,
                                           List<CustomerContactsModel> contact, int customerId,
                                           String latitude, String longitude, int soPriceList, String action,
                                           int isCustomer, int isVendor, int isEmployee) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        Gson gson = CustomGsonBuilder.getGson();
        Type type = new TypeToken<List<CustomerContactsModel>>() {
        }.getType();
        // The contact list is serialised to JSON the same way the bulk insert does, so
        // prepareModelList reads it back in the same form.
        String contactsJsonString = gson.toJson(contact, type);
        String sql = "UPDATE Customer set " + customer_name + " =?, "
                + Customer.location+ " =?, "
                + city+ " =?, "
                + postal_code+ " =" + postalCode+", "
                + Customer.address1+ " =?, "
                + Customer.address2+ " =?, "
                + phone+ " =?, "
                + Customer.email+ " =?, "
                + Customer.taxId+ " =?, "
                + customer_code+ " =?, "
                + Customer.countryId+ " =" + countryId + ", "
                + country+ " =?, "
                + Customer.regionId+ " =" + regionId + ", "
                + region+ " =?, "
                + route_id+ " =" + routeId + ", "
                + sales_rep_id+ " =?, "
                + Customer.isNew+ " =" + isNew + ", "
                + Customer.contacts +" =?, "
                + Customer.latitude +" =?, "
                + Customer.longitude +" =?, "
                + Customer.soPriceListId +" =" + soPriceList+ ", "
                + Customer.action +" =?, "
                + Customer.isCustomer +"=" + isCustomer +", "
                + Customer.isVendor +"=" + isVendor + ", "
                + Customer.isEmployee +"=" + isEmployee
                + " where " + Customer.profile_id + "=" + profileId+ " and " + customer_id + "=" + customerId;
        // There are 16 bound values, and they must follow the order of the ? marks: name,
        // location, city, address1, address2, phone, email, tax id, code, country name, region
        // name, sales rep, contacts JSON, latitude, longitude, action.
        super.execute(context, sql, new Object[]{cusName, bpLocation, cusCity, address1, address2, mobileNo,
                email, taxId, customerCode, countryName, regionName, salesRepId, contactsJsonString, latitude, longitude, action});
    }

    /**
     * Gives locally created rows with this code the given customer id and clears their isNew flag.
     * sqlEscapeString wraps the code in single quotes and doubles any inner quote, and a null code
     * passes to quoteIfString unchanged.
     */
    public void updateCustomerId(int bpId, String q_custCode) {
        String sql = "UPDATE Customer set "
                + customer_id + " =" + bpId +", "
                + isNew+ " =0 where "
                + Customer.profile_id + "=" + AppController.getInstance().getSelectedProfileId()
                + " and " + customer_code + "="
                + CommonUtils.quoteIfString((q_custCode !=null ? DatabaseUtils.sqlEscapeString(q_custCode) : null));
        super.execute(context, sql);
    }

    /**
     * Only rows still flagged isNew = 1 with that code are cleared, so running it again changes
     * nothing.
     */
    public void updateIsNew(String customerCode) {
        String sql = "UPDATE Customer set " + isNew+ " = 0 " + " where " + profile_id + " ="
                + AppController.getInstance().getSelectedProfileId() + " and "+isNew+"=1 and "+customer_code +" ="
                + CommonUtils.quoteIfString((customerCode !=null ? DatabaseUtils.sqlEscapeString(customerCode) : null));
        super.execute(context, sql);
    }

    /**
     * Insert customer
     *
     * @param customerId   the customer id
     * @param customerName the customer name
     * @param customerCode the customer code
     * @param country      the country
     * @param city         the city
     * @param address1     the address1
     * @param address2     the address2
     * @param routeId      the route id
     * @param sequence     the sequence
     * @param recordId     the record id
     * @param profileId    the profile id
     * @param uuid 		   	the uuId
     */
    public void insert(int customerId, String customerName, String customerCode, String country, String city,
                       String address1, String address2, int routeId, int sequence, int recordId, int profileId, String uuid) {

        String cusName = CommonUtils.quoteString(customerName);
        String cusCode = CommonUtils.quoteString(customerCode);
        String cusCountry = CommonUtils.quoteString(country);
        String cusCity = CommonUtils.quoteString(city);
        String cusaddress1 = CommonUtils.quoteString(address1);
        String cusaddress2 = CommonUtils.quoteString(address2);
        int route = routeId;
        int profile = profileId;

        // The raw arguments are bound in the same order as the twelve columns of the INSERT below.
        Object[] obj = {customerId, customerName, customerCode, country, city, address1, address2, route, sequence, recordId, profile, uuid};
        String sql = "INSERT INTO Customer ("
                + customer_id + ", "
                + customer_name + ", "
                + customer_code + ", "
                + Customer.country + ", "
                + Customer.city + ", "
                + Customer.address1 + ", "
                + Customer.address2 + ", "
                + route_id + ", "
                + seaquence_no + ", "
                + record_id + ", "
                + profile_id+ ","
                + column_uuid +")"
                + "  values(?,?,?,?,?,  ?,?,?,?,?,?,?);";
        super.execute(context, sql, obj);
    }

    /**
     * Uses the profile id passed in rather than the selected one. Returns the first row matching
     * customer and location, or null when nothing matches.
     */
    public CustomerModel getRootCustomer(int bpId, int bpLocationId, int profileId) {
        String sql = " select * from Customer where " + customer_id + "=" + bpId + " and  " + locationId + " =" + bpLocationId + " and  " + profile_id + " ="
                + profileId;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        if (result != null && result.size()>0){
            return prepareModelList(result).get(0);
        }
        return null;
    }

    /**
     * Select customer
     *
     * @param routeTripId the route trip id
     * @return the array list
     */
    public List<CustomerModel> getCustomersOfTrip(int routeTripId, int salesRepId, boolean isNew) {

        Customer customer = new Customer(context);
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "";
        // The flag is true when the selected trip plan is not a till plan. In that case the query
        // adds the route name from RouteShipmentRecord.
        boolean isTrip = !TrIpPlanManager.getSelectedTripPlan().isTill();
        if (!isTrip) {
            // The explicit column list mirrors the table layout that prepareModelList expects.
            // min(cs.id) fills the id slot, the sequence slot is a literal 0, and index 35 is the
            // ledger. tr.status and cr.netBalance are appended at 39 and 40. The credit join is a
            // left join, so customers without a credit row still appear.
            sql = "select  distinct min(cs.id), customer_id, customer_name , customer_code , country , city , address1 , address2 , cs.route_id, 0," +
                    " " + record_id + ", " + sales_rep_id + ", " + email + ", " + postal_code + ", cs." + profile_id + ", " + taxId + ", " +
                    phone + ", " + region + ", " + stateCode + ", " + locationId + "," + location + "," +
                    "  " + contacts + ", " + soPriceListId + "," + " " + poPriceListId + ", cs." + Customer.isNew + "," +
                    " " + isCustomer + ", " + isVendor + ", " + bpGroupId + ", " + countryId + ", " + regionId + ", " +
                    taxExempt + ", " + isEmployee + ", " +
                    " " + latitude + ", " + longitude + ", " + flatDiscount + "," + customerLedger + "," + action + "," + paymentRule + ",uuid" +
                    ", tr.status, cr.netBalance" +
                    " from " + Customer.TABLE_NAME + " cs " +
                    " join tripLines tr on (tr.bpid=cs." + customer_id +
                    " AND tr.bpLocationId=cs." + locationId +
                    " and cs." + profile_id + " = tr.profileId)"+
                    " left join CustomerCreditStatus cr on( cr.bpId=cs." + Customer.customer_id
                    + " and cs." + Customer.profile_id + " = cr.profileId)";
        } else {
            // route name comes right after the customer columns, as prepareModelList reads it first
            sql = "select  distinct min(cs.id), customer_id, customer_name , customer_code , country , city , address1 , address2 , cs.route_id, 0," +
                    " " + record_id + ", " + sales_rep_id + ", " + email + ", " + postal_code + ", cs." + profile_id + ", " + taxId + ", " +
                    phone + ", " + region + ", " + stateCode + ", " + locationId + "," + location + "," +
                    "  " + contacts + ", " + soPriceListId + "," + " " + poPriceListId + ", cs." + Customer.isNew + "," +
                    " " + isCustomer + ", " + isVendor + ", " + bpGroupId + ", " + countryId + ", " + regionId + ", " +
                    taxExempt + ", " + isEmployee + ", " +
                    " " + latitude + ", " + longitude + ", " + flatDiscount + "," + customerLedger + "," + action + "," + paymentRule + ",uuid" +
                    ", rs.route_name, tr.status, cr.netBalance" +
                    " from " + Customer.TABLE_NAME + " cs " +
                    " join tripLines tr on (tr.bpid=cs." + customer_id +
                    " AND tr.bpLocationId=cs." + locationId +
                    " and cs." + profile_id + " = tr.profileId)"+
                    " left join CustomerCreditStatus cr on( cr.bpId=cs." + Customer.customer_id
                    + " and cs." + Customer.profile_id + " = cr.profileId)" +
                    " left join RouteShipmentRecord rs on( cs." + Customer.route_id + "=rs.route_id"
                    + " and cs." + Customer.profile_id + " = rs.profile_id)";


        }
        // Keeps the selected profile's customers that have a trip line on the given route trip.
        sql += " where cs." + profile_id + "= " + profileId +
                " and cs." + isCustomer + "=1" +
                " and tr.routeTripId= " + routeTripId;

        // When isNew is set, only locally created customers are returned.
        if (isNew) {
            sql += " and cs." + Customer.isNew + "=1 ";
        }


        // Grouping by location collapses several trip-line matches for one location into one row,
        // with min(cs.id) as its id. Rows come out in trip line sequence order.
        if (!isTrip) {
            sql += " group by " + locationId + " order by tr.seqNo,tr.routeTripLineId,tr.id";
        } else {
            sql += " group by " + locationId + " order by tr.seqNo,tr.routeTripLineId,tr.id";
        }
        Log.e("query",sql);
        ArrayList<ArrayList<String>> resultCustomer = super.executeQuery(context, sql);
        // Status and balance are always appended, and the route name only in trip mode. The three
        // flags follow that column layout.
        return prepareModelList(resultCustomer, true, true, isTrip);
    }



    //Select particualr customer
    public List<CustomerModel> getCustomer(List<String> customerIds, int recordId, int profileId) {

        // The ids are spliced in as given, each followed by a comma, and the substring then drops
        // the last character. For example ["5","9"] becomes in(5,9). At least one id must be
        // passed, since the trimmed character is assumed to be a comma.
        String sql = "select * from Customer where " + customer_id + " in(";
        Iterator<String> customerIdList = customerIds.iterator();
        while (customerIdList.hasNext()) {
            sql += customerIdList.next() + ",";
        }
        sql = sql.substring(0, sql.length() - 1) + ")" ;
        sql+= " and " + record_id + " = " + recordId + " and  " + profile_id + " =" + profileId;
        return prepareModelList(super.executeQuery(context, sql));
    }

    /**
     * Built the same way as getCustomer(List, int, int), but with location ids and the selected
     * profile. The list must not be empty.
     */
    public List<CustomerModel> getCustomers(List<String> postedLocations) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from Customer where " + Customer.locationId+ " in(";
        Iterator<String> customerIdList = postedLocations.iterator();
        while (customerIdList.hasNext()) {
            sql += customerIdList.next() + ",";
        }
        sql = sql.substring(0, sql.length() - 1) + ")" ;
        sql+= " and  " +    Customer.profile_id + " =" + profileId;
        return prepareModelList(super.executeQuery(context, sql));
    }

    public List<CustomerModel> getNewCustomersOfTrip(int routeTripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "SELECT  c.*  FROM " + Customer.TABLE_NAME + " c JOIN " +"" + " WHERE " + profile_id + "=" + profileId + " and " + isNew + " =1";

        ArrayList<ArrayList<String>> resultCustomer = super.executeQuery(context, sql);
        return prepareModelList(resultCustomer);
    }

    //Select new customers
    public List<CustomerModel> getNewCustomers() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "SELECT  *  FROM " + Customer.TABLE_NAME + " WHERE  " + profile_id + "=" + profileId + " and " + isNew + " =1";
        ArrayList<ArrayList<String>> resultCustomer = super.executeQuery(context, sql);
        return prepareModelList(resultCustomer);
    }

    /**
     * Narrows the new-customer query to one customer id. The result is empty once isNew has been
     * cleared.
     */
    public List<CustomerModel> getNewCustomerSync(int isNewBpId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "SELECT  *  FROM " + Customer.TABLE_NAME + " WHERE  " + profile_id + "=" + profileId + " and " + isNew + " =1 and "+customer_id+" ="+isNewBpId;
        ArrayList<ArrayList<String>> resultCustomer = super.executeQuery(context, sql);
        return prepareModelList(resultCustomer);
    }


    /**
     * Select customer
     *
     * @return the Customer
     */
    public CustomerModel getCustomer(int customerId) {
        // With several location rows for one customer, this returns whichever matching row the
        // query yields first. It returns null when there is no row.
        String sql = " select * from Customer where " + customer_id + "=" + customerId + " and  " + profile_id + " ="
                + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        if (result != null && result.size()>0){
            return prepareModelList(result).get(0);
        }
        return null;

    }

    /**
     * Returns only rows whose route id is below zero.
     */
    public List<CustomerModel> getRouteCustomers() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from Customer where " + route_id + " <0 and  " + profile_id + " ="
                + profileId;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }

    public List<CustomerModel> getRouteCustomers(int routeId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from Customer where " + Customer.route_id + "=" + routeId + " and  " + profile_id + " ="
                + profileId;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }

    /**
     * Route ids are joined with commas; for example routes 2 and 5 give "2,5". An empty route list
     * leaves out the route filter, so every customer of the profile is returned.
     */
    public ArrayList<CustomerModel> getRouteCustomers(List<RouteModel> routeList) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        StringBuffer routeIds = new StringBuffer("");
        for (RouteModel route : routeList){
            if (!routeIds.toString().equals("")){
                routeIds.append(",");
            }
            routeIds.append(route.getRouteId());
        }
        String sql = "select * from Customer where " +
                " " + profile_id + " ="+ profileId;
        if (!routeIds.toString().equals("")){
            sql +=   " and " + route_id + " in (" +routeIds+")";
        }
        Log.e("query",sql);
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        // A plain select * returns no extra columns, so all three flags are false.
        return prepareModelList(result,false,false,false);
    }


    /**
     * Select customer
     *
     * @return the Customer
     */
    public CustomerModel getCustomer(int customerId, String recordId, int profileId) {
        // recordId is spliced in exactly as passed, without quotes.
        String sql = " select * from Customer where " + customer_id + "=" + customerId + " and " + record_id + " = "
                + recordId + " and  " + profile_id + " =" + profileId;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        if (result != null && result.size()>0){
            return prepareModelList(result).get(0);
        }
        return null;
    }

    /**
     * The two flags choose between vendors only, customers only, or no type filter when both or
     * neither are set. Trip mode adds a route name column and restricts to the route ids from
     * RouteShipmentRecord, and results are ordered by name.
     */
    public ArrayList<CustomerModel> selectAll(boolean isVendor, boolean isCustomer, int salesRepId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql ;
        boolean isTrip = !TrIpPlanManager.getSelectedTripPlan().isTill();
        if (isTrip){
            if (isVendor && !isCustomer) {
                sql = "select cs.*,rs.route_name from Customer cs  "
                        +" left join RouteShipmentRecord rs"
                        +" on(cs."+ route_id +" = rs.route_id"

                        +" and cs."+Customer.profile_id+" = rs.profile_id)"
                        +" where cs." + profile_id + "=" + profileId + " and isVendor = 1";
            } else if (!isVendor && isCustomer) {
                sql = "select cs.*,rs.route_name from Customer cs  "
                        +" left join RouteShipmentRecord rs"
                        +" on(cs."+ route_id +" = rs.route_id"

                        + " and cs."+ Customer.profile_id+" = rs.profile_id)"
                        + " where cs." + profile_id + "=" + profileId + " and isCustomer = 1";
            } else {
                sql = "select cs.*,rs.route_name from Customer cs  "
                        +" left join RouteShipmentRecord rs"
                        +" on(cs."+ route_id +" = rs.route_id"

                        +" and cs."+ Customer.profile_id+" = rs.profile_id)"
                        + " where cs." + profile_id + "=" + profileId;
            }
        }else {
            if (isVendor && !isCustomer) {
                sql = "select * from Customer where " + profile_id + "=" + profileId + " and isVendor = 1";
            } else if (!isVendor && isCustomer) {
                sql = "select * from Customer where " + profile_id + "=" + profileId + " and isCustomer = 1";
            } else {
                sql = "select * from Customer where " + profile_id + "=" + profileId;
            }
        }
        // A positive salesRepId keeps rows assigned to that rep and rows with rep 0. Zero or a
        // negative value keeps every rep.
        if(salesRepId>0){
            sql +=" and "+ sales_rep_id + " IN("+salesRepId + ", 0)";
        }
        if(isTrip){

            // The string returned by selectAllRouteIds is inserted as the body of the IN list.
            sql+= " and " +"cs."+route_id +" in ("+routeShipmentRecord.selectAllRouteIds(salesRepId)+")";

        }
        sql += " ORDER BY " + customer_name + " ASC ";
        ArrayList<ArrayList<String>> resultCustomer = super.executeQuery(context, sql);
        // In trip mode route_name follows cs.*, so isRouteName must be true to read it at index
        // 39.
        if(isTrip){
            return prepareModelList(resultCustomer,false,false,true);
        }
        return prepareModelList(resultCustomer);
    }

    /**
     * Employees of the selected profile, sorted by name.
     */
    public ArrayList<CustomerModel> selectAllEmployee() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from Customer where " + profile_id + "=" + profileId + " and isEmployee = 1";
        sql += " ORDER BY " + customer_name + " ASC ";
        ArrayList<ArrayList<String>> resultEmployee = super.executeQuery(context, sql);
        return prepareModelList(resultEmployee);
    }


    /**
     * Rows flagged as employee, vendor or both, sorted by name.
     */
    public ArrayList<CustomerModel> selectAllEmployeeAndVendor() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from Customer where " + profile_id + "=" + profileId + " and " +
                "( isEmployee = 1 or isVendor = 1 )";
        sql += " ORDER BY " + customer_name + " ASC ";
        ArrayList<ArrayList<String>> resultEmployee = super.executeQuery(context, sql);
        return prepareModelList(resultEmployee);
    }

    /**
     * Customers only, with no sales rep filter, in the same order as selectAll.
     */
    public List<CustomerModel> getAllCustmers() {
        return selectAll(false, true,0);
    }

    /**
     * Gets the customer.
     *
     * @return the customer
     */
    public CustomerModel getCustomerWithBpLocationId(int bpLocationId) {
        // Returns the first row at that location in the selected profile, or null when there is
        // none.
        String sql = "select * from Customer where " + Customer.locationId + " =" + bpLocationId + " and  " + profile_id
                + " =" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        if (result!= null && result.size()>0){
            return prepareModelList(result).get(0);
        }
        return  null;
    }


    public int[] getPriceLists(boolean salesPrice) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql;
        if (salesPrice) {
            sql = "select " + soPriceListId + " from Customer where " + profile_id + "=" + profileId;
        } else {
            sql = "select " + poPriceListId + "  from Customer where " + profile_id + "=" + profileId;
        }
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        if (result != null && !result.isEmpty() && result.get(0).size() > 0) {
            int[] ids = new int[result.get(0).size()];
            for (ArrayList<String> temp : result) {
                ids[0] = CommonUtils.toInt(temp.get(0));
            }
            return ids;
        }
        return null;
    }

    /**
     * Same lookup as getCustomerWithBpLocationId. It tests only isEmpty on the result before
     * taking the first row.
     */
    public CustomerModel selectCustomer(int locationId) {
        String sql = "select * from Customer where " + Customer.locationId + " =" + locationId + " and " + profile_id + " ="
                + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        if (result.isEmpty()) {
            return null;
        }
        else
            return prepareModelList(result).get(0);
    }

    /**
     * Takes longitude before latitude. Both are concatenated in Java's Double string form inside
     * single quotes and compared with the stored values.
     */
    public CustomerModel getCustomerByLocation(double longitude, double latitude) {
        String sql = "select * from Customer where "+Customer.latitude+" = '" +latitude+ "' and "+Customer.longitude+" = '" +longitude+ "' and " + profile_id + " ="
                + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context,sql);
        if (result.isEmpty()) {
            return null;
        }
        else
            return prepareModelList(result).get(0);
    }

    public List<CustomerModel> getCustmersData(String routeName, int recordId) {
        String sql = "select * from Customer where " + route_id + "=" + routeName + " and  "
                + record_id + " =" + recordId + " and  " + profile_id + " ="
                + AppController.getInstance().getSelectedProfileId();

        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }

    /**
     * The code is trimmed first, and a blank code returns null rather than an empty list. A
     * nonzero bpId leaves that customer's own rows out of the match.
     */
    public List<CustomerModel> getExistingCustomerByCode(String bpValue,int bpId) {
        bpValue = bpValue.trim();
        if(bpValue.isEmpty()){
            return null;
        }
        bpValue = CommonUtils.quoteIfString(DatabaseUtils.sqlEscapeString(bpValue));
        int profileId = AppController.getInstance().getSelectedProfileId();
            String  sql = "select * from Customer where " + customer_code + "=" + bpValue
                    + " and  " + profile_id + " ="
                    + profileId ;
            if(bpId !=0){
                sql+=" and "+customer_id+" != "+bpId;
            }
        return prepareModelList(super.executeQuery(context, sql));
    }

    /**
     * An empty tax id returns null. A nonzero bpId leaves that customer's own rows out of the
     * match.
     */
    public List<CustomerModel> getExistingCustmerWithTaxId(String taxValue,int bpId) {

        if(taxValue.isEmpty()){
            return null;
        }
        int profileId = AppController.getInstance().getSelectedProfileId();
        String  sql = "select * from Customer where " + taxId + " =" + CommonUtils.quoteIfString(taxValue)
                + " and  " + profile_id + " ="
                + profileId;
        if(bpId !=0){
            sql+=" and "+customer_id+" != "+bpId;
        }
        return prepareModelList(super.executeQuery(context, sql));
    }
    /**
     * The escaped name contains no % wildcard, so LIKE compares the whole value. SQLite's default
     * LIKE ignores ASCII case, so "north store" matches "North Store".
     */
    public List<CustomerModel> getExistingCustomerByName(String bpName,int bpId) {
        if(bpName.isEmpty()) {
            return null;
        }
        String  b_cusName = DatabaseUtils.sqlEscapeString(bpName);
        int profileId = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from Customer where " + customer_name + " LIKE "
                + CommonUtils.quoteIfString(b_cusName) + " and  " + profile_id + " ="
                + profileId;
        if(bpId !=0){
            sql+=" and "+customer_id+" != "+bpId;
        }
        return prepareModelList(super.executeQuery(context, sql));
    }

    public List<CustomerModel> searchByName(String name) {
        if(name.isEmpty()){
            return null;
        }
        // The term is wrapped in % before escaping, so any substring matches; for example "ali"
        // finds "Natalia". An empty term returns null.
        String sql = "select distinct * from Customer where " + customer_name + " LIKE " + DatabaseUtils.sqlEscapeString("%" + name + "%")
                + " and  " + profile_id + " =" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }

    public List<CustomerModel> getAllTable() {

        String sql = "select * from Customer where " + customer_name + " LIKE 'table%'  or " +
                 "customer_name" + " LIKE 'parcel%'  " + " and  " + profile_id + " =" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }


    /**
     * Only rows flagged as customers on that route in the selected profile.
     */
    public List<CustomerModel> getRouteCustmers(int routeId) {

        String sql = "select * from Customer where " + route_id + " =" + routeId +" and  " + profile_id + " =" + AppController.getInstance().getSelectedProfileId() +"  and isCustomer=1 ";
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }

    /**
     * Customers whose CustomerCreditStatus row has a nonzero totalOpenBalance. Only c.* is
     * selected, so the base layout applies.
     */
    public List<CustomerModel> getBalancePendingCustmers() {
        String sql = "select c.* from CustomerCreditStatus cr" +
                " INNER JOIN "+Customer.TABLE_NAME+" c"
                +" on c."+customer_id+"=cr.bpId"
                +" and c."+profile_id+"=cr.profileId"
                +" where cr.totalOpenBalance <> 0 and "
                + " c." + profile_id + " =" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }

    public List<CustomerModel> getBalancePendingCustmers(List<RouteModel> routeList) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        StringBuffer routeIds = new StringBuffer("");
        for (RouteModel route : routeList){
            if (!routeIds.toString().equals("")){
                routeIds.append(",");
            }
            routeIds.append(route.getRouteId());
        }
        // cr.totalOpenBalance is appended after c.* at index 39, which is why withBalance is true
        // below. An empty route list leaves out the route filter.
        String sql = "select c.*,cr.totalOpenBalance from CustomerCreditStatus cr" +
                " INNER JOIN "+Customer.TABLE_NAME+" c"
                +" on (c."+customer_id+"=cr.bpId"
                +" and c."+profile_id+"=cr.profileid ) "
                +" where cr.totalOpenBalance <> 0 and "
                + " c." + profile_id + " =" + profileId;
        if (!routeIds.toString().equals("")){
            sql +=   " and " + route_id + " in (" +routeIds+")";
        }
        Log.e("query",sql);
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result,false,true,false);
    }

    /**
     * Route ids are comma-joined as in getRouteCustomers(List). A nonzero userId keeps rows
     * assigned to that rep or to rep 0.
     */
    public List<CustomerModel> getRouteCustmers(List<RouteModel> routeList, int userId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        StringBuffer routeIds = new StringBuffer("");
        for (RouteModel route : routeList){
            if (!routeIds.toString().equals("")){
                routeIds.append(",");
            }
            routeIds.append(route.getRouteId());
        }

        String sql = "select * from Customer where " + route_id
                + " in (" +routeIds+")"
                + " and  " + profile_id + " =" + profileId +
                "  and isCustomer=1 ";
        if(userId !=0){
            sql += " and " +sales_rep_id + " IN (0,"+userId + ") ";
        }
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }
    public List<CustomerModel> getCustomers(int customerId, String recordID) {
        String sql = "select * from Customer where " + customer_id + " = " + customerId +
                "  and " + record_id + "=" + recordID + " and  " + profile_id + " =" + AppController.getInstance().getSelectedProfileId();
        // Set before mapping, so prepareModelList fills in shipment status for these rows and for
        // every later mapping on this instance.
        this.RECORD_ID = recordID;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        return prepareModelList(result);
    }

    /**
     * A customerId of 0 returns an empty CustomerModel, not null. A locationId of 0 matches any
     * location. No matching row returns null.
     */
    public CustomerModel getCustomer(int customerId, int locationId) {

        if (customerId == 0){
            return new CustomerModel();
        }

        String sql = "select * from Customer where " + customer_id + " = " + customerId +
                " and  " + profile_id + " =" + AppController.getInstance().getSelectedProfileId();
        if (locationId != 0){
            sql += " and "+ Customer.locationId + "=" + locationId;
        }

        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        if (result.isEmpty()) {
            return null;
        }
        else {
            return prepareModelList(result).get(0);
        }
    }
    /**
     * Searches the given list in memory and returns the first entry in list order that matches the
     * customer id and, unless locationId is 0, the location. A customerId of 0 returns null.
     */
    public static CustomerModel getCustomerFromList (List<CustomerModel> customerList,  int customerId, int locationId ){

        if (customerId == 0){
            return null;
        }
        CustomerModel customer = null ;

        for (CustomerModel bp : customerList) {
            if (bp.getCustomerId() == customerId) {
                if (locationId == 0 || bp.getLocationId() == locationId){
                    customer = bp;
                    break;
                }
            }
        }

        return customer;
    }


    /**
     * Gets the Customer details.
     *
     * @param customerCode the customer code
     * @return the Customer details
     */
    public CustomerModel getCustomerByCode(String customerCode,boolean isVendor) {
        // The code is bound as a parameter and COLLATE NOCASE makes the match case-insensitive.
        // The flag picks vendor rows or customer rows.
        String sql = "select * from Customer where " + customer_code + " = ? COLLATE NOCASE and  " + profile_id
                + " =" + AppController.getInstance().getSelectedProfileId();
        if (isVendor){
            sql += " and isVendor = 1";
        }else {
            sql += " and isCustomer = 1";
        }
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql, new String[]{customerCode});
        if (result.isEmpty()) {
            return null;
        }
        else
            return prepareModelList(result).get(0);
    }

    /**
     * Gets the Customer details.
     *
     * @param customerId the customer id
     * @return the Customer details
     */
    public CustomerModel getCustomerDefaultLocation(int customerId) {
        // Returns the first row of the customer in the selected profile. No ORDER BY is given, so
        // which location comes back is not fixed.
        String sql = "select * from " + Customer.TABLE_NAME + " where " + customer_id + " = " + customerId + " and " + profile_id
                + " =" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        if (result != null && !result.isEmpty()) {
            return prepareModelList(result).get(0);
        }
        return null;
    }

    /**
     * The profile id arrives as a string and is spliced in as given. The result is true when at
     * least one row matches.
     */
    public boolean isSelected(int bpId, String selectedProfileId) {
        String sql = "select * from Customer where " + customer_id + "=" + bpId + " and " + profile_id + " = " + selectedProfileId;
        Log.d("Query", sql);
        return super.executeQuery(context, sql).size() > 0 ? true : false;
    }

    /**
     * Delete an item.
     *
     * @param whereClause the where clause
     * @param whereValue  the where value
     */
    public void delete(String whereClause, String whereValue) {
        // whereValue is placed after = exactly as passed, so any quoting must already be part of
        // it.
        super.delete(context, TABLE_NAME, whereClause + " = " + whereValue);
    }

    /**
     * Delete Customer
     *
     * @param bpValue the Customer code
     */
    public void deleteCustomer(String bpValue) {
        // Removes every row with that code in the selected profile, whatever its location or isNew
        // flag.
        bpValue = (bpValue !=null ? DatabaseUtils.sqlEscapeString(bpValue) : null);
        String sql = "DELETE FROM Customer where " + Customer.profile_id + "="
                + AppController.getInstance().getSelectedProfileId() + " and " + customer_code + "="+CommonUtils.quoteIfString(bpValue);
         super.execute(context, sql);
    }


    /**
     * Delete Customer
     *
     * @param bpId the Customer id
     */
    public void deleteNewCustomer(int bpId) {
        // Removes every row with that customer id in the selected profile, whatever its isNew
        // flag.
        String sql = "DELETE "
                + " FROM Customer where " + Customer.profile_id+ "="
                + AppController.getInstance().getSelectedProfileId() + " and " + Customer.customer_id + "="
                + bpId ;
        super.execute(context, sql);
    }

    /**
     * Delete Customer
     *
     * @param bpId the Customer id
     */
    public void deleteExistingCustomer(int bpId, int bpLocationId) {
        // Removes one customer-location pair. The bulk insert calls this before each row it
        // writes.
        String sql = "DELETE "
                + " FROM Customer where " + Customer.profile_id+ "="
                + AppController.getInstance().getSelectedProfileId() + " and " + Customer.customer_id + "="
                + bpId + " and " + Customer.locationId + " = " + bpLocationId;
        super.execute(context, sql);
    }

    public void deleteAll() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // Rows with isNew = 1 survive, so locally created customers are kept when the synced rows
        // are wiped.
        super.delete(context, TABLE_NAME, profile_id + " = " + profileId + " and " + isNew + " !=1");
    }

    public void deleteAll(int recordId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, record_id + " = " + recordId);
    }

    /**
     * Update By fields.
     *
     * @param updateColumn the update column
     * @param updateValue  the update value
     * @param whereClause  the where clause
     * @param whereValue   the where value
     */
    public void update(String updateColumn, String updateValue, String whereClause, String whereValue) {
        // Both values are wrapped in double quotes before being spliced in.
        super.execute(context,
                "UPDATE " + TABLE_NAME
                        + " set " + updateColumn + " = " + "\""
                        + updateValue + "\"" + " where " + whereClause + " = " + "\"" + whereValue
                        + "\";");
    }

    /**
     * Sets the sales price list on every location row of the customer in the selected profile.
     */
    public void updateSoPriceList(CustomerModel model) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.execute(context,
                "UPDATE " + TABLE_NAME
                        + " set " +soPriceListId + "=" + CommonUtils.quoteIfString(Integer.valueOf(model.getSoPriceListId())) + " where " + customer_id + " = " + model.getCustomerId()+" and " + profile_id + "="
                        + profileId + ";");
    }

    public void updateRoute(int cusomerId,int locationId,String routeId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // routeId is a string spliced without quotes, and every row of the customer in the
        // selected profile is changed.
        super.execute(context,
                "UPDATE " + TABLE_NAME
                        + " set " +route_id + "=" + routeId + " where " + customer_id + " = " +cusomerId+" and " + profile_id + "="
                        + profileId + ";");
    }


    /**
     * Sets the purchase price list on every location row of the customer in the selected profile.
     */
    public void updatePoPriceList(CustomerModel model) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.execute(context,
                "UPDATE " + TABLE_NAME
                        + " set " + poPriceListId + "=" + CommonUtils.quoteIfString(Integer.valueOf(model.getPoPriceListId())) + " where " + customer_id + " = " + model.getCustomerId() + " and  "+ profile_id + "="
                        + profileId + ";");
    }

    /**
     * Select.
     *
     * @param columns        the columns
     * @param whereClause    the where clause
     * @param whereValue     the where value
     * @param orderCondition the order condition
     * @param direction      the direction
     * @return the array list
     */
    public ArrayList<ArrayList<String>> select(String columns, String whereClause, String whereValue,
                                               String orderCondition, String direction) {
        // A null columns argument selects *. The WHERE clause is added only when both clause and
        // value are non-null, and ORDER BY only when both order and direction are given. For
        // example select(null, "customer_code", "C1", null, null) gives SELECT * FROM Customer
        // WHERE customer_code = "C1".
        String sql = "SELECT ";
        sql += columns == null ? " * FROM " + TABLE_NAME : columns + " FROM " + TABLE_NAME;
        sql += whereClause != null && whereValue != null ? " WHERE " + whereClause + " = " + "\""
                + whereValue + "\"" : "";
        sql += orderCondition != null && direction != null ? " order by " + orderCondition + " "
                + direction : "";

        return super.executeQuery(context, sql);
    }

    public String getCustomerLedger(int customerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        String sql =  "select " + Customer.customerLedger + " from " + Customer.TABLE_NAME + " where " + Customer.customer_id + "= " + customerId + " and " + profile_id + " =" + profileId;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, sql);
        // Returns the first column of the first row, or an empty string when the customer has no
        // row.
        if (result != null && !result.isEmpty()) {
            return result.get(0).get(0);
        }
        return "";
    }


    /**
     * Runs any query with this instance's context and returns the raw rows.
     */
    public ArrayList<ArrayList<String>> getExecuteResult(String sql){
        return  super.executeQuery(context, sql);
    }

    /**
     * For select * results with no extra columns appended.
     */
    public ArrayList<CustomerModel> prepareModelList(ArrayList<ArrayList<String>> selectCustomer) {
        return prepareModelList(selectCustomer,false,false,false);
    }

    /**
     * Maps rows by fixed index: 0 to 38 are the table layout, and the optional columns follow in
     * the order route name, status, balance. Each flag must match what the query actually
     * appended, or values land in the wrong fields.
     */
    public ArrayList<CustomerModel> prepareModelList(ArrayList<ArrayList<String>> selectCustomer, boolean status,boolean withBalance,boolean isRouteName) {
        CustomerModel model;
        // Created for every call but only used when RECORD_ID has been set.
        Shipments shipment = new Shipments(context);
        ArrayList<CustomerModel> customerModelList = new ArrayList<CustomerModel>();
        for (ArrayList<String> customer : selectCustomer) {
            model = new CustomerModel();
            boolean isEmployee;
            model.setId(CommonUtils.toInt(customer.get(0)));
            model.setCustomerId(CommonUtils.toInt(customer.get(1)));
            model.setCustomerName(customer.get(2));
            model.setCustomerCode(customer.get(3));
            model.setCountryName(customer.get(4));
            model.setCity(customer.get(5));
            // When RECORD_ID is set, status is looked up through Shipments using the selected trip
            // plan from Preference and this row's customer id, then turned into a message by
            // RecordStatus.
            if (RECORD_ID != null) {
                model.setStatus(RecordStatus.getStatusMessage(shipment.getStatus(Preference.getSelectedTripplan(0),
                        CommonUtils.toInt(customer.get(1)),CommonUtils.toInt(customer.get(15)), 0)));
            }
            model.setAddress1(customer.get(6));
            model.setAddress2(customer.get(7));
            model.setRouteId(CommonUtils.toInt(customer.get(8)));
            model.setSeaquenceNo(CommonUtils.toInt(customer.get(9)));
            model.setRecordId(CommonUtils.toInt(customer.get(10)));
            model.setSalesRepId(CommonUtils.toInt(customer.get(11)));
            model.setEmail(customer.get(12));
            model.setPostalCode(customer.get(13));
            model.setProfileId(CommonUtils.toInt(customer.get(14)));
            model.setTaxId(customer.get(15));
            model.setPhone(customer.get(16));
            model.setRegionName(customer.get(17));
            model.setStateCode(customer.get(18));
            model.setLocationId(CommonUtils.toInt(customer.get(19)));
            model.setLocation(customer.get(20));
            model.setContactsJsonString(customer.get(21));
            model.setSoPriceListId(CommonUtils.toInt(customer.get(22)));
            model.setPoPriceListId(CommonUtils.toInt(customer.get(23)));
            model.setNew(CommonUtils.toInt(customer.get(24)) == 1 ? true:false);
            model.setCustomer(CommonUtils.toInt(customer.get(25)) ==1 ? true:false);
            model.setVendor(CommonUtils.toInt(customer.get(26)) ==1 ? true:false);
            model.setBpGroupId(CommonUtils.toInt(customer.get(27)));
            model.setCountryId(CommonUtils.toInt(customer.get(28)));
            model.setRegionID(CommonUtils.toInt(customer.get(29)));
            model.setTaxExempt(CommonUtils.toInt(customer.get(30)) == 1 ? true:false);
            isEmployee = CommonUtils.toInt(customer.get(31)) == 1 ? true:false;
            model.setEmployee(isEmployee);
            // A null coordinate stays null. Any other text is parsed with Double.valueOf, which
            // throws NumberFormatException on non-numeric text.
            model.setLatitude(customer.get(32) != null ? Double.valueOf(customer.get(32)) : null);
            model.setLongitude(customer.get(33) != null ? Double.valueOf(customer.get(33)):null);
            model.setFlatDiscount(CommonUtils.toBigDecimal(customer.get(34)));
            // Index 35 holds the ledger and is not mapped here; getCustomerLedger reads it
            // separately.
            model.setAction(customer.get(36));
            model.setPaymentRule(customer.get(37));
            model.setUuId(customer.get(38));
            // optional trailing columns: route name, visit status, open balance
            int index=39;
            // For example, with isRouteName false, status true and withBalance true, status is
            // read at 39 and balance at 40.
            if (isRouteName){
                model.setRouteName(customer.get(index));
                index++;
            }
            if (status){
                model.setVisitedstatus(customer.get(index));
                index++;
            }
            if (withBalance){
                model.setTotalOpenBalance(CommonUtils.toBigDecimal(customer.get(index)));
            }
            customerModelList.add(model);

        }

        return customerModelList;
    }



    public void updateContacts(int bpLocationId,String contactsData){
        int profileId = AppController.getInstance().getSelectedProfileId();
        // The contacts JSON is bound as a parameter. The given id is spliced into the comparison
        // with customer_id.
        String sql = "UPDATE Customer set " + contacts + " =? where " + profile_id + "=" + profileId + " and " + customer_id+ "=" + bpLocationId;
        super.execute(context, sql, new Object[]{contactsData});
    }

    /**
     * Runs raw SQL through the inherited helper with this instance's context.
     */
    public void execute(String query) {
        super.execute(context, query);
    }

}
