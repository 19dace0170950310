/*
 * Binds a list of MenuModel tiles into RecyclerView rows that show an icon, a title and an
 * optional badge, and passes taps and long presses to an AdapterActionCallback. Each bind first
 * lets the model's menu action refresh the model, then reads its title, icon, animation and badge,
 * so the row shows the model as it stands at bind time. The callback is the third constructor
 * argument cast to AdapterActionCallback. selectedPosition records the last row tapped or
 * long-pressed.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    Context context;
    List<MenuModel> menuModels = new ArrayList<>();
    /**
     * Overwritten on each bind together with badgeIcon, so both hold the values of the most
     * recently bound row, not of any selected row.
     */
    String iconName;
    /**
     * Stays -1 until a row is tapped or long-pressed, then holds the position captured when that
     * row was bound.
     */
    int selectedPosition = -1;
    AdapterActionCallback adapterActionCallback;
    int badgeIcon;

    public MenuAdapter(Context context, List<MenuModel> menuModels, Object o) {
        this.context = context;

        this.menuModels = menuModels;
        // The cast happens here, so an object that does not implement AdapterActionCallback fails
        // with ClassCastException at construction rather than at the first tap.
        this.adapterActionCallback = (AdapterActionCallback) o;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);


        // Inflating with a null root means the parent's layout params are not applied to the
        // item's root view; the RecyclerView supplies its own when it attaches the view.
        View v = inflater.inflate(R.layout.menu_item, null);


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onRefresh runs before any field is read so the action can update the model's title, icon
        // or badge for this bind.
        menuModels.get(position).getMenuAction().onRefresh(menuModels.get(position));
        MenuModel menumodel = menuModels.get(position);
        holder.name.setText(menuModels.get(position).getTitle());
        iconName = (menuModels.get(position).getIconName());
        holder.image.setImageResource(menuModels.get(position).getIconImage());
        Animation hideAnimation = AnimationUtils.loadAnimation(context,
                R.anim.hide_animation);
        holder.image.startAnimation(menuModels.get(position).getAnimation() != null ? menuModels.get(position).getAnimation() : hideAnimation);
        badgeIcon = menumodel.getBadgeIcon();
        // Badge cases: a non-zero badgeIcon becomes the background and the model's text is shown;
        // otherwise non-null text gets the red rounded background; otherwise the badge is hidden.
        // E.g. badgeIcon 0 and text "3" shows "3" on red.
        if (badgeIcon != 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setBackgroundResource(menumodel.getBadgeIcon());
            holder.badge.setText(menumodel.getBadgetext());
        } else if (menumodel.getBadgetext() != null) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(menumodel.getBadgetext());
            holder.badge.setBackgroundResource(R.drawable.rounded_edittextred);
        } else {
            holder.badge.setText(null);
            holder.badge.setVisibility(View.GONE);

        }
        // Text left over from a recycled holder is cleared here when the model has none.
        if (menumodel.getBadgetext() == null) {
            holder.badge.setText(null);
        }
        // position is captured at bind time. A click reports the item before updating
        // selectedPosition, while a long click updates it first, so onItemLongClick already sees
        // the new value.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                adapterActionCallback.onItemClicked(menuModels.get(position));
                selectedPosition = position;
            }
        });
        holder.image.
                setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        selectedPosition = position;
                        adapterActionCallback.onItemLongClick(menuModels.get(position));
                        // Returning true consumes the long press so the click listener does not
                        // also fire for it.
                        return true;
                    }
                });

    }

    @Override
    public int getItemCount() {
        return menuModels.size();
    }


    /**
     * Inner class so it can read the adapter's context for the text colour; the badge starts
     * hidden until onBindViewHolder decides its state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView badge;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.menu_icon);
            name = (TextView) itemView.findViewById(R.id.menu_Text);
            // Text colour is chosen once per holder: black for VELDABEX, white for any other
            // provider.
            if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API))
                name.setTextColor(ContextCompat.getColor(context, R.color.black));
            else
                name.setTextColor(ContextCompat.getColor(context, R.color.white));
            badge = (TextView) itemView.findViewById(R.id.menu_badge);
            badge.setVisibility(View.GONE);

        }
    }
}
