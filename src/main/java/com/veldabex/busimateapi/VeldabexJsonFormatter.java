/*
 * Converts the app's sales, payment, expense, customer, trip, shipment, settings, product, route,
 * task and stock-transfer models into org.json JSONObject payloads for the IJsonFormatter
 * contract. Scalar fields are copied key by key with JSONObject.put. Lists and nested settings
 * objects go through the shared CustomGsonBuilder Gson and are then reparsed into JSONArray or
 * JSONObject, so their keys follow that Gson's field naming rather than the names written here.
 * The sales-record path calls preparePaymentJson and prepareDeletePaymentJson, which reuse the
 * payment converter, and the expense converter nests the same payment JSON in each line. Most
 * converters log a JSONException and return what was filled so far; three return null on failure
 * instead.
 */
package com.veldabex.busimateapi;

import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.SalesMode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.AllocationDto;
import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.models.CustomerContactsModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.DocInfoDto;
import com.lornevex.apps.shared.generic.models.DocSetDto;
import com.lornevex.apps.shared.generic.models.ExpenseLineModel;
import com.lornevex.apps.shared.generic.models.ExpenseReportModel;
import com.lornevex.apps.shared.generic.models.GpsModel;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.PurchaseSettingsModel;
import com.lornevex.apps.shared.generic.models.RouteLocationModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.models.TerminalSettingsDto;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.models.VisitModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.pos.adapters.NoteListModel;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;
import com.lornevex.apps.shared.stocktransfer.model.StockTransferSubmitLines;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VeldabexJsonFormatter implements IJsonFormatter {
   private Tripplans triplans;

    @Override
    public JSONObject toJson(SalesRecordModel orderModel) {
        return toJson(orderModel, true);
    }

    /**
     * Builds the header, lines and payments for any SalesRecordModel, with the order type deciding
     * which id and date keys appear. If a JSONException is thrown partway, it is printed and the
     * partly filled object is still returned, so a caller cannot tell a short payload from a full
     * one.
     */
    private JSONObject toJson(SalesRecordModel orderModel, boolean soTrx) {
        JSONObject json = new JSONObject();
        List<SalesLineModel> salesLineModelList;
        try {
            json.put("soTrx", soTrx);
            // The invoice number is written twice, under documentNo here and under invoice_no
            // further down, so both keys always carry the same value.
            json.put("documentNo", orderModel.getInvoiceNo());
            json.put("priceListId", orderModel.getPriceListId());
            json.put("dateOrdered", CommonUtils.getDate(orderModel.getInvoiceDate()));
            json.put("bpId", orderModel.getCustomerId());
            json.put("bplocationId", orderModel.getBpLocationId());
            json.put("roundOffAmt", orderModel.getRoundOff());
            json.put("referenceNo", orderModel.getReference_no());
            json.put("tripId", orderModel.getRouteTripPlanId());
            json.put("datePromised", CommonUtils.getDate(orderModel.getDatePromised()));
            // Expense invoices take their invoice date as dateInvoiced here. Order deliveries add
            // the same key in the type branch below.
            if (orderModel.getOrderType() == SalesMode.EXPENSE_INVOICE) {
                json.put("dateInvoiced", CommonUtils.getDate(orderModel.getInvoiceDate()));
            }
            // A quotation id of zero or less means there is no source quotation, and the key is
            // left out.
            if (orderModel.getQuotationOrderId() > 0) {
                json.put("quotationOrderId", orderModel.getQuotationOrderId());
            }

            json.put("warehouseId", orderModel.getWarehouseId());
            // The flag is inverted from the model. A customer whose cess is inclusive is sent with
            // cessExclusive false.
            json.put("cessExclusive", !orderModel.isCustomerCessInclusive());
            json.put("discountAmt", orderModel.getDiscountAmt());
            json.put("invoice_no", orderModel.getInvoiceNo());
            json.put("invoiceBpId", orderModel.getInvoiceBpId());
            json.put("invoiceBpLocationId", orderModel.getInvoiceBpLocationId());
            json.put("deliveryBpId", orderModel.getDeliveryBpId());
            json.put("deliveryBpLocationId", orderModel.getDeliveryBpLocationId());

            JSONArray orderLineArray = new JSONArray();
            salesLineModelList = orderModel.getLines();


            // With a null or empty line list, the orderLines key is omitted rather than sent as an
            // empty array.
            if (salesLineModelList != null && salesLineModelList.size() > 0) {
                Gson gson = CustomGsonBuilder.getGson();
                orderLineArray = new JSONArray();

                // The TypeToken keeps the generic element type, so Gson serialises each element as
                // a SalesLineModel. The result is a JSON string that is reparsed into a JSONArray,
                // because JSONObject cannot hold Gson's own tree.
                Type listType = new TypeToken<List<SalesLineModel>>() {
                }.getType();
                String jsonOrderLines = gson.toJson(salesLineModelList, listType);

                JSONArray array = new JSONArray(jsonOrderLines);
                json.put("orderLines", array);
            }

            // The order type decides which remote id is the invoice and which is the order.
            // SALES_COMPLETE gives invoiceId = remote id and orderId = 0. ORDER_DELIVERY gives
            // invoiceId = remote id, orderId = the source order id, plus dateInvoiced.
            // EXPENSE_INVOICE gives invoiceId = remote id and orderId = 0. Any other type, such as
            // a plain order, gives orderId = remote id and invoiceId = 0.
            if (orderModel.getOrderType() == SalesMode.SALES_COMPLETE || orderModel.getOrderType() == SalesMode.ORDER_DELIVERY) {
                // paymentRule is "P" for a credit sale and "B" otherwise. It is only sent for
                // completed sales and order deliveries.
                json.put("paymentRule", orderModel.isCredit() ? "P" : "B");
                json.put("invoiceId", orderModel.getRemoteRecordId());

                if (orderModel.getOrderType() == SalesMode.ORDER_DELIVERY) {
                    json.put("orderId", orderModel.getOrderId());
                    json.put("dateInvoiced", CommonUtils.getDate(orderModel.getInvoiceDate()));
                } else {
                    json.put("orderId", 0);
                }
            } else {
                if (orderModel.getOrderType() == SalesMode.EXPENSE_INVOICE) {
                    json.put("invoiceId", orderModel.getRemoteRecordId());
                    json.put("orderId",  0);
                } else {
                    json.put("orderId", orderModel.getRemoteRecordId());
                    json.put("invoiceId", 0);
                }
            }

            json.put("salesRepId",orderModel.getSalesRepId());
            // Payments are added after the header fields and lines, so any JSONException they
            // raise ends in the same catch block and leaves the header already in place.
            preparePaymentJson(orderModel,json);
            prepareDeletePaymentJson(orderModel,json);
            Log.d("orderjson", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Payments removed from the record are sent under cancelledPayments, each converted through
     * toJson(PaymentModel). With a null or empty list the key is not written.
     */
    private void prepareDeletePaymentJson(SalesRecordModel orderModel, JSONObject json) throws JSONException {
        JSONArray array=new JSONArray();
        List<PaymentModel> paymentModelList=orderModel.getDeletedPaymentModelList();
        if(paymentModelList!=null && paymentModelList.size()>0) {

            for (PaymentModel paymentModel : paymentModelList) {
                JSONObject paymentJson = toJson(paymentModel);
                array.put(paymentJson);
            }

            json.put("cancelledPayments",array);
        }
    }

    @Override
    public JSONObject toJsonCR(SalesRecordModel returnModel) {
        return toJson(returnModel);
    }


    @Override
    public JSONObject toJsonP(SalesRecordModel poModel) {
        return toJson(poModel, false);
    }

    @Override
    public JSONObject toJsonPR(SalesRecordModel receivingModel) {
        return toJson(receivingModel, false);
    }

    @Override
    public JSONObject toJson(PaymentModel paymentModel) {
        JSONObject json = new JSONObject();
        try {
            json.put("bpId", paymentModel.getCustomerId());
            // Both expense categories are sent with the vendor-payment docType; every other
            // category sends its own name via toString.
            if (paymentModel.getPaymentCategory().equals(PaymentCategory.PAYMENT_EXPENSE)||
            paymentModel.getPaymentCategory().equals(PaymentCategory.PAYMENT_EXPENSE_INVOICE))

                json.put("docType", PaymentCategory.PAYMENT_VENDOR_PAYMENT.toString());
            else
                json.put("docType", paymentModel.getPaymentCategory().toString());
            json.put("accountDate", paymentModel.getDate());
            json.put("description", paymentModel.getDescription());

            // Money leaving the business is sent as a negative amount. For example, a vendor
            // payment of 250.00 goes out as payAmt -250.00, while a customer receipt of 250.00
            // stays positive under the default branch.
            switch (paymentModel.getPaymentCategory()){
                case PAYMENT_VENDOR_PAYMENT:
                case PAYMENT_VENDOR_REFUND:
                case PAYMENT_EXPENSE_INVOICE:
                case PAYMENT_WORKER:
                case PAYMENT_EXPENSE:
                    json.put("payAmt", paymentModel.getAmount().negate());
                    break;

                default:
                    json.put("payAmt", paymentModel.getAmount());
                    break;
            }

            json.put("discountAmt", paymentModel.getDiscountAmt());
            // Any discount above zero forces the tender type to "Cash", whatever mode was chosen.
            // For example, a cheque payment with discountAmt 5 is sent as tenderType Cash; with
            // discountAmt 0 it is sent as its own payment mode.
            if (paymentModel.getDiscountAmt().compareTo(BigDecimal.ZERO) > 0) {
                json.put("tenderType", "Cash");
            } else {
                json.put("tenderType", paymentModel.getPaymentMode());
            }
            json.put("checkDate", CommonUtils.getDate(paymentModel.getChequeDate()));
            json.put("checkNo", paymentModel.getChequeNo());
            json.put("documentNo", paymentModel.getPaymentNo());
            json.put("bpLocationId", paymentModel.getBpLocationId());
            json.put("tripId", paymentModel.getTripplanId());
            json.put("cardNo", paymentModel.getCardNo());
            json.put("trxNo", paymentModel.getTransactionNo());
            json.put("salesRepId",paymentModel.getSalesRepId());
            json.put("bankAccountId",paymentModel.getBankAccountId());

            // Charge details are only sent when the payment is tied to a charge id above zero.
            if(paymentModel.getChargeId() > 0) {
                json.put("charge", paymentModel.getExpenseCharge());
                json.put("chargeId", paymentModel.getChargeId());
            }

            JSONArray array=new JSONArray();

            // Allocations are serialised through Gson as one array. With a null or empty list the
            // allocationList key is left out.
            if(paymentModel.getAllocationDtoList()!=null && paymentModel.getAllocationDtoList().size()>0) {
                Type listType = new TypeToken<List<AllocationDto>>() {
                }.getType();
                Gson gson=CustomGsonBuilder.getGson();
                String jsonOrderLines = gson.toJson(paymentModel.getAllocationDtoList(), listType);
                array=new JSONArray(jsonOrderLines);
                json.put("allocationList",array);
            }
            Log.d("jsonString", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
       return json;
    }

    @Override
    public JSONObject toExpenseJson(ExpenseReportModel expenseReportModel) {
        JSONObject expenseJsonObject = new JSONObject();
        JSONArray lines = new JSONArray();
        try {
            expenseJsonObject.put("tripId", expenseReportModel.getTripId());
            expenseJsonObject.put("documentNo", expenseReportModel.getExpenseReportNo());
            for (ExpenseLineModel expLine : expenseReportModel.getLines()) {
                JSONObject linesJsonObject = new JSONObject();
                linesJsonObject.put("quantity", 1);
                linesJsonObject.put("expenseAmt", expLine.getCharge().getChargeAmt());
                // Every line takes the report's date, not a date of its own.
                linesJsonObject.put("expenseDate", CommonUtils.getDate(expenseReportModel.getReportDate()));
                linesJsonObject.put("chargeName", expLine.getCharge().getName());
                linesJsonObject.put("chargeId", expLine.getCharge().getChargeId());
                linesJsonObject.put("description",expLine.getCharge().getDescription());
                linesJsonObject.put("cardNo", expLine.getPayment().getCardNo());
                linesJsonObject.put("trxNo", expLine.getPayment().getTransactionNo());
                // The line's payment is converted with the shared payment converter. Expense
                // categories are therefore sent with the vendor-payment docType and a negated
                // amount.
                JSONObject paymentJson = toJson(expLine.getPayment());
                linesJsonObject.put("payment", paymentJson);
                lines.put(linesJsonObject);
            }
            expenseJsonObject.put("lines", lines);
            return expenseJsonObject;
        }catch (Exception e){
            Log.d("VeldabexJsonFormatter", e.toString());
        }
        return null;
    }

    @Override
    public JSONObject toJson(CustomerModel customerModel, int tripId) {
        JSONObject json = new JSONObject();
        try {
            json.put("bpId", customerModel.getCustomerId());
            json.put("name", customerModel.getName());
            json.put("customerCode", customerModel.getCustomerCode());
            json.put("soPriceListId", customerModel.getSoPriceListId());
            json.put("poPriceListId", customerModel.getPoPriceListId());
            json.put("routeId", customerModel.getRouteId());
            json.put("seaquenceNo", customerModel.getSeaquenceNo());

            json.put("email", customerModel.getEmail());
            json.put("taxId", customerModel.getTaxId());
            json.put("postalCode", customerModel.getPostalCode());
            json.put("locationId", customerModel.getLocationId());
            json.put("locationName", customerModel.getLocation());
            json.put("salesRepId",customerModel.getSalesRepId());
            // countryId is put here and again below. JSONObject.put replaces the earlier value
            // with the same one, so the payload holds a single key.
            json.put("countryId",customerModel.getCountryId());
            json.put("active",true);
            json.put("countryName",customerModel.getCountryName());
            json.put("countryId",customerModel.getCountryId());
            json.put("customer",customerModel.isCustomer());
            json.put("vendor",customerModel.isVendor());
            json.put("city",customerModel.getCity());
            json.put("employee",customerModel.isEmployee());
            json.put("regionName",customerModel.getRegionName());
            json.put("address1",customerModel.getAddress1());
            json.put("address2",customerModel.getAddress2());
            json.put("regionId",customerModel.getRegionID());
            json.put("phone",customerModel.getPhone());
            json.put("latitude",customerModel.getLatitude());
            json.put("longitude",customerModel.getLongitude());
            json.put("uuId",customerModel.getUuId());
            json.put("tripId",tripId);

            Gson gson = CustomGsonBuilder.getGson();
            Type listType = new TypeToken<List<CustomerContactsModel>>() {
            }.getType();
            // Contacts are stored on the model as a JSON string. Gson parses them into typed
            // models and then serialises them again, which drops any fields CustomerContactsModel
            // does not declare. A null string makes Gson return null, and then no contacts key is
            // sent.
            List<CustomerContactsModel> contacts = gson.fromJson(customerModel.getContactsJsonString(), listType);
            if (contacts != null && contacts.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                Type contactsListType = new TypeToken<List<CustomerContactsModel>>() {
                }.getType();
               String jsonContacts = gson.toJson(contacts, contactsListType);
                JSONArray jsonArrayContacts = new JSONArray(jsonContacts);
                json.put("contacts",jsonArrayContacts);
            }

            Log.d("jsonString", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;

    }

    @Override
    public JSONObject toJsonTripPlan(TripplanModel tripplanModel) {
        JSONObject json = new JSONObject();

        try {
            json.put("routeTripId", tripplanModel.getRouteTripId());
            json.put("userId", tripplanModel.getUserId());
            json.put("routeId", tripplanModel.getRouteId());
            json.put("tripCode", tripplanModel.getTripCode());
            json.put("date", tripplanModel.getDate());
            json.put("dateFormat",tripplanModel.getDateFormat());
            json.put("endDate", tripplanModel.getEndDate());
            json.put("userId", tripplanModel.getSaleRepId());
            json.put("deliveryTrip", tripplanModel.isDeliveryTrip());
            json.put("salesRepId",tripplanModel.getSaleRepId());
            json.put("otherRouteId",tripplanModel.getOtherRouteId());
            json.put("tripOpeningBalance",tripplanModel.getTripOpeningBalance());
            json.put("tripClosingBalance",tripplanModel.getTripClosingBalance());
            json.put("cashbookOpeningBalance",tripplanModel.getCashbookOpeningBalance());
            json.put("cashbookClosingBalance",tripplanModel.getCashbookClosingBalance());
            json.put("till",tripplanModel.isTill());
            json.put("routeTripUU", tripplanModel.getRouteTripUU());
            //below line  used to put trip details
            List<TripLinesModel> tripLinesModelList = tripplanModel.getRouteTripLines();


            // Trip lines are only attached when the list is non-null and non-empty; otherwise the
            // routeTripLines key is absent.
            if(tripLinesModelList!=null && tripLinesModelList.size()>0) {
                Gson gson=CustomGsonBuilder.getGson();
                JSONArray array=new JSONArray();
                Type listType = new TypeToken<List<TripLinesModel>>() {}.getType();
                String jsonRouteLocs = gson.toJson(tripLinesModelList, listType);
                array = new JSONArray(jsonRouteLocs);
                json.put("routeTripLines", array);
            }

                Log.d("jsonString", json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public JSONObject toJson(ShipmentsModel shipmentsModel, List<ShipmentLinesModel> allShipmentLinesModelList) {
        Gson gson = CustomGsonBuilder.getGson();
        JSONArray array=new JSONArray();
        Type listType = new TypeToken<List<ShipmentLinesModel>>() {}.getType();
        String json = gson.toJson(allShipmentLinesModelList, listType);
        try {
            array=new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("orderId",allShipmentLinesModelList.get(0).getOrderId());
            jsonObject.put("customerId",shipmentsModel.getCustomerId());
            jsonObject.put("bpLocationId",shipmentsModel.getLocationId());
            jsonObject.put("dateShipped",shipmentsModel.getDateShipped());
            // dateShipped is sent as the model returns it, and the app's default date format is
            // sent next to it under dateFormat.
            jsonObject.put("dateFormat",CommonUtils.getDefaultDateFormat());
            jsonObject.put("documentNo",shipmentsModel.getShipment_no());
            jsonObject.put("salesRepId",shipmentsModel.getSalesRepId());
            jsonObject.put("tripId",shipmentsModel.getTripId());
            jsonObject.put("shipmentLineList",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("json",jsonObject.toString());
        return jsonObject;
    }

    @Override
    public JSONObject toJson(SettingsModel settingsModel, IconSettingsModel iconSettingsModel, SalesSettingsModel salesSettingsModel, PurchaseSettingsModel purchaseSettingsModel, CommonSettings commonSettings) {
        Gson gson = CustomGsonBuilder.getGson();
        JSONObject salesJSon = new JSONObject(), purchaseJson = new JSONObject(),commonJson=new JSONObject()
        ,iconJson=new JSONObject();

        Type salesType = new TypeToken<SalesSettingsModel>(){}.getType();
        Type purchaseType = new TypeToken<PurchaseSettingsModel>(){}.getType();
         Type commonType = new TypeToken<CommonSettings>(){}.getType();
          Type iconType = new TypeToken<IconSettingsModel>(){}.getType();

        String jsonSales = gson.toJson(salesSettingsModel, salesType);
        String jsonPurchase = gson.toJson(purchaseSettingsModel,purchaseType);
        String jsonCommon = gson.toJson(commonSettings,commonType);
        String jsonIcon = gson.toJson(iconSettingsModel,iconType);
        try {
            // Gson writes a null model as the literal text "null". Parsing that text as a
            // JSONObject would throw, so the empty object created above is kept instead.
            if (!jsonSales.equals("null"))
            salesJSon = new JSONObject(jsonSales);
            if (!jsonPurchase.equals("null"))
                 purchaseJson = new JSONObject(jsonPurchase);
            if (!jsonCommon.equals("null"))
            commonJson = new JSONObject(jsonCommon);
            if (!jsonIcon.equals("null"))
            iconJson = new JSONObject(jsonIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject json = new JSONObject();
        try {
            if (settingsModel != null) {
                json.put("adminPin", settingsModel.getAdminPin());
                json.put("appSettingsId", settingsModel.getAppSettingsId());
                json.put("allowEdit", settingsModel.isAllowEdit());
            }
            json.put("salesSettings",salesJSon);
            json.put("purchaseSettings",purchaseJson);
            json.put("commonSettings",commonJson);
            json.put("iconSettings",iconJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("json", json.toString());
        return json;
    }

    @Override
    public JSONObject toJson(DocSetDto docSetDto) {
        JSONObject docSetJSonObj;
        Gson gson = CustomGsonBuilder.getGson();
        String docSet = gson.toJson(docSetDto);
        Log.d("json", "docSet:"+  docSet);
        try {
            Log.d("json", "" + docSet);
            docSetJSonObj = new JSONObject(docSet);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return docSetJSonObj;
    }

    @Override
    public JSONObject toJson(DocInfoDto docInfoDto) {
        JSONObject docInfoDtoJObj;
        Gson gson = CustomGsonBuilder.getGson();
        String docInfo = gson.toJson(docInfoDto);
        Log.d("json", "docinfoSet:"+  docInfo);
        try {
            Log.d("json", ""+docInfo);
            docInfoDtoJObj = new JSONObject(docInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return docInfoDtoJObj;
    }

    @Override
    public JSONObject toJson(VisitModel visitModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tripId",visitModel.getTripId());
            jsonObject.put("tripLineId",visitModel.getTriplineId());
            jsonObject.put("time",visitModel.getTime());
            jsonObject.put("status",visitModel.getStatus());
            Log.d("jsonString",jsonObject.toString());

            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    @Override
    public JSONObject toJson(GpsModel gpsModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("salesRepId",gpsModel.getSalesRepId());
            jsonObject.put("tripId",gpsModel.getTripId());
            jsonObject.put("time",gpsModel.getTime());
            jsonObject.put("latitude",gpsModel.getLatitude());
            jsonObject.put("longitude",gpsModel.getLongitude());
            Log.d("jsonString",jsonObject.toString());

            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public JSONObject toJson(TaskListModel taskListModel) {
        JSONObject json = new JSONObject();
        try {
            json.put("taskId", taskListModel.getTaskId());
            json.put("bpId", taskListModel.getBpartnerId());
            json.put("createdSalesRepId", taskListModel.getCreatedSalesRepId());
            json.put("salesRepId", taskListModel.getSalesRepId());
            json.put("taskNote", taskListModel.getTaskNote());
            json.put("createdTripId", taskListModel.getCreatedTripId());
            json.put("datefinish", taskListModel.getDatefinish());
            json.put("taskPriority", taskListModel.getPriority());
            json.put("tripId", taskListModel.getTripPlanId());
            json.put("docStatus", taskListModel.getDocStatus());
            json.put("parentTaskId", taskListModel.getParentTaskId());
            json.put("taskCreatedTime", taskListModel.getTaskCreatedTime());
            json.put("inactiveFlag", taskListModel.isInactiveFlag());
            json.put("recurring", taskListModel.isReccuring());
            json.put("defaultFlag", taskListModel.isDefault());
            json.put("description",taskListModel.getDescription() );
            json.put("routeId", taskListModel.getRouteId());

            if (taskListModel.getChatLines() != null) {
                prepareTaskChatJson(taskListModel.getChatLines(), json);
            }

            Log.d("jsonString", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Writes each chat note as its own object and always puts the chatLines array, even when the
     * list is empty. A thrown JSONException propagates to the task converter's catch.
     */
    private void prepareTaskChatJson(List<NoteListModel> chatLines, JSONObject json) throws JSONException {
        JSONArray array = new JSONArray();
        for (NoteListModel chatModel : chatLines) {
            JSONObject chatModelJson = new JSONObject();
            chatModelJson.put("taskId", chatModel.getTaskId());
            chatModelJson.put("responseText", chatModel.getResponse());
            chatModelJson.put("tripPlanId", chatModel.getTripId());
            chatModelJson.put("createdSalesRepId", chatModel.getCreatedSalesRepId());
            chatModelJson.put("deleteFlag", chatModel.isDeleted());
            chatModelJson.put("createdTripId", chatModel.getCreatedTripId());
            chatModelJson.put("responseCreatedTime", chatModel.getNoteCreated());
            chatModelJson.put("uuId",chatModel.getUuId());
            array.put(chatModelJson);
        }
        json.put("chatLines", array);
    }

    @Override
    public JSONObject toJson(ProductModel productModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", productModel.getProductId());
            jsonObject.put("productCategoryId", productModel.getProductCategoryId());
            jsonObject.put("name", productModel.getProductName());
            jsonObject.put("sku", productModel.getSku());
            jsonObject.put("uom", productModel.getUom());
            jsonObject.put("upc", productModel.getUpc());
            jsonObject.put("stockQty", productModel.getStockQty());
            jsonObject.put("description", productModel.getDescription());
            jsonObject.put("salesPrice", productModel.getSalesPrice());
            jsonObject.put("costPrice", productModel.getCostPrice());
            jsonObject.put("isFavorite", productModel.getIsFavorite());
            jsonObject.put("taxCategoryID", productModel.getTaxCategoryID());
            jsonObject.put("purchased", productModel.isPurchased());
            jsonObject.put("sold", productModel.isSold());
            jsonObject.put("stocked", productModel.isStocked());
            jsonObject.put("poPrice", productModel.getPoPrice());
            jsonObject.put("upcType", productModel.getUpcType());
            jsonObject.put("isActive",true);
            jsonObject.put("hsnCode",productModel.getHsnCode());

            Log.d("jsonString", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public JSONObject toJson(ProductPrice productPrice) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productPriceId", productPrice.getProductPriceId());
            jsonObject.put("productId", productPrice.getProductId());
            jsonObject.put("priceListId", productPrice.getPriceListId());
            jsonObject.put("listPrice", productPrice.getListPrice());
            jsonObject.put("stdPrice", productPrice.getStdPrice());
            jsonObject.put("limitPrice", productPrice.getLimitPrice());
            jsonObject.put("costPrice", productPrice.getCostPrice());
            Log.d("jsonString", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public JSONObject toJson(CategoryModel categoryModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            // productCategoryId is sent when the parent id or the category's own id is positive.
            // A new top-level category goes without its own id.
            if (categoryModel.getParentCategoryId() > 0 || categoryModel.getProductCategoryId() > 0) {
                jsonObject.put("productCategoryId", categoryModel.getProductCategoryId());
            }
            jsonObject.put("name", categoryModel.getName());
            jsonObject.put("parentCategoryId", categoryModel.getParentCategoryId());
            jsonObject.put("active", categoryModel.getIsActive());
            Log.d("jsonString", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    @Override
    public JSONObject toRouteJson(RouteModel model, List<RouteLocationModel> routeLocations) {
        JSONObject json = new JSONObject();
        try {
            json.put("routeId", model.getRouteId());
            json.put("routeName", model.getRouteName());
            // The description key is filled from the model's code value.
            json.put("description", model.getCode());
            json.put("salesRepId",model.getSalesRepId());

            //route locations, if any
            if(routeLocations!=null && routeLocations.size()>0) {
                Gson gson=CustomGsonBuilder.getGson();
                JSONArray array=new JSONArray();
                Type listType = new TypeToken<List<RouteLocationModel>>() {}.getType();
                String jsonRouteLocs = gson.toJson(routeLocations, listType);
                array = new JSONArray(jsonRouteLocs);
                json.put("routeLocations", array);
            }

            Log.d("jsonString", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;

    }


    @Override
    public JSONObject toRouteJsonTripasRoute(RouteModel model) {
        JSONObject json = new JSONObject();
        try {
            json.put("routeId", model.getRouteId());
            json.put("routeName", model.getRouteName());
            json.put("description", model.getCode());
            json.put("salesRepId",model.getSalesRepId());
            json.put("routeTripId",model.getrouteTripId());

            List<TripLinesModel> tripLinesList = model.getRouteTripLines();
            //below line  used to put trip details
            if(tripLinesList!=null && tripLinesList.size()>0) {
                Gson gson=CustomGsonBuilder.getGson();
                JSONArray array=new JSONArray();
                Type listType = new TypeToken<List<TripLinesModel>>() {}.getType();
                String jsonRouteLocs = gson.toJson(tripLinesList, listType);
                array = new JSONArray(jsonRouteLocs);
                json.put("routeTripLines", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;

    }

    @Override
    public JSONObject toJson(BankTransferDto bankTransferDto) {

        JSONObject json=new JSONObject();

        try {
            json.put("fromAccId",bankTransferDto.getFromAccId());
            json.put("toAccId",bankTransferDto.getToAccId());
            json.put("description",bankTransferDto.getDescription());
            json.put("bpid",bankTransferDto.getBpid());
            json.put("amount",bankTransferDto.getAmount());
            json.put("tripId",bankTransferDto.getTripId());
            json.put("accDate",CommonUtils.getDate(bankTransferDto.getAccDate()));
            json.put("docNumber",bankTransferDto.getDocNumber());
            Log.d("jsonString",json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;

    }
    @Override
    public JSONObject toJson(OrderModel genericOrderModel) {
        JSONObject json = new JSONObject();
        try {

            json.put("orderId",genericOrderModel.getOrderId());
            json.put("documentNo",genericOrderModel.getOrderNo());
            json.put("bpId", genericOrderModel.getCustomerId());
            json.put("dateInvoiced",genericOrderModel.getDateInvoiced());

            Log.d("jsonString", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sets paymentType and, for non-credit sales, a payments array. With no payments, paymentType
     * stays "Credit" and no payments key is written. Otherwise it starts from the first payment's
     * mode and becomes "Mixed" when any later payment has a different mode. For example, [Cash,
     * Card] gives Mixed, [Credit] gives Credit with no payments array, [Cash] gives Cash, and
     * [Cash, Cash] becomes Mixed at the size check below.
     */
    private void preparePaymentJson(SalesRecordModel orderModel, JSONObject json) throws JSONException {
        List<PaymentModel> paymentModelList=orderModel.getPaymentModelList();
        String paymentType="Credit";
        if(paymentModelList!=null && paymentModelList.size()>0) {
            JSONArray array;
            // The emptiness check reads getPaymentModelList, while the mode scan and the array are
            // built from getPayments.
            paymentType=orderModel.getPayments().get(0).getPaymentMode();
            boolean isMixed=true;
            for (PaymentModel paymentModel:orderModel.getPayments()){
                if(!paymentType.equals(paymentModel.getPaymentMode()))
                    isMixed=false;
            }
            if(isMixed)
                paymentType=paymentType;
            else
                paymentType="Mixed";

            if(!paymentType.equals("Credit")){
                array=new JSONArray();
                for (PaymentModel paymentModel:orderModel.getPayments()){
                    // Credit entries are left out of the payments array, because they carry no
                    // tendered money. A mixed sale of Cash plus Credit sends only the cash
                    // payment, yet paymentType stays Mixed.
                    if(!paymentModel.getPaymentMode().equals("Credit")) {
                        JSONObject paymentJson = toJson(paymentModel);
                        array.put(paymentJson);
                    }
                }

                // Whenever more than one payment exists, paymentType is forced to Mixed, even if
                // every mode matched.
                paymentType=paymentModelList.size()>1?"Mixed":paymentType;
                json.put("payments", array);

            }
        }
        json.put("paymentType",paymentType);
    }

    @Override
    public JSONObject toJson(RecordModel stockTransCopy, List<StockTransferSubmitLines> lineItems) {
        JSONObject json = new JSONObject();
        try {
            Gson gson = CustomGsonBuilder.getGson();
            JSONArray array = new JSONArray();
            Type listType = new TypeToken<List<StockTransferSubmitLines>>() {
            }.getType();
            String jsonObj = gson.toJson(lineItems, listType);
            try {
                array = new JSONArray(jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json.put("requisitionNo", stockTransCopy.getStockTransferNumber());
            json.put("transferDate", stockTransCopy.getCreatedDate());
            // movementDate and documentNo are added only when the configured API provider is
            // VELDABEX_API. movementDate is formatted with CommonUtils.getDate, while
            // transferDate carries the raw created date.
            if (Preference.VELDABEX_API.equals(Preference.getApiServiceProvider())) {
                json.put("movementDate",CommonUtils.getDate(stockTransCopy.getCreatedDate()));
                json.put("documentNo", stockTransCopy.getStockTransferNumber());
            }
            json.put("fromWarehouseId", stockTransCopy.getFromWarehouseId());
            json.put("toWarehouseId", stockTransCopy.getToWarehouseId());
            json.put("dateFormat", CommonUtils.getDefaultDateFormat());
            json.put("lines", array);
        } catch (JSONException e) {
            e.printStackTrace();
            android.util.Log.d("TAG_WH_TRANSFER", "toJson: ");
        }
        return json;
    }

    @Override
    public JSONObject toJson(TerminalSettingsDto terminal) {
        JSONObject json = new JSONObject();
        try {

            json.put("terminalId", terminal.getTerminalId());
            json.put("warehouseId", terminal.getWarehouseId());
            json.put("returnWarehouseId", terminal.getReturnWarehouseId());
            json.put("cashBankAccountId", terminal.getCashBankAccountId());
            json.put("expenseCardBankAccountId", terminal.getExpenseCardBankAccountId());
            json.put("checkBankAccountId", terminal.getCheckBankAccountId());
            json.put("priceListId", terminal.getPriceListId());
            json.put("receiptCardBankAccountId", terminal.getReceiptCardBankAccountId());
            json.put("eftbankAccountId", terminal.getEFTBankAccountId());
            json.put("defaultUserId", terminal.getDefaultUserId());

            Log.d("jsonString", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }



}
