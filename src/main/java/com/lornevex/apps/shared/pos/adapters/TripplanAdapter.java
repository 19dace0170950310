/*
 * Shows trip plans and tills as RecyclerView rows and turns taps and long presses into selection
 * or open actions. onBindViewHolder fills each row from its TripplanModel and looks up the sales
 * rep through the SalesRepDto that each view holder creates. It picks the row background from the
 * shared ActivityTriplans.is_in_action_mode flag, the stored selected trip plan and the archive
 * status. Both gestures first apply one mode rule: route mode accepts only non-till items and the
 * other mode accepts only tills, and anything else gets a toast. Long presses and action-mode taps
 * keep each model's selected flag and selectedTripplanListModels in step, then pass the list to
 * checkboxCallback.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

public class TripplanAdapter  extends RecyclerView.Adapter<TripplanAdapter.MyViewHolder> {

    Context context;
    private List<TripplanModel>  tripplanListModels;
    private AdapterActionCallback  actionCallback;
    /**
     * Every MyViewHolder constructor reassigns this using the outer context, so the adapter
     * constructor must set context first; binding uses whichever instance was created last.
     */
    SalesRepDto salesRepDto;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView routeName, tripCode,textSerial,salesRep;
        ImageView imageView,tripIcon, archiveStatus;



        public MyViewHolder(View view) {
            super(view);
            // onBindViewHolder later replaces this listener with its own, so the empty onClick
            // below applies only until the row's first bind.
            view.setOnClickListener(this);
            // This routeName view is text_serial_number, which binding fills with the document
            // number and route name.
            routeName = (TextView) view.findViewById(R.id.text_serial_number);
            tripCode = (TextView) view.findViewById(R.id.text_route_codes);
            textSerial = (TextView) view.findViewById(R.id.text_record_serial);
            imageView = (ImageView) view.findViewById(R.id.statusImage);
            tripIcon = (ImageView) view.findViewById(R.id.trip_icon);
            salesRep =  (TextView) view.findViewById(R.id.sales_rep);
            archiveStatus =  (ImageView) view.findViewById(R.id.archive_status);
            salesRepDto = new SalesRepDto(context);


        }
        @Override
        public void onClick(View v) {

        }
    }

     private AdapterCheckboxCallback checkboxCallback;
     /**
      * Grows across long presses and toggling taps. A long press appends only a model that is
      * not already present, and remove takes out the first match.
      */
     private List<TripplanModel> selectedTripplanListModels = new ArrayList<>();

    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept by reference, so its
     * later changes appear once the adapter is notified.
     */
    public TripplanAdapter(Context context ,List<TripplanModel> tripplanItems, AdapterActionCallback  actionCallback, AdapterCheckboxCallback checkboxCallback) {
        if (tripplanItems == null) {
            tripplanListModels = new ArrayList<>();
            this.actionCallback = actionCallback;
        } else {
            tripplanListModels = tripplanItems;
            this.actionCallback = actionCallback;
        }
        this.checkboxCallback = checkboxCallback;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.till_trip_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
       final TripplanModel  eachItem = tripplanListModels.get(position);
       // The document number gets two trailing spaces before the route name, so "TP7" and "North"
       // give "TP7  North"; a null part adds nothing.
       String  documentNo = "";
       if(eachItem.getDocumentNo() != null) {
           documentNo = eachItem.getDocumentNo() + "  ";
       }
       String routeName = "";
       if(eachItem.getRouteName() != null) {
           routeName = eachItem.getRouteName();
       }
        holder.routeName.setText(documentNo+routeName);

        // Till rows show a date in the tripCode view and prefer getDate() when it is not null;
        // trip rows show the trip code.
        if(eachItem.isTill()){
            String date = "";
            if(eachItem.getDate() != null){
                date=eachItem.getDate();
            }else{
                date= "" + eachItem.getEndDate()!= null? eachItem.getEndDate():"";
            }
            holder.tripCode.setText(date);
        }else {
            holder.tripCode.setText(eachItem.getTripCode());
        }
        // Serial numbers are 1-based, so position 0 shows "1".
        holder.textSerial.setText(String.valueOf(position + 1));
        holder.imageView.setImageResource(RecordStatus.getStatusIcon(eachItem.getStatus()));
        String salesRepName = "";
        // Ids of 0 or below clear the sales rep text. The login user
        // name wins over the plain name.
        if(eachItem.getSaleRepId() > 0){

            SalesRepModel salesRepModel = salesRepDto.getSalesRep(eachItem.getSaleRepId());
            if(salesRepModel != null){
                if(salesRepModel.getLoginUserName() != null){
                    salesRepName = salesRepModel.getLoginUserName();
                }else {
                    salesRepName = salesRepModel.getName();
                }

                holder.salesRep.setText(salesRepName);
            }else {
                // Rows are recycled, so a rep that can't be found still clears the text instead of
                // leaving the previous row's name.
                holder.salesRep.setText("");
            }

        }else {
            holder.salesRep.setText("");
        }
        // Background precedence runs from a row selected in action mode (blue), to the row whose
        // getRouteTripId equals the stored selection, to archived rows (grey), to white otherwise.
        // Each branch sets a background, so a recycled row never keeps an old one.
        int selectedTripPlan = Preference.getSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN);
        if(ActivityTriplans.is_in_action_mode && eachItem.isSelected()){
            holder.itemView.setBackgroundColor(Color.parseColor("#47abcc"));
        }else if(selectedTripPlan == eachItem.getRouteTripId()){
            holder.itemView.setBackgroundResource(R.color.red_btn_bg_selected_color);
        }else if(RecordStatus.isArchived(eachItem.getDbStatus())){
            holder.itemView.setBackgroundColor(Color.parseColor("#d6d6d6"));

        }else {
            holder.itemView.setBackgroundResource(R.color.white);
        }

        // The trip or till icon is set as the view's background, not its image source.
        if(eachItem.isTill()){

            holder.tripIcon.setBackgroundResource(R.drawable.icon_till);
        }else {

            holder.tripIcon.setBackgroundResource(R.drawable.icon_trip);
        }

        // The badge is set to GONE in the other branch, so a recycled row drops it and takes up no
        // space.
        if(RecordStatus.isArchived(eachItem.getDbStatus())){

            holder.archiveStatus.setVisibility(View.VISIBLE);
            holder.archiveStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.archive_bg));
        }else {
            holder.archiveStatus.setVisibility(View.GONE);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v) {
                // The mode rule means isRouteMode() must differ from isTill(). In route mode a
                // trip (isTill false) passes and a till is refused; outside route mode only tills
                // pass.
                if((SettingsManger.getInstance().getCommonSettings().isRouteMode() && !eachItem.isTill())||
                        (!SettingsManger.getInstance().getCommonSettings().isRouteMode() && eachItem.isTill())) {

                    tripplanListModels.get(position).setSelected(true);
                    actionCallback.onItemLongClick(eachItem);
                    holder.itemView.setBackgroundColor(Color.parseColor("#47abcc"));
                    // contains keeps a repeated long press on the same row from adding a second
                    // copy. The whole list, not just this item, goes to checkboxCallback.
                    if(!selectedTripplanListModels.contains(tripplanListModels.get(position))) {
                        selectedTripplanListModels.add(tripplanListModels.get(position));
                    }
                    checkboxCallback.onItemMultyCheck(selectedTripplanListModels);
                }else {

                    Toast.makeText(context, "Please Switch Mode",Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so Android does not also deliver a click
                // for it.
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In action mode a tap toggles the model's flag, the row color and the shared
                // list. Outside action mode an allowed tap opens the item through
                // actionCallback.onItemClicked.
                if(ActivityTriplans.is_in_action_mode  ){
                    if(  (SettingsManger.getInstance().getCommonSettings().isRouteMode()&& !eachItem.isTill())||
                            (!SettingsManger.getInstance().getCommonSettings().isRouteMode() && eachItem.isTill())){

                        if (eachItem.isSelected()) {
                            tripplanListModels.get(position).setSelected(false);
                            holder.itemView.setBackgroundColor(Color.parseColor("#f5f2f2"));
                            // remove drops the first element equal to this model.
                            selectedTripplanListModels.remove(tripplanListModels.get(position));
                            checkboxCallback.onItemMultyCheck(selectedTripplanListModels);
                        } else {
                            tripplanListModels.get(position).setSelected(true);
                            holder.itemView.setBackgroundColor(Color.parseColor("#47abcc"));
                            selectedTripplanListModels.add(tripplanListModels.get(position));
                            checkboxCallback.onItemMultyCheck(selectedTripplanListModels);
                        }
                    }else {

                        Toast.makeText(context, "Please Switch Mode",Toast.LENGTH_SHORT).show();
                    }
                } else {

                    if((SettingsManger.getInstance().getCommonSettings().isRouteMode() && !eachItem.isTill())||
                            (!SettingsManger.getInstance().getCommonSettings().isRouteMode() && eachItem.isTill())) {
                        actionCallback.onItemClicked(eachItem);
                    }else {

                        Toast.makeText(context, "Please Switch Mode",Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // The constructor never stores null, so this is the list's size.
        return tripplanListModels != null ? tripplanListModels.size():0;
    }



}
