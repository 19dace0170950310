/*
 * Lists CategoryModel entries as rows of the category_list layout, each showing the category name.
 * A long-pressed category is reported to the callback given in the constructor.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    Context context;
    public List<CategoryModel> categoryModelList;
    TextView categoryName;
    AdapterActionCallback adapterActionCallback;
    int selectedPosition = -1;


    /**
     * The callback arrives as Object and is cast here, so passing anything that is not an
     * AdapterActionCallback throws ClassCastException at construction.
     */
    public CategoryAdapter(Context context, Object adapterActionCallback, List<CategoryModel> categoryModelList) {

        this.adapterActionCallback = (AdapterActionCallback) adapterActionCallback;
        this.context = context;
        this.categoryModelList = categoryModelList;
    }

    @Override
    public int getCount() {
        return categoryModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View row;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused, so the categoryName
        // field only refers to the most recently built row.
        row = layoutInflater.inflate(R.layout.category_list, null);
        CategoryModel categoryModel = categoryModelList.get(position);

        categoryName = row.findViewById(R.id.categoryText);
        categoryName.setText(categoryModel.getName());

        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is recorded before the callback is told which category was
                // long-pressed.
                selectedPosition = position;
                adapterActionCallback.onItemLongClick(categoryModelList.get(position));
                return true;
            }
        });


        return row;
    }
}
