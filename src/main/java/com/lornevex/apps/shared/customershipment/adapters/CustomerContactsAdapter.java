/*
 * Lists customer contacts with name, position, two phone numbers and email, and switches between
 * an editing mode and a viewing mode depending on which activity the context is. In the editing
 * screen each row shows a delete button, and a row tap is passed to the action callback. Elsewhere
 * each row offers dial buttons that open the phone dialer prefilled with that number. updateList
 * installs a new adapter on the RecyclerView stored when this one was attached, so attachment must
 * come before any update.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AddCustomerActivity;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.models.CustomerContactsModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.util.List;

public class CustomerContactsAdapter extends RecyclerView.Adapter<CustomerContactsAdapter.MyViewHolder> {
    public static boolean isFiltered;

    public RecyclerView recyclerView;

    private Customer customer;

    private List<CustomerContactsModel> customersContactsList;

    public Context context;

    private String recrdId;

    /**
     * Receives the delete-button press through onItemLongClick and, on the editing screen only,
     * row taps through onItemClicked.
     */
    private AdapterActionCallback actionCallback;


    /**
     * Called from every holder constructor. Each new row rebuilds customer from context, which the
     * constructor has already assigned.
     */
    public void initDb() {
        customer = new Customer(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView customerName;
        public TextView position;
        public TextView phone1;
        public TextView phone2;
        public TextView email;

        public CheckBox checkBoxCustomer;

        ImageView call1;
        ImageView call2;

        ImageView deleteCustomer;

        LinearLayout linearLayout;

        ImageView status;

        public MyViewHolder(View view) {
            super(view);
            customerName = (TextView) view.findViewById(R.id.text_name);
            position = (TextView) view.findViewById(R.id.text_position);
            phone1 = (TextView) view.findViewById(R.id.text_phone1);
            phone2 = (TextView) view.findViewById(R.id.text_phone2);
            email = (TextView) view.findViewById(R.id.text_mail);
            call1 = (ImageView) view.findViewById(R.id.call1);
            call2 = (ImageView) view.findViewById(R.id.call2);
            linearLayout = view.findViewById(R.id.linearLayout);
            deleteCustomer = view.findViewById(R.id.delete_customer);

            initDb();
        }
    }

    public CustomerContactsAdapter(List<CustomerContactsModel> customersContactsList, AdapterActionCallback callback, Context context) {

        this.customersContactsList = customersContactsList;
        this.actionCallback = callback;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_contact_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CustomerContactsModel selectedContacs = customersContactsList.get(position);
        holder.customerName.setText(selectedContacs.getName());
        holder.position.setText(selectedContacs.getPosition());
        holder.phone1.setText(selectedContacs.getPhone1());

        String mPhone2 = selectedContacs.getPhone2();
        String mPhone1 = selectedContacs.getPhone1();

        // Editing screen shows delete, elsewhere the dial buttons
        if (context instanceof AddCustomerActivity) {
            holder.deleteCustomer.setVisibility(View.VISIBLE);
            holder.call1.setVisibility(View.GONE);
            holder.call2.setVisibility(View.GONE);
        } else {
            holder.deleteCustomer.setVisibility(View.GONE);
            holder.call1.setVisibility(View.VISIBLE);
            holder.call2.setVisibility(View.VISIBLE);
        }
        // Runs after the mode choice so that a missing number can still hide its dial button. For
        // example, outside the editing screen a null or empty phone 2 hides call2 and shows "No
        // Phone 2 ".
        if (mPhone1 != null && !mPhone1.isEmpty()) {
            holder.phone1.setText(mPhone1);
        } else {
            holder.call1.setVisibility(View.GONE);
            holder.phone1.setText("No Phone 1");
        }

        if (mPhone2 != null && !mPhone2.isEmpty()) {
            holder.phone2.setText(mPhone2);
        } else {
            holder.call2.setVisibility(View.GONE);
            holder.phone2.setText("No Phone 2 ");
        }
        // Only null is replaced with the placeholder, so an empty email string shows as blank
        // text.
        if (selectedContacs.getEmail() != null) {
            holder.email.setText(selectedContacs.getEmail());
        } else {
            holder.email.setText("No Email ");
        }

        holder.call1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String dial = "tel:" + selectedContacs.getPhone1();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                // Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dial));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


            }
        });

        holder.call2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String dial = "tel:" + selectedContacs.getPhone2();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dial));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


            }
        });

        holder.deleteCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A delete press is reported through onItemLongClick, and only when a callback was
                // supplied.
                if (actionCallback != null) {
                    actionCallback.onItemLongClick(selectedContacs);
                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps reach the callback only on the editing screen. In other screens a tap
                // does nothing.
                if (context instanceof AddCustomerActivity) {
                    actionCallback.onItemClicked(selectedContacs);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return customersContactsList.size();
    }

    public void updateList(List<CustomerContactsModel> customerConatcts) {
        customersContactsList = customerConatcts;
        // Installs a fresh adapter carrying the same callback and context, so the row mode stays
        // the same after the update. recyclerView is set only once the adapter is attached.
        recyclerView.setAdapter(new CustomerContactsAdapter(customerConatcts, actionCallback, context));
        notifyDataSetChanged(); // Let RecyclerView know data's set has changed
        notifyDataSetChanged();
        recyclerView.invalidate();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the list the adapter is currently showing, not a copy.
     */
    public List<CustomerContactsModel> getModelList() {
        return customersContactsList;
    }

}
