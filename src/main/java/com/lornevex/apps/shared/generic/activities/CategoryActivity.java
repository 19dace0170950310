/*
 * Lists product categories from the local Category store and narrows them live as the user types
 * in the search box. The action-bar item opens AddCategoryActivity to add a category. A long press
 * opens the same screen in edit mode, carrying the category id. Every reload replaces
 * categoryModels and installs a new adapter rather than changing the existing one. onResume
 * reloads through applyFilter, so edits appear on return.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.CategoryAdapter;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity implements AdapterActionCallback {

    AutoCompleteTextView search;
    ListView listCat;

    CategoryAdapter categoryAdapter;

    /**
     * This list is replaced on every reload, never changed in place.
     */
    List<CategoryModel> categoryModels = new ArrayList<>();
    Category category;
    int category_id;
    private CategoryModel selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        search = (AutoCompleteTextView) findViewById(R.id.search);

        category = new Category(this);
        listCat = (ListView) findViewById(R.id.listCat);

        categoryModels = category.getAllCategories();

        // The activity is passed as the adapter's action callback, so row clicks arrive in
        // onItemClicked and onItemLongClick.
        categoryAdapter = new CategoryAdapter(getApplicationContext(), this, categoryModels);
        Log.d("Response", categoryModels.toString());
        listCat.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        applyFilter();


        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a search query on every keystroke. When the box is cleared, this path
                // passes the empty string to searchCategory, whereas applyFilter calls
                // getAllCategories for empty text.
                categoryModels = category.searchCategory(s.toString());


                Log.d("Response", categoryModels.toString());
                categoryAdapter = new CategoryAdapter(getApplicationContext(), CategoryActivity.this, categoryModels);
                listCat.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Reloads the categories, applying the current search text if the search box holds any.
     * Because onResume calls it, returning from the edit screen keeps the list matching the search.
     */
    public void applyFilter() {

        String text = search.getText().toString();
        // Empty search text loads every category; any other text is passed to searchCategory
        // unchanged, without trimming.
        categoryModels = text.isEmpty() ? category.getAllCategories() : category.searchCategory(text);
        CategoryAdapter categoryAdapter = new CategoryAdapter(getApplicationContext(), this, categoryModels);
        listCat.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_new, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only action_new is handled here; every item, including this one, still goes on to the
        // superclass.
        if (id == R.id.action_new) {
            Intent i = new Intent(CategoryActivity.this, AddCategoryActivity.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Short clicks are ignored.
     */
    @Override
    public void onItemClicked(Object item) {

    }

    @Override
    public void onItemLongClick(Object item) {
        // Long presses on anything other than a CategoryModel do nothing.
        if (item instanceof CategoryModel) {
            selectedItem = (CategoryModel) item;
            category_id = selectedItem.getProductCategoryId();


            Intent intent = new Intent(getApplicationContext(), AddCategoryActivity.class);
            Bundle extras = new Bundle();
            // The edit flag is named "editproduct", and the category id travels under
            // ActivityTriplans.TRIPPLAN_KEY rather than a category-specific key.
            extras.putBoolean("editproduct", true);
            extras.putInt(ActivityTriplans.TRIPPLAN_KEY, category_id);
            intent.putExtras(extras);
            startActivity(intent);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first launch, so the list is loaded again at that
        // point.
        applyFilter();
    }
}
