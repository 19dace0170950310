/*
 * Binds customers to rows of the customer_details layout, showing name, route, a combined address,
 * phone and an icon for customers whose id is negative. Clicks and long-presses are forwarded to
 * the AdapterActionCallback, which arrives as Object and is cast in the constructor. A single
 * selected row is shown grey: a long-press records selectedPosition and recolours rows through
 * mangeSelection. Every bind repaints rows from selectedPosition, so recycled holders show the
 * right highlight.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyViewHolder> {

    private static final int HEADER_VIEW = 1;


    public RecyclerView recyclerView;
    List<CustomerModel> customerModels = new ArrayList<>();
    Context context;
    /**
     * -1 means no row is selected; a long-press replaces it with that row's adapter position.
     */
    int selectedPosition = -1;
    /**
     * The root_layout last painted grey, which mangeSelection clears before the next row is
     * highlighted.
     */
    View oldView;


    AdapterActionCallback adapterActionCallback;

    public CustomerAdapter(Context context, List<CustomerModel> customerModels, Object adapterActionCallback) {

        this.adapterActionCallback = (AdapterActionCallback) adapterActionCallback;
        this.customerModels = customerModels;
        this.context = context;

    }

    @Override
    public CustomerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = (LayoutInflater.from(parent.getContext()))
                .inflate(R.layout.customer_details, parent, false);

        // Rows created with the HEADER_VIEW type get the primary colour on root_layout and are
        // skipped by the selection painting in onBindViewHolder.
        if (viewType == HEADER_VIEW) {
            View row = itemView.findViewById(R.id.root_layout);
            row.setBackgroundResource(R.color.colorPrimary);
        }

        return new CustomerAdapter.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(CustomerAdapter.MyViewHolder holder, int position) {

        final CustomerModel eachItem = customerModels.get(position);
        holder.customerName.setText(eachItem.getCustomerName());
        holder.routeName.setText(eachItem.getRouteName());
        // The route icon is hidden when there is no route name and shown again otherwise, since
        // holders are reused across customers.
        if (eachItem.getRouteName() == null) {
            holder.routeIcon.setVisibility(View.GONE);
        } else {
            holder.routeIcon.setVisibility(View.VISIBLE);
        }

        // Negative ids mark customers not yet synced
        if (eachItem.getCustomerId() < 0) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }


        // Null parts become empty strings, so address1 "12 Main St" with no location shows as "12
        // Main St," and a customer with both missing shows a lone comma.
        String address = "";
        String shortloc = "";
        if (eachItem.getAddress1() != null) {
            address = eachItem.getAddress1();
        }

        if (eachItem.getLocation() != null) {
            shortloc = eachItem.getLocation();
        }

        String customerAddress = address + "," + shortloc;

        holder.customerAddress.setText(customerAddress);

        // Clearing the phone when it is null keeps a reused holder from showing the previous
        // customer's number.
        if (eachItem.getPhone() != null) {
            holder.customerPhone.setText(eachItem.getPhone());
        } else {
            holder.customerPhone.setText("");
        }

        LinearLayout rowLayout = holder.itemView.findViewById(R.id.root_layout);
        // Both branches are needed: the selected position turns grey and becomes oldView, while
        // every other row is reset to transparent, which removes any highlight a reused holder may
        // still carry.
        if (rowLayout != null && holder.getItemViewType() != HEADER_VIEW) {
            if (selectedPosition == position) {
                rowLayout.setBackgroundResource(R.color.grey);
                oldView = rowLayout;
            } else {
                rowLayout.setBackgroundResource(R.color.transaprent);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapterActionCallback.onItemClicked(eachItem);

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                adapterActionCallback.onItemLongClick(eachItem);
                // The position is stored before mangeSelection, which only paints when it matches
                // selectedPosition.
                selectedPosition = position;
                mangeSelection(v, position);
                return true;
            }
        });


    }

    /**
     * Moves the highlight to the long-pressed row: the old view goes transparent, and the new
     * root_layout goes grey and is kept in oldView. Any exception on the way is printed rather
     * than thrown.
     */
    public void mangeSelection(View v, int position) {
        LinearLayout root_layout = v.findViewById(R.id.root_layout);
        if (root_layout != null) {
            if (selectedPosition == position) {
                try {
                    if (oldView != null) {
                        oldView.setBackgroundResource(R.color.transaprent);
                    }

                    root_layout.setBackgroundResource(R.color.grey);

                    oldView = root_layout;
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return customerModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView customerName, customerAddress, customerPhone, routeName;
        public ImageView routeIcon;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);

            customerName = view.findViewById(R.id.text_cust_Name);
            customerAddress = view.findViewById(R.id.text_cust_loc);
            customerPhone = view.findViewById(R.id.text_cust_pho);
            imageView = itemView.findViewById(R.id.imageViewcustomer);
            routeName = view.findViewById(R.id.routeName);
            routeIcon = view.findViewById(R.id.route_icon);

        }
    }


}
