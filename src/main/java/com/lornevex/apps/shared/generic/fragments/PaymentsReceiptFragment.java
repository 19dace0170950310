/*
 * Shows two pie charts for the host ActivityReports' trip plan: one for payments and one for
 * receipts, each with a total amount in a text view. Rows and totals come from
 * activityReports.payments, keyed by activityReports.tripplanID. refreshData runs the payment pass
 * and then the receipt pass. Each pass sets up its chart, turns the report rows into matching
 * label and value arrays, and hands them to that chart's data method. Refreshes happen when the
 * view is created, on resume, and when the fragment becomes visible, and every chart and text
 * lookup goes through the view inflated in onCreateView.
 */
package com.lornevex.apps.shared.generic.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.ActivityReports;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentsReceiptFragment extends Fragment
{
    TextView textTotalPayments;
    TextView textTotalReceipt;
    /**
     * Host activity, cast in onCreateView. It supplies the payments accessor and the trip plan id
     * for every query.
     */
    ActivityReports activityReports;
    /**
     * Root layout inflated in onCreateView. Each refresh looks up the charts through it again.
     */
    View view;
    PieChart paymentChart, receiptChart, expenseChart;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.report_paymentsnreceipt, container, false);
        textTotalPayments = view.findViewById(R.id.totalPaymentAmount);
        textTotalReceipt = view.findViewById(R.id.totalReceiptAmount);
        // The cast throws ClassCastException under any other host activity.
        activityReports = (ActivityReports) getActivity();
        // Loads the data while the view is being built, so the charts are filled before the first
        // onResume.
        refreshData();
        return view;
    }

    @Override
    public void onResume()
    {
        // Reloads only while attached, because the queries go through the host activity.
        if (getActivity() != null)
            refreshData();
        super.onResume();
    }

    private void refreshData()
    {
        preparePaymentSummery(true);
        preparePaymentSummery(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager-style containers call this when the page becomes current, so the data is reloaded
        // each time the tab is shown.
        if (isVisibleToUser && getActivity() != null)
            refreshData();
    }

    public void preparePaymentChart()
    {
        // pie chart settings
        paymentChart = view.findViewById(R.id.paymentchart);
        // Slices show each value's share of the total; the PercentFormatter set in the data
        // methods adds the percent sign.
        paymentChart.setUsePercentValues(true);
        paymentChart.setDrawHoleEnabled(true);
        paymentChart.setHoleColorTransparent(true);
        // The hole and the transparent circle get the same radius, so no translucent ring is drawn
        // around the hole.
        paymentChart.setHoleRadius(50f);
        paymentChart.setTransparentCircleRadius(50f);
        paymentChart.setRotationAngle(0);
        paymentChart.setRotationEnabled(true);
        paymentChart.setDescription("");
        paymentChart.setDrawSliceText(true);
        Legend l = paymentChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(15f);


        // Animates slices along the Y axis over 2000 ms.
        paymentChart.animateY(2000);
        // The legend is turned off after being set up, so its position, form and text size have no
        // visible effect until it is enabled again.
        l.setEnabled(false);
    }

    //Show Payments Summery
    private void preparePaymentSummery(boolean showPayment) {
// Payment Summery report
// ===============================================================
        List<PaymentSummeryModel> paymentList = new ArrayList<>();
        // Placeholder only: both branches below replace it with the query result.
        BigDecimal totalAmt = BigDecimal.ZERO;

        if (showPayment) {
            paymentList = activityReports.payments.getPaymentReport(activityReports.tripplanID);
            totalAmt = activityReports.payments.getSumofPayments(activityReports.tripplanID);
            // The payments total is shown as an absolute value, so a negative sum appears without
            // its sign; the receipt total below keeps its sign.
            textTotalPayments.setText(CommonUtils.setCurrencyScale(totalAmt.abs()).toString());
            // Sets up the chart before its data is built; the data is attached at the end of this
            // method.
            preparePaymentChart();
        } else {
            paymentList = activityReports.payments.getReceiptReport(activityReports.tripplanID);
            totalAmt = activityReports.payments.getSumofReceipt(activityReports.tripplanID);
            textTotalReceipt.setText(CommonUtils.setCurrencyScale(totalAmt).toString());
            prepareReceiptChart();
        }

        String xValues[] = null;
        float yValues[] = null;
        // Both arrays are sized to the row count, and the shared index i keeps each label at the
        // same position as its value. An empty report gives zero-length arrays and a chart with no
        // slices.
        xValues = new String[paymentList.size()];

        yValues = new float[paymentList.size()];
        int i = 0;
        for (PaymentSummeryModel model : paymentList)
        {
            if (model.getPaymentType() != null) {
                // For example, type "Fuel", mode "Cash" and amount 120.50 give the label
                // "Fuel(Cash):120.50".
                xValues[i] = new StringBuilder()
                        .append(model.getPaymentType())
                        .append("(")
                        .append(model.getPaymentMode())
                        .append(")").append(":")
                        .append(model.getAmount().toString()).toString();

            } else {

                // Rows without a type omit the mode, so amount 120.50 gives "unknown-120.50".
                xValues[i] = new StringBuilder()
                        .append("unknown")
                        .append("-")
                        .append(model.getAmount().toString()).toString();

            }
            // The chart value is parsed from the amount's text into a float. Text that is not
            // numeric throws NumberFormatException.
            yValues[i] = new Float(model.getAmount().toString());
            i++;
        }

        if (showPayment)
            preparePaymentCahrtData(yValues, xValues);
        else
            prepareReceiptCahrtData(yValues, xValues);


    }


    /**
     * Uses the same settings as preparePaymentChart, applied to the receipt chart.
     */
    public void prepareReceiptChart() {
        // pie chart settings
        receiptChart = view.findViewById(R.id.receiptChart);
        receiptChart.setUsePercentValues(true);
        // draw pie chart hole
        receiptChart.setDrawHoleEnabled(true);
        receiptChart.setHoleColorTransparent(true);
        // set chart hole radius
        receiptChart.setHoleRadius(50f);
        receiptChart.setTransparentCircleRadius(50f);
        // set default rotation angle to 0
        receiptChart.setRotationAngle(0);
        receiptChart.setRotationEnabled(true);
        receiptChart.setDescription("");
        receiptChart.setDrawSliceText(true);

        Legend l = receiptChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(15f);


        receiptChart.animateY(2000);
        l.setEnabled(false);

    }

    private void prepareReceiptCahrtData(float[] yValues, String[] xValues) {

        // pie chart data entries
        ArrayList<Entry> yEntrys1 = new ArrayList<>();
        for (int i = 0; i < yValues.length; i++)
        {
            // The second Entry argument is the x index, which links each value to the label at the
            // same position in xEntrys1.
            yEntrys1.add(new Entry(yValues[i], i));
        }

        // x values for pie chart
        ArrayList<String> xEntrys1 = new ArrayList<>();
        for (int i = 0; i < xValues.length; i++)
        {
            xEntrys1.add(xValues[i]);
        }

        PieDataSet pieDataSet = new PieDataSet(yEntrys1, "");

        pieDataSet.setSliceSpace(4);
        pieDataSet.setSelectionShift(5);

        // Joins several library palettes plus holo blue into one list. The data set cycles through
        // it when there are more slices than colours.
        ArrayList<Integer> colorList = new ArrayList<>();
        for (int i : ColorTemplate.JOYFUL_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.LIBERTY_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.PASTEL_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.COLORFUL_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.VORDIPLOM_COLORS)
            colorList.add(i);

        colorList.add(ColorTemplate.getHoloBlue());

        pieDataSet.setColors(colorList);


        // instantiate pie data object now
        PieData pieData = new PieData(xEntrys1, pieDataSet);
        // Combined with setUsePercentValues, each slice shows its share, e.g. 30 out of a total of
        // 120 is drawn as 25 %.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10);
        pieData.setValueTextColor(Color.BLACK);

        receiptChart.setData(pieData);

        // undo all highlights
        receiptChart.highlightValues(null);
        receiptChart.invalidate();
    }

    /**
     * Identical to the receipt version, including the colour order, but it fills paymentChart.
     */
    private void preparePaymentCahrtData(float[] yValues, String[] xValues) {

        // pie chart data entries
        ArrayList<Entry> yEntrys1 = new ArrayList<>();
        for (int i = 0; i < yValues.length; i++)
        {
            yEntrys1.add(new Entry(yValues[i], i));
        }

        // x values for pie chart
        ArrayList<String> xEntrys1 = new ArrayList<>();
        for (int i = 0; i < xValues.length; i++)
        {
            xEntrys1.add(xValues[i]);
        }

        PieDataSet pieDataSet = new PieDataSet(yEntrys1, "");

        pieDataSet.setSliceSpace(4);
        pieDataSet.setSelectionShift(5);

        ArrayList<Integer> colorList = new ArrayList<>();
        for (int i : ColorTemplate.JOYFUL_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.LIBERTY_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.PASTEL_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.COLORFUL_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.VORDIPLOM_COLORS)
            colorList.add(i);

        colorList.add(ColorTemplate.getHoloBlue());

        pieDataSet.setColors(colorList);

        PieData pieData = new PieData(xEntrys1, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10);
        pieData.setValueTextColor(Color.BLACK);

        paymentChart.setData(pieData);
        paymentChart.highlightValues(null);
        paymentChart.invalidate();
    }


}
