/*
 * Shows a form for adding or editing a product category: a name, an active flag and a parent
 * chosen from a spinner. The edit flag and a category id arrive as intent extras. With a nonzero
 * id, the stored category is loaded into categoryModel, which the spinner setup and the field
 * filling then read. Submitting writes the model to the local Category store, either updating the
 * loaded row or inserting a new one with a fresh sequence id, and then starts a sync through
 * CategorySubmitManager. The menu's sync item starts the same sync on its own.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CategorySubmitManager;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

public class AddCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    EditText categoryName;
    String name;
    String catName;
    Button submit;
    Category category;

    CheckBox isActive;
    Spinner parentCategory;
    /**
     * Model being edited or built. It is replaced by the stored row when an id is passed, and by a
     * fresh instance after each insert.
     */
    CategoryModel categoryModel = new CategoryModel();
    List<CategoryModel> categoryModels = new ArrayList<>();
    /**
     * Spinner position and the product category id of the entry there. save() uses pro_catId as
     * the parent id.
     */
    int selecteditem = 0;
    int pro_catId;
    ProgressBar progerssBar;
    int category_id;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);

        Intent intent = getIntent();
        // The extra defaults to false, so without it the screen runs in add mode.
        isEdit = intent.getBooleanExtra("editproduct", false);


        Intent intent1 = getIntent();
        if (isEdit) {
            getSupportActionBar().setTitle("Edit Category");
        } else {
            getSupportActionBar().setTitle("Add Category");
        }

        // Id of the category to edit, read from the extra keyed by ActivityTriplans.TRIPPLAN_KEY.
        // It is 0 when the intent or the extra is missing, and with 0 no stored category is
        // loaded.
        category_id = (intent1 != null && intent1.hasExtra(ActivityTriplans.TRIPPLAN_KEY)) ? intent1.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;

        parentCategory = (Spinner) findViewById(R.id.spinner_product_cat);
        categoryName = (EditText) findViewById(R.id.text_catName);
        isActive= (CheckBox) findViewById(R.id.isActive);

        submit = (Button) findViewById(R.id.pro_btn_submit);

        isActive.setOnClickListener(this);
        category = new Category(getApplicationContext());
        if(category_id!=0)
        {
            categoryModel = category.getCategory(category_id);
        }
        // Runs after categoryModel is loaded, because in edit mode it selects the spinner entry
        // that matches the loaded parent id.
        setParentCategory();

        if(isEdit)
        {
            editCategory();
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only name shows an error on the field and returns, so
                // nothing is saved or synced.
                if (categoryName.getText().toString().trim().isEmpty()) {
                    categoryName.setError("data required ");
                    return;
                } else {
                    save();
                    // The sync starts only after save() has written the row to the local store.
                    syncCategory();
                }
                // In edit mode the screen closes after a valid submit. In add mode it stays open, with
                // the name field cleared by save(), ready for the next entry.
                if(isEdit!=false)
                {
                    finish();
                }

            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sync_all,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_sync_all_pending) {
            syncCategory();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the spinner with every stored category behind a leading "No Parent Category" entry at
     * index 0. For example, with stored categories A and B the spinner shows No Parent, A, B, and
     * A sits at index 1.
     */
    public void setParentCategory(){
        categoryModels =category.getAllCategories();
        CategoryModel noParentCategory = new CategoryModel();
        noParentCategory.setName("No Parent Category");
        noParentCategory.setParentCategoryId(0);
        categoryModels.add(0,noParentCategory);
        ArrayAdapter<CategoryModel> dataAdapter = new ArrayAdapter<CategoryModel>(this,android.R.layout.simple_dropdown_item_1line, categoryModels);

        parentCategory.setAdapter(dataAdapter);
        if(isEdit)
        {
            if(categoryModel != null){
                // A parent id above 0 is matched against each entry's product category id. If
                // nothing matches, the spinner keeps its default selection. An id of 0 or below
                // selects the no-parent entry.
                if(categoryModel.getParentCategoryId() > 0) {
                    for (int i = 0; i < categoryModels.size(); i++)
                        if (categoryModels.get(i).getProductCategoryId() == categoryModel.getParentCategoryId()) {
                            parentCategory.setSelection(i);
                            break;
                        }
                }
                else{
                    parentCategory.setSelection(0);
                }
            }
        }



        parentCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,
                                       int position, long id) {

                // Keeps the chosen parent id in step with whichever entry the spinner shows as
                // selected.
                selecteditem = position;
                pro_catId = categoryModels.get(selecteditem).getProductCategoryId();


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }


    /**
     * Copies the form into categoryModel and stores it. The active flag is kept as the string
     * "true" or "false", which editCategory later compares against.
     */
    private void save() {
        name= categoryName.getText().toString().trim();
        categoryModel.setName(name);
        categoryModel.setParentCategoryId(pro_catId);
        if (isActive.isChecked()) {
            categoryModel.setIsActive("true");
        }else{
            categoryModel.setIsActive("false");
        }
        List<CategoryModel> toSave = new ArrayList<>();
        toSave.add(categoryModel);
        // The bar dismisses itself when its completion callback fires. It is handed to insert only
        // in add mode.
        progerssBar = new ProgressBar(getApplicationContext(), new ProgressCompleteCallBack() {
            @Override
            public void onComplete() {
                progerssBar.dismiss();
            }
        });
        progerssBar.setTitle("Adding Category ");
        // The maximum is the size of the list being saved, which holds only the current model.
        progerssBar.setMax(toSave.size());
        progerssBar.show();
        if(isEdit!=false){
            // The update path keeps the id from the intent, so the stored row with that id is
            // updated.
            categoryModel.setProductCategoryId(category_id);
            category.updateCategory(category_id,categoryModel);
        }
        else{
            // A new row takes the next id from SequenceManager before insert, which stores it
            // under the selected profile.
            categoryModel.setProductCategoryId(SequenceManager.getInstance().getNextLocationId());
            category.insert(AppController.getInstance().getSelectedProfileId(),toSave,progerssBar);
            // A fresh model keeps the next add from reusing the inserted object and its id.
            categoryModel = new CategoryModel();
        }
        categoryName.getText().clear();
    }

    /**
     * Fills the name and the checkbox from the loaded model. It does nothing when no model was
     * loaded.
     */
    private void editCategory() {
        if(categoryModel!=null) {
            categoryName.setText(categoryModel.getName());
            // Only the exact string "true" checks the box.
            if (categoryModel.getIsActive().equals("true")) {
                isActive.setChecked(true);
            } else {
                isActive.setChecked(false);
            }
        }
    }
    public void syncCategory()
    {
        // Passes the edit flag on to the submit manager. On completion the toast is posted through
        // runOnUiThread and shown only after an add.
        new CategorySubmitManager().startSyncing(this, isEdit, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                AddCategoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!isEdit) {
                            Toast.makeText(getApplicationContext(), "Category added", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // A failed sync is logged and reported to the user in a popup.
                Log.e("product", "Could not sync product");
                Popup.show(getApplicationContext(), "Could not sync product");
            }
        });
    }



    @Override
    public void onClick(View v) {

    }
}
