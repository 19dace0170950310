/*
 * Turns app models into org.json JSONObject payloads and is obtained from
 * AbstractSyncManagerFactory.getFormatter. Most methods are toJson overloads, chosen at compile
 * time by the declared argument types. A model that needs more than one JSON shape gets separately
 * named methods instead.
 */
package com.ixvetia.core;

import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.DocInfoDto;
import com.lornevex.apps.shared.generic.models.DocSetDto;
import com.lornevex.apps.shared.generic.models.ExpenseReportModel;
import com.lornevex.apps.shared.generic.models.GpsModel;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.PurchaseSettingsModel;
import com.lornevex.apps.shared.generic.models.RouteLocationModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.models.TerminalSettingsDto;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.models.VisitModel;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;
import com.lornevex.apps.shared.stocktransfer.model.StockTransferSubmitLines;

import java.util.List;

import org.json.JSONObject;

public interface IJsonFormatter {
    /**
     * Builds a route payload from the route plus its locations; toRouteJsonTripasRoute builds one
     * from the route alone.
     */
    JSONObject toRouteJson(RouteModel mainRoute, List<RouteLocationModel> locationModels);

    JSONObject toRouteJsonTripasRoute(RouteModel route);

    /**
     * Many toJson overloads take one reference argument, so a bare null is ambiguous and needs a
     * cast to pick the overload.
     */
    JSONObject toJson(CategoryModel cat);

    JSONObject toJson(ProductModel product);

    JSONObject toJson(CustomerModel customerModel, int user);

    JSONObject toJson(ProductPrice product);

    /**
     * Five settings objects go into one call and come back as a single payload.
     */
    JSONObject toJson(SettingsModel settingsModel, IconSettingsModel iconSettingsModel, SalesSettingsModel salesSettingsModel, PurchaseSettingsModel purchaseSettingsModel, CommonSettings commonSettings);

    JSONObject toJson(BankTransferDto bankTransferDto);

    JSONObject toJson(GpsModel gpsModel);

    JSONObject toJson(TaskListModel taskListModel);

    /**
     * SalesRecordModel has four methods (toJsonCR, toJsonP, toJsonPR and toJson) because Java
     * cannot overload on the same parameter type. The name picks the output shape.
     */
    JSONObject toJsonCR(SalesRecordModel salesRecordModel);

    JSONObject toJsonP(SalesRecordModel salesRecordModel);

    JSONObject toJsonPR(SalesRecordModel salesRecordModel);

    JSONObject toJsonTripPlan(TripplanModel tripplanModel);

    JSONObject toJson(PaymentModel paymentsModel);

    JSONObject toJson(DocInfoDto docInfoDto);

    JSONObject toJson(SalesRecordModel salesRecordModel);

    /**
     * The stock transfer record and its lines are formatted in one call. The ShipmentsModel
     * overload follows the same header-plus-lines pattern.
     */
    JSONObject toJson(RecordModel freeTransferModel, List<StockTransferSubmitLines> salesRecordLine);

    JSONObject toJson(DocSetDto docSetOrder);

    JSONObject toJson(TerminalSettingsDto terminalSettingsDto);

    JSONObject toJson(ShipmentsModel shipmentsModel, List<ShipmentLinesModel> shipmentLinesModels);

    JSONObject toJson(OrderModel order);

    JSONObject toJson(VisitModel visit);

    /**
     * Expense reports use their own method name rather than a toJson overload.
     */
    JSONObject toExpenseJson(ExpenseReportModel expenseReportModel);
}
