/*
 * Shows the host reports activity's payment breakdown for its trip plan as a pie chart, along with
 * a total amount. View creation, resume and becoming visible all call refreshData. That method
 * looks up the views, configures the chart and queries payments through the activity. It then
 * builds one label and one float per summary row and hands both arrays to the chart data builder.
 * The fragment must be hosted by ActivityReports, and view and activityReports must be set before
 * a refresh runs.
 */
package com.lornevex.apps.shared.generic.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class ExpenseFragment extends Fragment {
    PieChart expenseChart;
    View view;
    TextView textTotalExpense;
    ActivityReports activityReports;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.report_expense, container, false);
        // The cast fixes the host type, because the refresh reads payments and tripplanID from
        // this activity.
        activityReports = (ActivityReports) getActivity();
        refreshData();
        return view;
    }

    @Override
    public void onResume() {
        // Refreshing on resume picks up payments changed while the fragment was away, and it runs
        // before super.onResume.
        if (getActivity() != null)
            refreshData();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null)
                refreshData();
        }
    }

    private void refreshData() {
        prepareExpenseSummery();
    }

    private void prepareExpenseSummery() {
        // Views are looked up on every refresh, so the fields follow the currently inflated
        // layout.
        textTotalExpense = (TextView) view.findViewById(R.id.totalExpense);
        // The chart is configured before its data is set, which also restarts the Y animation on
        // each refresh.
        prepareExpenseChart();
        List<PaymentSummeryModel> summery = activityReports.payments.getExpenseReport(activityReports.tripplanID);
        // The total comes from a separate sum query rather than from adding up the rows below.
        BigDecimal total = activityReports.payments.getSumofPayments(activityReports.tripplanID);
        textTotalExpense.setText(CommonUtils.setCurrencyScale(total).toString());
        // Both arrays are sized to the row count, and each row fills exactly one slot at index
        // count.
        String[] labels = new String[summery.size()];
        float[] amount = new float[summery.size()];
        int count = 0;
        for (PaymentSummeryModel report : summery) {
            if (report.getPaymentType() != null) {
                // For example, type Cash, mode Card and amount 12.50 give the label
                // "Cash(Card):12.50".
                labels[count] = report.getPaymentType() + "(" + report.getPaymentMode() + ")" + ":" + report.getAmount().toString();
            } else {
                // Rows without a payment type are labelled like "unknown-40.00".
                labels[count] = "unknown" + "-" + report.getAmount().toString();
            }
            // The BigDecimal goes through its string form to a float, so very large or very
            // precise amounts lose digits.
            amount[count] = new Float(report.getAmount().toString());
            count++;

        }
        prepareExpenseCahrtData(amount, labels);
    }

    private void prepareExpenseCahrtData(float[] data, String[] labels) {
        ArrayList<Entry> yVals = new ArrayList<>();

        // Each entry's x index i pairs value i with label i in xVals.
        for (int i = 0; i < data.length; i++)
            yVals.add(new Entry(data[i], i));

        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < labels.length; i++)
            xVals.add(labels[i]);


        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(4f);
        dataSet.setSelectionShift(5f);

        // The colour list joins several library palettes plus holo blue, and slices take colours
        // from it in order.
        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        PieData pieData = new PieData(xVals, dataSet);
        // With percent values enabled on the chart, slices of 25 and 75 display as 25% and 75%.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.BLACK);

        expenseChart.setData(pieData);

        // undo all highlights
        expenseChart.highlightValues(null);
        expenseChart.invalidate();
    }

    public void prepareExpenseChart() {
        expenseChart = (PieChart) view.findViewById(R.id.expenseChart);
        expenseChart.setUsePercentValues(true);
        expenseChart.setDrawHoleEnabled(true);
        expenseChart.setHoleColorTransparent(true);
        expenseChart.setHoleRadius(50f);

        expenseChart.setTransparentCircleRadius(50f);

        expenseChart.setRotationAngle(0);

        expenseChart.setRotationEnabled(true);
        expenseChart.setDescription("");
        expenseChart.setDrawSliceText(true);
        Legend l = expenseChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(16f);
        expenseChart.animateY(2000);
        expenseChart.setDrawSliceText(true);
        // With the legend hidden, slice text is the only place the labels appear.
        l.setEnabled(false);
    }
}
