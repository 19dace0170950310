/*
 * Shows the total sales amount and a pie chart of sales grouped by payment mode for one trip plan.
 * The trip plan id is read from preferences when the view is created. refreshData calls
 * prepareSalesSummery, which sets up the chart, queries SalesRecord for the grouped totals and the
 * overall sum, labels each group, and passes matching arrays to prepareSaelsCahrtData. Refreshes
 * run on view creation, on resume and when the fragment becomes visible. tripId is read only in
 * onCreateView, so a later change to the selected trip plan appears only after the view is created
 * again.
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
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.reportModel.SalesReportModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalesReportFragment extends Fragment
{


    View view;
    private PieChart salesChart;
    TextView textTotalSalesAmount;
    ActivityReports activityReports;
    SalesRecord salesRecord;
    /**
     * Read once in onCreateView and used by both queries.
     */
    int tripId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The cast throws ClassCastException under any other host activity.
        activityReports = (ActivityReports) getActivity();
        view = inflater.inflate(R.layout.report_sales, container, false);
        // One SalesRecord per created view, reused by every refresh.
        salesRecord = new SalesRecord(getActivity());
        textTotalSalesAmount = view.findViewById(R.id.totalSalesAmount);
        tripId = Preference.getSelectedTripplan(0);
        refreshData();
        return view;
    }

    @Override
    public void onResume()
    {
        // Reloads only while attached to an activity.
        if (getActivity() != null)
            refreshData();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes when this page becomes the visible one in its container.
        if (isVisibleToUser && getActivity() != null)
            refreshData();
    }

    private void refreshData()
    {
        prepareSalesSummery();
    }

    //Show sales summery
    private void prepareSalesSummery()
    {
        // Sets up the chart before querying, so the data set below lands on a configured chart.
        prepareSalesChart();

        List<SalesReportModel> salesReportList = new ArrayList<>();
        // Groups the trip's sales by "paymentMode". The two false flags are passed the same way to
        // getSumOf below.
        salesReportList = salesRecord.getTotalSalesByGroup(tripId, false, false, "paymentMode");
        BigDecimal totalAmt = this.salesRecord.getSumOf(this.tripId, false, false);

        textTotalSalesAmount.setText(CommonUtils.setCurrencyScale(totalAmt).toString());

        // chart  preparation
        String xValues[] = null;
        float yValues[] = null;
        // Arrays are sized to the group count and share index i, so each label lines up with its
        // value. No groups gives an empty chart.
        xValues = new String[salesReportList.size()];

        yValues = new float[salesReportList.size()];
        int i = 0;
        for (SalesReportModel model : salesReportList)
        {
            if (model.getPaymentType() != null)
            {
                // For example, type "Card" with amount 250.00 gives the label "Card:250.00".
                xValues[i] = new StringBuilder()
                        .append(model.getPaymentType())
                        .append(":")
                        .append(model.getAmount().toString()).toString();

            } else
            {
                // A group with no type gets a label such as "unknown-250.00".
                xValues[i] = new StringBuilder()
                        .append("unknown")
                        .append("-")
                        .append(model.getAmount()
                                .toString()).toString();

            }
            // Parses the amount's text into a float for the chart; text that is not numeric throws
            // NumberFormatException.
            yValues[i] = new Float(model.getAmount().toString());
            i++;
        }
        prepareSaelsCahrtData(yValues, xValues);
    }
    public void prepareSalesChart()
    {
        // pie chart settings
        salesChart = (PieChart) view.findViewById(R.id.Saleschart);
        // Slices show percentages of the total; the PercentFormatter set on the data adds the
        // percent sign.
        salesChart.setUsePercentValues(true);
        // draw pie chart hole
        salesChart.setDrawHoleEnabled(true);
        salesChart.setHoleColorTransparent(true);
        // set chart hole radius
        salesChart.setHoleRadius(50f);
        // The hole and the transparent circle share a radius, so no translucent ring is drawn
        // around the hole.
        salesChart.setTransparentCircleRadius(50f);
        salesChart.setDescription("");
        // set default rotation angle to 0
        salesChart.setRotationAngle(0);
        salesChart.setRotationEnabled(true);
        salesChart.animateY(2000);
        salesChart.setDrawSliceText(true);


        Legend l = salesChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(15f);
        // The legend is disabled after being set up, so its position, form and size have no
        // visible effect.
        l.setEnabled(false);
    }
    private void prepareSaelsCahrtData(float[] yValues, String[] xValues)
    {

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

        for (int i = 0; i < xValues.length; i++) {
            xEntrys1.add(xValues[i]);
        }

        PieDataSet pieDataSet = new PieDataSet(yEntrys1, "");

        pieDataSet.setSliceSpace(4);
        pieDataSet.setSelectionShift(5);

        ArrayList<Integer> colorList = new ArrayList<>();

        // The palettes start with LIBERTY and end with JOYFUL, so slices here get different
        // colours from the payment and receipt charts. The data set cycles through the list when
        // there are more slices than colours.
        for (int i : ColorTemplate.LIBERTY_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.PASTEL_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.COLORFUL_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.VORDIPLOM_COLORS)
            colorList.add(i);

        for (int i : ColorTemplate.JOYFUL_COLORS)
            colorList.add(i);

        colorList.add(ColorTemplate.getHoloBlue());

        pieDataSet.setColors(colorList);


        // instantiate pie data object now
        PieData pieData = new PieData(xEntrys1, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10);
        pieData.setValueTextColor(Color.BLACK);

        salesChart.setData(pieData);

        // undo all highlights
        salesChart.highlightValues(null);
        salesChart.invalidate();
    }

}
