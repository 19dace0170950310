/*
 * Builds a report screen for one trip plan, with item-level tables for several groups of records,
 * each ending in a summed total row. The fragment's creation, its resume, its becoming visible and
 * a call to refreshView all run refreshData, which calls every section preparer in a fixed order.
 * Each preparer asks SalesRecord for matching records, joins their ids into a bracketed string,
 * loads item rows through SalesLines, appends a total row and passes the list to a table builder
 * that binds a SummeryAdapter to that section's RecyclerView. A section whose record query returns
 * nothing has its layout set to GONE. The shared noRecordFound flag is cleared by any section that
 * finds records, and afterwards it decides whether the overall no-record message shows.
 */
package com.lornevex.apps.shared.generic.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.SalesMode;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.ActivityReports;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.ItemViceReportModel;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.adapters.SummeryAdapter;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailedReportFragment extends Fragment
{
    /**
     * Reassigned by the sales, sales order and both exchange table builders, so after a refresh it
     * points at whichever of those ran last; the other table builders use local variables instead.
     */
    RecyclerView summeryRecyclerView;
    /**
     * The inflated report layout. Every findViewById in the refresh path goes through it, so no
     * refresh can run before onCreateView has set it.
     */
    View view;
    /**
     * Holds the item rows of the sales, sales order or exchange-sale section; each of those
     * preparers replaces it before use. The return, purchase, purchase return and charge preparers
     * declare a local list with the same name instead.
     */
    List<ItemViceReportModel> itemViceReportModels;
    /**
     * Exchange rows loaded with the true flag, kept apart from the sale rows so they get their own
     * table and their own total.
     */
    List<ItemViceReportModel> itemViceReturnReportModels;
    SalesRecord salesRecord;
    TextView textTotalSalesQty;
    private PieChart summeryChart;
    /**
     * Starts true and is set false by any preparer whose record query returns at least one record;
     * refreshData reads it after all sections have run to show or hide the no_record message.
     */
    boolean noRecordFound = true;
    ActivityReports activityReports;
    /**
     * Trip plan id passed to every record query. It is read from Preference only in onCreateView,
     * so a newly selected trip plan shows only once the view is created again.
     */
    int routeTripPlanId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activityReports = (ActivityReports) getActivity();
        view = inflater.inflate(R.layout.report_detailed, container, false);
        // Kept in a field because every section preparer queries through it on each refresh.
        salesRecord = new SalesRecord(getActivity());
        textTotalSalesQty = (TextView)view.findViewById(R.id.totalSalesQty);
        // Must be set before refreshData below, since every section query uses it.
        routeTripPlanId = Preference.getSelectedTripplan(0);
        // First load of all sections, so the returned view is already filled.
        refreshData();

        return view;
    }
    @Override
    public void onResume() {
        // Skips the reload while detached, since the preparers build SalesLines from getActivity.
        if(getActivity()!=null) {
            refreshData();
        }
        super.onResume();
    }
    /**
     * Runs all section preparers and then sets the overall empty message. The sales order layout
     * is first shown or hidden from the split preference, and prepareSalesOrderItemsSummery may
     * then hide it again when no order-only records exist.
     */
    private void refreshData() {
        if(Preference.isSplitSalesOrder()){
            LinearLayout sales_order_layout = (LinearLayout) view.findViewById(R.id.sales_order_layout);
            sales_order_layout.setVisibility(View.VISIBLE);
            prepareSalesOrderItemsSummery();
        }
        else{
            LinearLayout sales_order_layout = (LinearLayout) view.findViewById(R.id.sales_order_layout);
            sales_order_layout.setVisibility(View.GONE);
        }
        // Runs in both modes; in split mode it is limited to completed sales by the status it
        // passes.
        prepareSalesItemsSummery();
        prepareSalesExchangeOrderItemsSummery();
        prepareReturnItemsSummery();
        preparePurchaseItemsSummery();
        preparePurchaseReturnSummery();
        prepareChargeItemSummery();
        // By this point every preparer has had the chance to clear noRecordFound, so the message
        // covers all sections, charges included.
        TextView no_records = (TextView) view.findViewById(R.id.no_record);
        if(noRecordFound){
            no_records.setVisibility(View.VISIBLE);
        }else{
            no_records.setVisibility(View.GONE);

        }
    }

    /**
     * Queries records with flags true, true, false and no status, then fills
     * purchasereturn_summery_view with their item rows plus a total row. When the query is empty
     * it hides purchaseReturn_layout instead.
     */
    private void preparePurchaseReturnSummery() {
        BigDecimal totalQty = BigDecimal.ZERO;
        BigDecimal totalPrice = BigDecimal.ZERO;
        List<ItemViceReportModel> itemViceReportModels = new ArrayList<>();
        List<SalesRecordModel> salesRecordModels = salesRecord.getAllRecords(routeTripPlanId, true, true, false, null);
        if (salesRecordModels != null && salesRecordModels.size() > 0) {
            noRecordFound = false;
            // Records exist, so the purchase return empty message is hidden.
            managePurchaseReturnData(false);
            // Sized to the record list, so index i stays in range while the loop copies ids in
            // query order.
            int[] salesRecordArray = new int[salesRecordModels.size()];
            int i = 0;
            for (SalesRecordModel salesRecordModel : salesRecordModels) {
                salesRecordArray[i] = salesRecordModel.getId();
                i++;
            }

            SalesLines salesLines = new SalesLines(getActivity());

            // Arrays.toString gives the bracketed, comma-separated form; ids 4, 9 and 15 become
            // "[4, 9, 15]", the string passed on to getItemViceReport.
            String recordIds = Arrays.toString(salesRecordArray);
            itemViceReportModels = salesLines.getItemViceReport(recordIds);

            ItemViceReportModel total = new ItemViceReportModel();

            // BigDecimal addition keeps prices exact. For rows (qty 2, total 10.50) and (qty 3,
            // total 4.00), the TOTAL row gets qty 5 and total 14.50; with no rows it gets qty 0
            // and total 0.
            for (ItemViceReportModel itemViceReportModel : itemViceReportModels) {
                totalPrice = totalPrice.add(itemViceReportModel.getTotal());
                totalQty = totalQty.add(itemViceReportModel.getQty());
            }
            total.setItemName("TOTAL");
            total.setQty(totalQty);
            total.setTotal(totalPrice);
            // Appended last so the adapter draws the total as the final row of the table.
            itemViceReportModels.add(total);
            preparePurchaseReturnSummeryTable(itemViceReportModels);
        } else {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.purchaseReturn_layout);
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Keeps the base class's visibility state before reloading.
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the page becomes visible, so figures saved on another screen appear without
        // recreating the view; the getActivity check skips calls that arrive while detached.
        if (isVisibleToUser && getActivity()!=null)
        {
            refreshData();
        }
    }

    /**
     * Unlike the return and purchase sections, this one also checks the item list. If records
     * exist but they have no item rows, the table is still bound and the no_sales message becomes
     * visible.
     */
    private void prepareSalesItemsSummery() {
        itemViceReportModels = new ArrayList<>();
        String salesStatus = null;

        // In split mode, only records with the SALES_COMPLETE status name are requested, which
        // leaves SALES_ORDER_ONLY records to the sales order section; otherwise the status
        // argument is null.
        if(Preference.isSplitSalesOrder()) {
            salesStatus = SalesMode.SALES_COMPLETE.name();
        }

        List<SalesRecordModel> salesRecordModels = salesRecord.getAllRecords(routeTripPlanId,false, false, false, salesStatus);

        if (salesRecordModels != null && salesRecordModels.size() > 0) {
            noRecordFound = false;
            int[] salesRecordArray = new int[salesRecordModels.size()];
            int i = 0;
            for (SalesRecordModel salesRecordModel : salesRecordModels) {
                salesRecordArray[i] = salesRecordModel.getId();
                i++;
            }

         SalesLines salesLines = new SalesLines(getActivity());

            String recordIds = Arrays.toString(salesRecordArray);
            itemViceReportModels = salesLines.getItemViceReport(recordIds);

            BigDecimal totalQty = BigDecimal.ZERO;
            BigDecimal totalPrice = BigDecimal.ZERO;

            if (itemViceReportModels != null && itemViceReportModels.size() > 0) {

                // Hiding uses INVISIBLE, so the message's space stays in the layout.
                manageShowNoSalesData(false);

                for (ItemViceReportModel itemViceReportModel : itemViceReportModels) {
                    totalPrice = totalPrice.add(itemViceReportModel.getTotal());
                    totalQty = totalQty.add(itemViceReportModel.getQty());
                }
                ItemViceReportModel total = new ItemViceReportModel();
                total.setItemName("TOTAL");
                total.setQty(totalQty);
                total.setTotal(totalPrice);

                itemViceReportModels.add(total);
                prepareSalesSummeryTable(itemViceReportModels);
            } else {

                // Rebinding with the empty result replaces the adapter from any earlier refresh
                // while the message explains the empty table.
                manageShowNoSalesData(true);
                prepareSalesSummeryTable(itemViceReportModels);
            }
        } else {

            // Hides the whole sales section, its message included, when no records match.
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.sales_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Queries records with flags false, false, true and loads two row lists from the same id
     * string, one with false and one with true. Each list gets its own total row and its own
     * table. The exchange message is hidden when either list has rows; when records exist but both
     * lists are empty, neither table is rebound here.
     */
    private void prepareSalesExchangeOrderItemsSummery() {
        itemViceReportModels = new ArrayList<>();

        List<SalesRecordModel> salesRecordModels = salesRecord.getAllRecords(routeTripPlanId,false, false, true, null);

        if (salesRecordModels != null && salesRecordModels.size() > 0) {
            noRecordFound = false;
            int[] salesRecordArray = new int[salesRecordModels.size()];
            int i = 0;
            for (SalesRecordModel salesRecordModel : salesRecordModels) {
                salesRecordArray[i] = salesRecordModel.getId();
                i++;
            }

            SalesLines salesLines = new SalesLines(getActivity());

            String recordIds = Arrays.toString(salesRecordArray);
            itemViceReportModels = salesLines.getExchangeItemViseReport(recordIds,false);
            // Same ids as the line above, with the true flag, giving the rows shown in
            // Exchangereturn_summery_view.
            itemViceReturnReportModels = salesLines.getExchangeItemViseReport(recordIds,true);

            BigDecimal totalQty = BigDecimal.ZERO;
            BigDecimal totalPrice = BigDecimal.ZERO;


            if (itemViceReportModels != null && itemViceReportModels.size() > 0) {

                manageShowNoExchangeSalesData(false);

                for (ItemViceReportModel itemViceReportModel : itemViceReportModels) {
                    totalPrice = totalPrice.add(itemViceReportModel.getTotal());
                    totalQty = totalQty.add(itemViceReportModel.getQty());
                }
                ItemViceReportModel total = new ItemViceReportModel();
                // Labelled differently from "TOTAL" so that the last rows of the two exchange
                // tables can be told apart.
                total.setItemName("Sale Total");
                total.setQty(totalQty);
                total.setTotal(totalPrice);

                itemViceReportModels.add(total);
                prepareSalesExchangeOrderSummeryTable(itemViceReportModels);
            }

            if (itemViceReturnReportModels != null && itemViceReturnReportModels.size() > 0) {

                manageShowNoExchangeSalesData(false);

                BigDecimal totalQty1 = BigDecimal.ZERO;
                BigDecimal totalPrice1 = BigDecimal.ZERO;

                for (ItemViceReportModel itemViceReturnReportModel : itemViceReturnReportModels) {
                    totalPrice1 = totalPrice1.add(itemViceReturnReportModel.getTotal());
                    totalQty1 = totalQty1.add(itemViceReturnReportModel.getQty());
                }
                ItemViceReportModel total = new ItemViceReportModel();
                // The return-side counterpart of "Sale Total", summed from the second list only;
                // for return rows (qty 1, total 2.25) and (qty 4, total 6.00) it reads qty 5,
                // total 8.25.
                total.setItemName("Return Total");
                total.setQty(totalQty1);
                total.setTotal(totalPrice1);

                itemViceReturnReportModels.add(total);
                prepareReturnExchangeOrderSummeryTable(itemViceReturnReportModels);
            }
        } else {

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.sales_Exchanglayout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests records with the SALES_ORDER_ONLY status name and fills sales_order_summery_view
     * the same way the sales section fills its table. It toggles the same no_sales message as that
     * section, and prepareSalesItemsSummery runs afterwards and may override it.
     */
    private void prepareSalesOrderItemsSummery() {
        itemViceReportModels = new ArrayList<>();
        List<SalesRecordModel> salesRecordModels = salesRecord.getAllRecords(routeTripPlanId,false, false, false, SalesMode.SALES_ORDER_ONLY.name());
        if (salesRecordModels != null && salesRecordModels.size() > 0 ) {
            noRecordFound = false;
            int[] salesRecordArray = new int[salesRecordModels.size()];
            int i = 0;
            for (SalesRecordModel salesRecordModel : salesRecordModels) {
                salesRecordArray[i] = salesRecordModel.getId();
                i++;
            }
            SalesLines salesLines = new SalesLines(getActivity());

            String recordIds = Arrays.toString(salesRecordArray);
            itemViceReportModels = salesLines.getItemViceReport(recordIds);

            BigDecimal totalQty = BigDecimal.ZERO;
            BigDecimal totalPrice = BigDecimal.ZERO;


            if (itemViceReportModels != null && itemViceReportModels.size() > 0) {
                manageShowNoSalesData(false);
                for (ItemViceReportModel itemViceReportModel : itemViceReportModels) {
                    totalPrice = totalPrice.add(itemViceReportModel.getTotal());
                    totalQty = totalQty.add(itemViceReportModel.getQty());
                }
                ItemViceReportModel total = new ItemViceReportModel();
                total.setItemName("TOTAL");
                total.setQty(totalQty);
                total.setTotal(totalPrice);
                itemViceReportModels.add(total);
                prepareSalesOrderSummeryTable(itemViceReportModels);
            }
            else
            {
                manageShowNoSalesData(true);
                prepareSalesOrderSummeryTable(itemViceReportModels);
            }
        }
        else
        {
            // Hides the layout that refreshData has just made visible, because no order-only
            // records exist.
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.sales_order_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Queries records with flags true, false, false. Whenever records exist, the return table is
     * shown with a total row, even if no item rows come back, in which case the total reads zero.
     */
    private void prepareReturnItemsSummery ()
    {
        BigDecimal totalQty = BigDecimal.ZERO;
        BigDecimal totalPrice = BigDecimal.ZERO;
        List<ItemViceReportModel> itemViceReportModels = new ArrayList<>();
        List<SalesRecordModel> returnrecords = salesRecord.getAllRecords(routeTripPlanId,true, false, false, null);
        if (returnrecords != null && returnrecords.size() > 0)
        {
            noRecordFound=false;
            // Records exist, so the return empty message is hidden before the rows load.
            mangeNoReturnDataMessage(false);
            int[] returns = new int[returnrecords.size()];
            int i = 0;
            for (SalesRecordModel salesRecordModel : returnrecords)
            {
                returns[i] = salesRecordModel.getId();
                i++;
            }

            SalesLines salesLines =new SalesLines(getActivity());

            String recordIds1 = Arrays.toString(returns);
            itemViceReportModels=salesLines.getItemViceReport(recordIds1);

            ItemViceReportModel total = new ItemViceReportModel();
            for (ItemViceReportModel itemViceReportModel : itemViceReportModels)
            {
                totalPrice = totalPrice.add(itemViceReportModel.getTotal());
                totalQty = totalQty.add(itemViceReportModel.getQty());
            }
            total.setItemName("TOTAL");
            total.setQty(totalQty);
            total.setTotal(totalPrice);
            itemViceReportModels.add(total);
            prepareReturnsSummeryTable(itemViceReportModels);
        }
        else
        {
            LinearLayout layout= (LinearLayout)view.findViewById(R.id.salesReturn_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Queries records with flags false, true, false and follows the same steps as the return
     * section: ids to string, rows, a BigDecimal total row appended last, and
     * purchase_summery_view bound. When the query is empty it hides purchase_layout.
     */
    private void preparePurchaseItemsSummery ()
    {
        BigDecimal totalQty = BigDecimal.ZERO;
        BigDecimal totalPrice = BigDecimal.ZERO;
        List<ItemViceReportModel> itemViceReportModels = new ArrayList<>();
        List<SalesRecordModel> purchaserecord= salesRecord.getAllRecords(routeTripPlanId,false, true, false, null);
        if (purchaserecord  != null && purchaserecord .size() > 0)
        {
            noRecordFound=false;
            manageNoPurchaseData(false);
            int[] purchase = new int[purchaserecord.size()];
            int i = 0;
            for (SalesRecordModel salesRecordModel : purchaserecord)
            {
                purchase[i] = salesRecordModel.getId();
                i++;
            }

            SalesLines salesLines =new SalesLines(getActivity());

            String recordIds1 = Arrays.toString(purchase);
            itemViceReportModels=salesLines.getItemViceReport(recordIds1);

            ItemViceReportModel total = new ItemViceReportModel();
            for (ItemViceReportModel itemViceReportModel : itemViceReportModels)
            {
                totalPrice =totalPrice.add(itemViceReportModel.getTotal());
                totalQty   = totalQty.add(itemViceReportModel.getQty());
            }
            total.setItemName("TOTAL");
            total.setQty(totalQty);
            total.setTotal(totalPrice);
            itemViceReportModels.add(total);
            preparePurchaseSummeryTable(itemViceReportModels);
        }
        else
            {
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.purchase_layout);
                layout.setVisibility(View.GONE);
            }
    }

    /**
     * Uses getChargeRecords rather than getAllRecords, passing true and no status, and fills
     * charge_summary_view with the item rows plus a TOTAL row. When no charge records come back it
     * hides chrge_layout.
     */
    private void prepareChargeItemSummery() {
        BigDecimal totalQty = BigDecimal.ZERO;
        BigDecimal totalPrice = BigDecimal.ZERO;
        List<ItemViceReportModel> itemViceReportModels = new ArrayList<>();
        List<SalesRecordModel> chargerecord = salesRecord.getChargeRecords(routeTripPlanId, true, null);
        if (chargerecord != null && chargerecord.size() > 0) {
            noRecordFound = false;
            manageNoPurchaseData(false);
            int[] charge = new int[chargerecord.size()];
            int i = 0;
            for (SalesRecordModel salesRecordModel : chargerecord) {
                charge[i] = salesRecordModel.getId();
                i++;
            }

            SalesLines salesLines = new SalesLines(getActivity());

            // Same bracketed id string as the other sections, so charge lines are loaded through
            // the same getItemViceReport call.
            String recordIds1 = Arrays.toString(charge);
            itemViceReportModels = salesLines.getItemViceReport(recordIds1);

            ItemViceReportModel total = new ItemViceReportModel();
            for (ItemViceReportModel itemViceReportModel : itemViceReportModels) {
                totalPrice = totalPrice.add(itemViceReportModel.getTotal());
                totalQty = totalQty.add(itemViceReportModel.getQty());
            }
            total.setItemName("TOTAL");
            total.setQty(totalQty);
            total.setTotal(totalPrice);
            itemViceReportModels.add(total);
            prepareChargeseSummeryTable(itemViceReportModels);
        } else {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.chrge_layout);
            layout.setVisibility(View.GONE);
        }
    }

    public void prepareSummeryChart()
    {

        summeryChart = (PieChart) view.findViewById(R.id.summeryChart);
        summeryChart.setUsePercentValues(true);
        summeryChart.setDrawHoleEnabled(true);
        summeryChart.setHoleColorTransparent(true);
        summeryChart.setHoleRadius(50);
        summeryChart.setTransparentCircleRadius(10);
        summeryChart.setDescription("");
        summeryChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        summeryChart.setRotationEnabled(true);
        summeryChart.animateY(2000);
        summeryChart.setDrawSliceText(true);
        Legend legend = summeryChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        legend.setForm(Legend.LegendForm.CIRCLE);

        legend.setTextSize(15);
        legend.setEnabled(false);

    }

    private void prepareSummeryCahrtData(float[] values, String[] labels)
    {
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        for (int e = 0; e < values.length; e++) {
            yVals.add(new Entry(values[e], e));
        }
        ArrayList<String> xVals = new ArrayList<String>();
        for (int e = 0; e < labels.length; e++) {
            xVals.add(labels[e]);
        }

        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(4);
        dataSet.setSelectionShift(5);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
       data.setValueTextSize(10f);
       data.setValueTextColor(Color.BLACK);

        summeryChart.setData(data);

        // undo all highlights
        summeryChart.highlightValues(null);

        summeryChart.invalidate();
    }

    /**
     * Binds the given rows, total row included, to sales_order_summery_view with a vertical
     * LinearLayoutManager, the default animator and an ItemDecorator. Each call creates a new
     * SummeryAdapter that replaces the previous one, so the table shows only the latest list.
     */
    public void prepareSalesOrderSummeryTable(List<ItemViceReportModel> itemViceReportModels) {
        summeryRecyclerView = (RecyclerView) view.findViewById(R.id.sales_order_summery_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        summeryRecyclerView.setLayoutManager(mLayoutManager);
        summeryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        summeryRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));

        SummeryAdapter summeryAdapter = new SummeryAdapter(itemViceReportModels, getActivity(), null);
        summeryRecyclerView.setAdapter(summeryAdapter);
    }

    /**
     * Same binding as the sales order table, aimed at Exchange_summery_view; it receives the sale
     * rows ending in the "Sale Total" row.
     */
    public void prepareSalesExchangeOrderSummeryTable(List<ItemViceReportModel> itemViceReportModels) {
        summeryRecyclerView = (RecyclerView) view.findViewById(R.id.Exchange_summery_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        summeryRecyclerView.setLayoutManager(mLayoutManager);
        summeryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        summeryRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));

        SummeryAdapter summeryAdapter = new SummeryAdapter(itemViceReportModels, getActivity(), null);
        summeryRecyclerView.setAdapter(summeryAdapter);
    }

    /**
     * Same binding, aimed at Exchangereturn_summery_view, for the return-side exchange rows ending
     * in "Return Total".
     */
    public void prepareReturnExchangeOrderSummeryTable(List<ItemViceReportModel> itemViceReturnReportModels) {
        summeryRecyclerView = (RecyclerView) view.findViewById(R.id.Exchangereturn_summery_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        summeryRecyclerView.setLayoutManager(mLayoutManager);
        summeryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        summeryRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));

        SummeryAdapter summeryAdapter = new SummeryAdapter(itemViceReturnReportModels, getActivity(), null);
        summeryRecyclerView.setAdapter(summeryAdapter);
    }

    /**
     * Same binding, aimed at summery_view, for the sales section; it may receive a list with no
     * rows when records exist but have no lines.
     */
    public void prepareSalesSummeryTable(List<ItemViceReportModel> itemViceReportModels) {
        summeryRecyclerView = (RecyclerView) view.findViewById(R.id.summery_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        summeryRecyclerView.setLayoutManager(mLayoutManager);
        summeryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        summeryRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));

        SummeryAdapter summeryAdapter = new SummeryAdapter(itemViceReportModels, getActivity(), null);
        summeryRecyclerView.setAdapter(summeryAdapter);
    }
    
    /**
     * Same binding for return_summery_view, held in a local variable so the summeryRecyclerView
     * field is left unchanged.
     */
    public void prepareReturnsSummeryTable(List<ItemViceReportModel> itemViceReportModels){
        RecyclerView returns_summery_view = (RecyclerView) view.findViewById(R.id.return_summery_view);
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(getActivity());
        returns_summery_view.setLayoutManager(mLayoutManagers);
        returns_summery_view.setItemAnimator(new DefaultItemAnimator());
        returns_summery_view.addItemDecoration(new ItemDecorator(getActivity()));

        SummeryAdapter summeryAdapter = new SummeryAdapter(itemViceReportModels, getActivity(), null);
        returns_summery_view.setAdapter(summeryAdapter);

    }

    /**
     * Same binding for purchase_summery_view, also kept local rather than in the shared field.
     */
    public void preparePurchaseSummeryTable(List<ItemViceReportModel> itemViceReportModels){
        RecyclerView purchase_summery_view = (RecyclerView) view.findViewById(R.id.purchase_summery_view);
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(getActivity());
        purchase_summery_view.setLayoutManager(mLayoutManagers);
        purchase_summery_view.setItemAnimator(new DefaultItemAnimator());
        purchase_summery_view.addItemDecoration(new ItemDecorator(getActivity()));

        SummeryAdapter summeryAdapter = new SummeryAdapter(itemViceReportModels, getActivity(), null);
        purchase_summery_view.setAdapter(summeryAdapter);

    }

    /**
     * Same binding for charge_summary_view, kept local like the return and purchase tables.
     */
    public void prepareChargeseSummeryTable(List<ItemViceReportModel> itemViceReportModels){
        RecyclerView charge_summary_view = (RecyclerView) view.findViewById(R.id.charge_summary_view);
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(getActivity());
        charge_summary_view.setLayoutManager(mLayoutManagers);
        charge_summary_view.setItemAnimator(new DefaultItemAnimator());
        charge_summary_view.addItemDecoration(new ItemDecorator(getActivity()));

        SummeryAdapter summeryAdapter = new SummeryAdapter(itemViceReportModels, getActivity(), null);
        charge_summary_view.setAdapter(summeryAdapter);

    }

    /**
     * Same binding for purchasereturn_summery_view; the local variable shares its name with the
     * purchase builder's but refers to a different view.
     */
    public void preparePurchaseReturnSummeryTable(List<ItemViceReportModel> itemViceReportModels){
        RecyclerView purchase_summery_view = (RecyclerView) view.findViewById(R.id.purchasereturn_summery_view);
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(getActivity());
        purchase_summery_view.setLayoutManager(mLayoutManagers);
        purchase_summery_view.setItemAnimator(new DefaultItemAnimator());
        purchase_summery_view.addItemDecoration(new ItemDecorator(getActivity()));

        SummeryAdapter summeryAdapter = new SummeryAdapter(itemViceReportModels, getActivity(), null);
        purchase_summery_view.setAdapter(summeryAdapter);

    }

    //----------------------Manage Views--------------------------//

    private void mangeNoReturnDataMessage(boolean show){
        // Shows or hides the no_returndata message. Hiding uses INVISIBLE, not GONE, so the
        // message keeps its space and the table below does not shift.
        TextView no_returndata = (TextView)view.findViewById(R.id.no_returndata);
        if(show){
            no_returndata.setVisibility(View.VISIBLE);
        }else{
            no_returndata.setVisibility(View.INVISIBLE);
        }
    }

    private void manageNoPurchaseData(boolean show){
        // Same toggle for no_purchasedata; both the purchase and charge preparers call it with
        // false when they find records.
        TextView no_purchasedata= (TextView)view.findViewById(R.id.no_purchasedata);
        if(show){
            no_purchasedata.setVisibility(View.VISIBLE);
        }else{
            no_purchasedata.setVisibility(View.INVISIBLE);
        }
    }
    private void manageShowNoSalesData(boolean show){
        // Same toggle for no_sales, which both the sales and sales order sections use; the last
        // call in a refresh decides what shows.
        TextView sales = (TextView)view.findViewById(R.id.no_sales);
        if(show){
            sales.setVisibility(View.VISIBLE);
        }else{
            sales.setVisibility(View.INVISIBLE);
        }
    }

    private void manageShowNoExchangeSalesData(boolean show){
        // Same toggle for no_salesExchange, called with false when either exchange list has rows.
        TextView sales = (TextView)view.findViewById(R.id.no_salesExchange);
        if(show){
            sales.setVisibility(View.VISIBLE);
        }else{
            sales.setVisibility(View.INVISIBLE);
        }
    }

    private void managePurchaseReturnData(boolean show){
        // Same toggle for no_purchasereturndata, hidden as soon as purchase return records are
        // found.
        TextView purchasereturn = (TextView)view.findViewById(R.id.no_purchasereturndata);
        if(show){
            purchasereturn.setVisibility(View.VISIBLE);
        }else{
            purchasereturn.setVisibility(View.INVISIBLE);
        }
    }

    //-------------------------------------------------------------//


    public void refreshView() {
        // Public entry point for the same reload that onResume performs, but without the
        // getActivity check, so it needs a created view and an attached activity.
        refreshData();
    }

}
