/*
 * Supplies rows for a list of products and charges and narrows them by typed text. getView draws
 * each ProductModel from finalList: charges get a white background and an icon, and a SKU line
 * appears only for non-charge rows when the common settings allow it. On its first run the filter
 * copies the constructor's list into originalList. Each query then builds a new list from that
 * copy, with products matching by name or SKU first and charges matching by name after them,
 * dropping repeated non-zero expense charge ids. publishResults swaps in that list as finalList
 * and refreshes the view, so getCount, getItem and getView read the latest result.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.util.ArrayList;
import java.util.List;

public class SkuSearchAdapter extends BaseAdapter implements Filterable{
    private Context ctx;
    /**
     * Stays null until the first filtering pass copies finalList into it; from then on every query
     * filters this copy, never the list currently on screen.
     */
    private List<ProductModel> originalList=null;
    /**
     * The list being displayed: at first the caller's list reference itself, later replaced by
     * each published filter result.
     */
    private List<ProductModel> finalList;


    public SkuSearchAdapter(Context ctx, List<ProductModel> modelList) {
        this.ctx = ctx;
        this.finalList = modelList;

    }

    @Override
    public int getCount() {
        return finalList.size();
    }

    @Override
    public ProductModel getItem(int position) {
        return finalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same product gets a different id whenever filtering reorders
        // or shrinks finalList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductModel model = getItem(position);

        // A recycled row is reused as it is, so each branch below must set background, compound
        // drawable, padding and text2 visibility, or a row that last showed a charge would keep
        // its icon when it shows a product.
        if(convertView==null)
        convertView= LayoutInflater.from(ctx).inflate(R.layout.sku_list_item_1,parent,false);

        LinearLayout linearLayout=convertView.findViewById(R.id.linearsku);
        TextView text1 = convertView.findViewById(R.id.text1);
        TextView text2 = convertView.findViewById(R.id.text2);
        // Charges get a white background with a trailing charge icon padded by 6; other items get
        // the blue background, and the icon and padding are cleared.
        if (model.isCharge()){
            linearLayout.setBackgroundResource(R.color.white);
            text1.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_charge_icon_2, 0);
            text1.setCompoundDrawablePadding(6);
            text2.setVisibility(View.GONE);
        } else {
            linearLayout.setBackgroundResource(R.color.blue_btn_bg_color);
            text1.setCompoundDrawablesWithIntrinsicBounds(0, 0 ,0 , 0);
            text1.setCompoundDrawablePadding(0);
        }
        text1.setTextColor(ctx.getResources().getColor(R.color.black));
        text1.setText(model.getProductName());

        // The SKU line shows only when the global show-SKU setting is on and the item is not a
        // charge, so a charge keeps its SKU hidden even with the setting on.
        if (SettingsManger.getInstance().getCommonSettings().isShowSKU() &&!model.isCharge()){

            text2.setVisibility(View.VISIBLE);
            text2.setTextColor(ctx.getResources().getColor(R.color.black));
            text2.setText(model.getSku());
        } else {
            text2.setVisibility(View.GONE);
            text1.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        return convertView;
    }

    //Utility method to return the filter;
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<ProductModel> matchingCharges = new ArrayList<>();
                // The copy is taken lazily in performFiltering, which Filter runs off the UI
                // thread.
                if (originalList==null){
                    originalList=new ArrayList<>(finalList);
                }
                // An empty or null query brings back the whole copy and undoes any earlier
                // narrowing.
                if (constraint == null || constraint.length() == 0) {
                    results.count = originalList.size();
                    results.values = originalList;
                } else {
                    List<ProductModel> filterList = null;
                    filterList = new ArrayList<ProductModel>();
                    // Matching is a case-insensitive substring test: for the query "AB", a product
                    // named "Cable" matches because "cable" contains "ab".
                    String filterPattern = constraint.toString().toLowerCase();
                    for (int i = 0; i < originalList.size(); i++) {
                        //filterList includes products that match the entered value either in name or SKU
                        ProductModel model=originalList.get(i);
                        String name = model.getProductName().toLowerCase();
                        // A null SKU becomes empty, so such a product can match only by name.
                        String codeVal = "";
                        if (model.getSku() != null) {
                            codeVal = model.getSku().toLowerCase();
                        }
                        // Matching charges are collected separately and appended after the products
                        if (model.isCharge() && name.contains(filterPattern)){
                            matchingCharges.add(model);
                        } else
                        if (name.contains(filterPattern) ||(!codeVal.equals("") && codeVal.contains(filterPattern))) {
                            filterList.add(model);
                        }
                    }
                    // Charges go after products whatever their order in the copy: matches P1, C,
                    // P2 come out as P1, P2, C, and products keep their relative order.
                    filterList.addAll(matchingCharges);
                    // Duplicates are removed after the two groups are joined, so of two items
                    // sharing an expense charge id, the one earlier in this joined order is kept.
                    filterList=removeDuplicates(filterList);
                    results.count = filterList.size();
                    results.values = filterList;

                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence
                                                  constraint, Filter.FilterResults results) {
                // results.values is always the List built in performFiltering; this runs on the UI
                // thread, so finalList changes there before the refresh.
                finalList = (List<ProductModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Works in place and returns the same list, comparing every pair; id 0 never counts as a
     * duplicate. Example: ids [5,0,5,0,7] become [5,0,0,7].
     */
    private List<ProductModel> removeDuplicates(List<ProductModel> arrayList){
        int size = arrayList.size();
        for (int i = 0; i < size; i++)
        {
            //Outer loop
            for (int j = i + 1; j < size; j++)
            {
                //inner compare loop
                if ((arrayList.get(i).getExpenseChargeId() == arrayList.get(j).getExpenseChargeId()) && (arrayList.get(i).getExpenseChargeId()!=0))
                {
                    //remove the matching element
                    arrayList.remove(j);

                    //Reduce the size also
                    size--;

                    //Move the pointer back to read the new item
                    j--;
                }
            }
        }
        return arrayList;
    }

}
