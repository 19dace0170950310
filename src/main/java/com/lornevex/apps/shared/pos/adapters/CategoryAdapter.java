/*
 * Shows product categories in a RecyclerView as list or grid rows, picking each row's image from
 * the two built-in category ids, an image file on disk, or a placeholder. Binding writes the
 * chosen file path, or null, back into the model's local image url, and showMenu later reads that
 * value to decide whether to offer image removal. Taps go to the dialog callback when the adapter
 * was built for the category dialog, otherwise to the action callback. Long presses on ordinary
 * categories notify the action callback and open a popup whose choices go to the popup callback.
 * The full constructor requires the action callback to also implement PopupCallback.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnRecycelrViewItemSwipeCallback;
import com.lornevex.apps.shared.generic.utils.PopupCallback;
import com.lornevex.apps.shared.pos.fragments.PosCategoryFragment;

import java.io.File;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    View itemview;
    OnRecycelrViewItemSwipeCallback callback;
    /**
     * Set to the clicked row's position on each tap; it stays -1 until a row is clicked.
     */
    int selectedPosition = -1;
    String TAG = "CategoryAdapter";
    /**
     * Fixed at construction and read by onCreateViewHolder, so every row of one adapter uses the
     * same layout.
     */
    boolean isListView;
    private List<CategoryModel> categoryModels;
    private AdapterActionCallback clickCallback;
    private PopupCallback popupCallback;
    private DialogCallback dialogCallback;
    Context context;
    boolean fromCategoryDialogue;
    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    /**
     * The same holder serves both layouts, so the list and grid layouts must both provide the
     * imageView, txtTitle and root_layout ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;
        private ImageView categoryImage;
        LinearLayout rootLayout;

        public MyViewHolder(View view) {
            super(view);
            categoryImage = (ImageView) view.findViewById(R.id.imageView);
            categoryName = (TextView) view.findViewById(R.id.txtTitle);
            rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
        }
    }


    /**
     * This constructor sets no action, popup or dialog callback, no context and leaves isListView
     * false, so rows use the grid layout and taps reach no callback.
     */
    public CategoryAdapter(List<CategoryModel> categoryModels, OnRecycelrViewItemSwipeCallback callback) {
        this.categoryModels = categoryModels;
        this.callback = callback;
    }


    /**
     * The cast to PopupCallback fails for an action callback that does not implement it, and that
     * failure is rethrown with a message; a null callback passes the cast.
     */
    public CategoryAdapter(List<CategoryModel> categoryModels, boolean fromCategoryDialogue, AdapterActionCallback callback, DialogCallback dialogCallback, Context context, boolean isListView) {
        this.categoryModels = categoryModels;
        try {
            this.clickCallback = callback;
            this.dialogCallback = dialogCallback;
            this.context = context;
            this.popupCallback = (PopupCallback) callback;
            this.isListView = isListView;
            this.fromCategoryDialogue = fromCategoryDialogue;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    /**
     * Builds an adapter that is not tied to the category dialog, has no dialog callback and uses
     * the grid layout.
     */
    public CategoryAdapter(List<CategoryModel> categoryModels, AdapterActionCallback callback, Context context) {
        this(categoryModels, false, callback, null, context, false);
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so only isListView decides which layout is inflated.
        if (isListView)
            itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_items, parent, false);
        else
            itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_grid_items, parent, false);

        return new MyViewHolder(itemview);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final CategoryModel eachItem = categoryModels.get(position);
        holder.categoryName.setText(eachItem.getName());
        // The file path comes from the product category id, while the built-in checks below
        // compare the model's own id.
        final String categoryImagePath = AppController.getInstance().getCategoryImagePath(eachItem.getProductCategoryId());
        Log.d(TAG, categoryImagePath);
        final File file = new File(categoryImagePath);
        // The built-in ids are tested before the file, so those categories get their fixed icons
        // even when an image file exists for them.
        if (eachItem.getId() == PosCategoryFragment.DEFAULT_FAVOURITE_ID) {
            holder.categoryImage.setImageResource(R.drawable.favourite_icon);
            categoryModels.get(position).setLocalImgUrl(null);
        } else if (eachItem.getId() == PosCategoryFragment.DEFAULT_CHARGE_ID) {
            holder.categoryImage.setImageResource(R.drawable.ic_expense);
            holder.categoryImage.setBackgroundColor(context.getResources().getColor(R.color.white));
            categoryModels.get(position).setLocalImgUrl(null);
        } else if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            holder.categoryImage.setImageBitmap(bitmap);
            // Recording the path here is what later lets showMenu show the remove-image entry for
            // this category.
            categoryModels.get(position).setLocalImgUrl(categoryImagePath);
        } else {
            holder.categoryImage.setImageResource(R.drawable.noimage_icon);
            categoryModels.get(position).setLocalImgUrl(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no action callback nothing is notified, but the selection still moves. In
                // dialog mode dialogCallback must be non-null.
                if (clickCallback != null) {
                    if (fromCategoryDialogue) {
                        dialogCallback.onDialogOk(0, eachItem);
                    } else {
                        clickCallback.onItemClicked(eachItem);
                    }
                }
                // position is the value captured when this row was bound; notifyDataSetChanged
                // then rebinds every row.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The built-in favourite and charge categories have no image menu
                if (clickCallback != null && eachItem.getId() != PosCategoryFragment.DEFAULT_FAVOURITE_ID && eachItem.getId() != PosCategoryFragment.DEFAULT_CHARGE_ID) {
                    clickCallback.onItemLongClick(eachItem);
                    showMenu(v, eachItem);
                    return true;
                }
                // When no menu opens, returning false leaves the long press unconsumed, so lifting
                // the finger can also fire the click listener.
                return false;
            }
        });

        // Returning false lets touch events continue on to the click and long-click listeners.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    /**
     * record must be a CategoryModel, since it is cast without a check.
     */
    public void showMenu(final View v, final Object record) {
        PopupMenu popup = new PopupMenu(context, v);
        CategoryModel categoryModel = (CategoryModel) record;
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.action_set_image) {
                    popupCallback.onPositiveAction(record);
                } else if (itemId == R.id.action_remove_image) {
                    popupCallback.onNegativeAction(record);
                }
                // Returning true marks any menu choice as handled, including ids that match
                // neither branch.
                return true;
            }
        });

        // Hiding by index assumes the remove-image entry is the second item of the
        // context_add_image menu resource.
        popup.inflate(R.menu.context_add_image);


        // Hide "remove image" when the category has no local image
        if (categoryModel.getLocalImgUrl() == null)
            popup.getMenu().getItem(1).setVisible(false);
        popup.show();
    }
}
