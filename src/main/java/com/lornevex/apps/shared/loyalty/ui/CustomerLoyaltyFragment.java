/*
 * Shows a customer's loyalty record and its rewards inside the checkout screen, and returns the
 * reward the cashier picks. onCreateView takes the host CheckoutActivity, builds the DAOs, reads
 * the customer id, wires the views and then calls refreshView. refreshView reads the stored
 * record, marks each reward of its loyalty type as redeemed or eligible, and hands the list to a
 * LoyaltyRewardsAdapter. The refresh button downloads fresh details before reading again. Choosing
 * a reward sets the activity's result and finishes it.
 */
package com.lornevex.apps.shared.loyalty.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.loyalty.db.CustomerLoyaltyRecordDao;
import com.lornevex.apps.shared.loyalty.db.LoyaltyRewardDao;
import com.lornevex.apps.shared.loyalty.model.CustomerLoyaltyRecord;
import com.lornevex.apps.shared.loyalty.model.LoyaltyReward;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;

import java.util.List;

public class CustomerLoyaltyFragment extends Fragment implements View.OnClickListener, AdapterActionCallback {

  private final String TAG = "CustomerLoyalty";

  public static int NO_RECORD;
  private RecyclerView rewardListView;
  CheckoutActivity activity;
  View rootView;
  CustomerLoyaltyRecordDao customerLoyaltyRecordDao;
  private TextView textLoyaltyType;
  private TextView textLoyaltyPoints;
  private TextView labelLoyaltyRewards;
  private Button btnRefresh;
  private View detailsPanel;
  /**
   * Result of the latest lookup in refreshView; null when nothing is stored for bpID, and then the
   * details panel is hidden.
   */
  private CustomerLoyaltyRecord customerLoyaltyRecord;
  private LoyaltyRewardDao loyaltyRewardDao;
  private View loyaltyDetailLayout;
  /**
   * Customer id read from the checkout activity once in onCreateView; every refreshView lookup
   * uses it.
   */
  int bpID;

  /**
   * Flipped on each tap of the root view, and each tap also triggers a refresh.
   */
  private boolean showDetails;
  private SalesLines salesLinesDao;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // inflating loyalty summary layout
    rootView = inflater.inflate(R.layout.loyalty_summary_view, container, false);
    setHasOptionsMenu(true);

    // The host must be a CheckoutActivity, or this cast throws ClassCastException.
    activity = (CheckoutActivity) getActivity();
    // initializing database
    initDb();
    // Obtain bp id from the checkout activity
    bpID = activity.getBpId();

    // Initialize ui components
    initUi();

    // refresh ui view with loyalty data
    refreshView();

    return rootView;
  }

  /**
   * Each DAO takes the activity as its context, so this must run after activity is assigned and
   * before any refreshView.
   */
  public void initDb() {
    customerLoyaltyRecordDao = new CustomerLoyaltyRecordDao(activity);
    salesLinesDao = new SalesLines(activity);
    loyaltyRewardDao = new LoyaltyRewardDao(activity);
  }

  public void initUi() {

    rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showDetails = !showDetails;
        refreshView();
      }
    });

    textLoyaltyType = (TextView) rootView.findViewById(R.id.text_loyalty_type);
    textLoyaltyPoints = (TextView) rootView.findViewById(R.id.text_loyalty_points);
    labelLoyaltyRewards = (TextView) rootView.findViewById(R.id.label_loyalty_rewards);
    btnRefresh = (Button) rootView.findViewById(R.id.btn_refresh);
    btnRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Download the latest loyalty details for the customer, then refresh
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        // Both callbacks close the dialog and read the local record again, so after a failed
        // download the view still shows whatever data was already stored.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomerLoyaltyDetails(activity, activity.bpId, new OnCompleteCallback() {
          @Override
          public void onError(Exception e) {
            progress.dismiss();
            ErrorMsg.showError(activity, e, "loyalty");
            refreshView();
          }

          @Override
          public void onComplete() {
            progress.dismiss();
            refreshView();
          }
        });
      }
    });
    // refreshView shows this panel when a record exists and hides it otherwise.
    loyaltyDetailLayout = rootView.findViewById(R.id.detailsPanel);

    rewardListView = (RecyclerView) rootView.findViewById(R.id.reward_list);
    RecyclerView.LayoutManager mLayoutManager;
    mLayoutManager = new LinearLayoutManager(activity);
    rewardListView.setLayoutManager(mLayoutManager);
    rewardListView.setItemAnimator(new DefaultItemAnimator());

    // refreshView relies on every view field above, so this call must stay after they are
    // assigned.
    refreshView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true for every menu item, marking it handled without doing anything.
    return true;
  }

  public void refreshView() {
    // Before onCreateView assigns activity, a refresh does nothing.
    if (activity == null) {
      return;
    }
    customerLoyaltyRecord = customerLoyaltyRecordDao.get(bpID);
    if (customerLoyaltyRecord != null) {
      loyaltyDetailLayout.setVisibility(View.VISIBLE);
      textLoyaltyType.setText(customerLoyaltyRecord.getName());
      textLoyaltyPoints.setText(CommonUtils.padBigDecimal(customerLoyaltyRecord.getTotalPoints(),0));

      // A type id of zero or below loads no reward list, and the adapter set earlier stays in
      // place.
      if (customerLoyaltyRecord.getLoyaltyTypeId() <= 0) {
        labelLoyaltyRewards.setText("No rewards");
      } else {
        List<LoyaltyReward> loyaltyRewards = loyaltyRewardDao.getOfType(customerLoyaltyRecord.getLoyaltyTypeId());

        // Check redeemed rewards
        Payments paymentsDao = new Payments(activity);

        // Check eligibility against invoice total and points
        for (LoyaltyReward reward: loyaltyRewards) {
          // Redeemed is checked against the checkout's current record id, so it is per
          // transaction.
          reward.setRedeemed(paymentsDao.isLoyaltyRedeemed(activity.recordId, reward.getLoyaltyRewardId()));
          // Example: grand total 50 with a minimum invoice of 40, and 120 points with a minimum of
          // 100, gives eligible; a total of 30 fails the invoice test.
          boolean paymentsEligibility = activity.getGrantTotal().compareTo(reward.getMinInvoiceAmt()) >= 0;
          boolean pointsEligibility = customerLoyaltyRecord.getTotalPoints().compareTo(reward.getMinPointsRequired()) >= 0;
          reward.setEligible(paymentsEligibility && pointsEligibility);
        }


        // A new adapter is built on each refresh, with this fragment as its callback, so
        // onItemClicked receives the reward whose Redeem button was pressed.
        LoyaltyRewardsAdapter rewardsAdapter = new LoyaltyRewardsAdapter(activity, loyaltyRewards, this);

        rewardListView.setAdapter(rewardsAdapter);

      }
    } else {
      loyaltyDetailLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemClicked(Object data) {
    // Other data types are ignored.
    if (data instanceof LoyaltyReward) {
      LoyaltyReward loyaltyReward = (LoyaltyReward) data;
      Intent i = new Intent();
      i.putExtra("loyaltyRewardId",loyaltyReward.getLoyaltyRewardId());
      i.putExtra("loyaltyProductId",loyaltyReward.getProductId());
      // For category rewards, the product id sent here is the one the adapter row wrote onto this
      // same reward object.
      activity.setResult(CheckoutActivity.RESULT_LOYALTY_REWARD, i);
      activity.finish();
    }
  }

  @Override
  public void onItemLongClick(Object data) {

  }

  @Override
  public void onClick(View view) {

  }
}
