/*
 * Shows the host ActivitySalesLines' favorite products in a four-column grid and routes taps back
 * to that activity. setAdapters does the core work: it fetches the list from the activity again,
 * shows or hides the "not found" text, and installs a new GridLayoutManager and
 * ProductRecyclerAdapter with this fragment as the callback. A tap hands the product to
 * processSelectedProduct. A long tap stores it in selectedItem and opens the activity's context
 * menu, and setFavorite then adds or removes that stored product through FavouriteDao and redraws.
 * A menu item flips a view mode and saves it in the "ViewMode" shared preferences, but setAdapters
 * builds the same grid in either mode.
 */
package com.lornevex.apps.shared.pos.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.FavouriteDao;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.FavouriteModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.PopupCallback;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.adapters.ProductListViewAdapter;
import com.lornevex.apps.shared.pos.adapters.ProductRecyclerAdapter;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.receivegoods.activity.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment implements AdapterActionCallback, PopupCallback {

    private final String TAG = "FavoriteFragment";
    /**
     * These values are stored under the "currentViewMode" key; list mode is the default when
     * nothing has been saved.
     */
    static final int VIEW_MODE_LISTVIEW = 0;
    static final int VIEW_MODE_GRIDVIEW = 1;
    TextView textNoFavorite;

    Products products;
    private int currentViewMode = VIEW_MODE_LISTVIEW;
    private EditText searchBox;
    private ProductListViewAdapter listViewAdapter;

    /**
     * Created in initDb; the cart tap listener in prepareBottomSheet calls isFinished on it with
     * RECORD_ID.
     */
    SalesRecord salesRecord = null;
    String RECORD_ID = "new";
    View rootV;

    private ActivitySalesLines activity;
    /**
     * Both a tap and a long tap set this, so setFavorite acts on whichever product was touched
     * last; while it is null, setFavorite does nothing.
     */
    private ProductModel selectedItem;
    private UomConversion uomConversion;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ProductRecyclerAdapter productRecyclerAdapter;
    private List<ProductModel> favoriteProdutList;

    SalesLines salesLines;
    Button itemCount;
    RecyclerView cartItems;
    List<SalesLineModel> salesLineModels = new ArrayList<>();

    FavouriteDao favouriteDao;

    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pos_favorite,
                container, false);
        rootV = rootView;
        // initDb calls getActivity() itself, so it does not depend on the activity field assigned
        // on the next line.
        initDb();
        activity = (ActivitySalesLines) getActivity();
        RECORD_ID = RECORD_ID;
        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.product_list_);

        textNoFavorite = (TextView) rootView.findViewById(R.id.text_favorite_not_found);
        // Reads the value that onOptionsItemSelected writes to the same file and key, falling back
        // to list mode when nothing is stored.
        this.currentViewMode = getActivity().getApplicationContext()
                .getSharedPreferences("ViewMode", Context.MODE_PRIVATE)
                .getInt("currentViewMode", VIEW_MODE_LISTVIEW);
        // switchView fills the grid at once, so textNoFavorite and recyclerView must be bound
        // above before this call.
        switchView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("MyFragment", "Fragment is visible.");
        } else {
            Log.d("MyFragment", "Fragment is not visible.");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Each DAO is built with the application context rather than the activity, and the fragment
     * must be attached when this runs.
     */
    public void initDb() {
        this.products = new Products(getActivity().getApplicationContext());
        this.salesRecord = new SalesRecord(getActivity().getApplicationContext());
        this.salesLines = new SalesLines(getActivity().getApplicationContext());
        this.uomConversion = new UomConversion(
                getActivity().getApplicationContext());
        this.favouriteDao=new FavouriteDao(getActivity().getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPuse");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    public void prepareBottomSheet() {
        // The cast is unchecked: the elements of the list from getItemList(false) are only checked
        // when they are read as SalesLineModel. Each call adds another touch listener and item
        // decoration to the same RecyclerView, so the method is meant to run once per view.
        salesLineModels = (List<SalesLineModel>) activity.getItemList(false);
        cartItems = (RecyclerView) rootV.findViewById(R.id.recycler_pos_item_view);

        cartItems.addOnItemTouchListener(
                new RecyclerItemClickListener(activity.getApplicationContext()) {
                    @Override
                    public void onItemClick(View view, int position) {
                        salesRecord.isFinished(RECORD_ID);
                    }
                });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        cartItems.setLayoutManager(layoutManager);
        cartItems.setItemAnimator(new DefaultItemAnimator());
        cartItems.addItemDecoration(new ItemDecorator(activity.getApplicationContext()));
    }

    /**
     * Called after the favorites change, for example from setFavorite, so that the grid reflects
     * the list the activity now returns.
     */
    public void refreshView(){
        activity.hideContextMenu();
        switchView();
        setAdapters();
    }

    /**
     * The guard for a detached fragment is the only logic here; currentViewMode is not read.
     */
    public void switchView() {
        if (getActivity() == null)
            return;
        setAdapters();
    }

    /**
     * Re-reads the host on every call and logs and returns if the fragment is detached. A null
     * list shows the "not found" text and a non-empty list hides it. An empty list also shows
     * that text. Each call builds a new layout manager and adapter.
     */
    public void setAdapters() {
        if (getActivity() == null) {
            Log.e("POS", "Favorite fragement's parent activity is null");
            return;
        }
        activity = (ActivitySalesLines) getActivity();
        // The activity owns this list, and the same reference is handed to the adapter below.
        favoriteProdutList = activity.getFavoriteProducts();
        if (this.favoriteProdutList != null) {
            if(favoriteProdutList.size()>0) {
                textNoFavorite.setVisibility(View.INVISIBLE);
            } else {
                textNoFavorite.setVisibility(View.VISIBLE);
            }
            // Four columns, vertical scrolling, not reversed; nine favorites fill two full rows
            // and one cell of a third.
            this.layoutManager = new GridLayoutManager(this.activity,
                    4, GridLayoutManager.VERTICAL, false);
            // This fragment is passed as the adapter's callback target, which is how onItemClicked
            // and onItemLongClick receive the tapped model.
            productRecyclerAdapter = new ProductRecyclerAdapter(this.activity,
                    R.layout.pos_products_list_item, this.favoriteProdutList, this);

            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter(productRecyclerAdapter);
        } else {
            textNoFavorite.setVisibility(View.VISIBLE);
        }
    }

    public void invalidateGrid() {
        // Only requests a redraw and leaves the data and adapter as they are, so a changed list
        // needs setAdapters instead; before onCreateView it does nothing.
        if (this.recyclerView != null)
            this.recyclerView.invalidate();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // item_menu_1 flips the mode: 0 becomes 1 and 1 becomes 0.
        if (itemId == R.id.item_menu_1) {
            if (this.currentViewMode == FavoriteFragment.VIEW_MODE_LISTVIEW) {
                this.currentViewMode = FavoriteFragment.VIEW_MODE_GRIDVIEW;

            } else {
                this.currentViewMode = FavoriteFragment.VIEW_MODE_LISTVIEW;

            }

            this.switchView();
            SharedPreferences preferences = getActivity()
                    .getApplicationContext().getSharedPreferences(
                            "ViewMode", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("currentViewMode", this.currentViewMode);
            // commit writes the preference to storage before it returns, unlike apply, so the mode
            // is saved once this method ends.
            editor.commit();
        }
        return true;
    }

    @Override
    public void onItemClicked(Object model) {
        // The model must be a ProductModel, because the cast on the next line throws otherwise.
        activity.closeContextMenu();
        selectedItem = (ProductModel) model;
        activity.processSelectedProduct(selectedItem,false);
    }

    @Override
    public void onItemLongClick(Object model) {
        // The activity's public isFavourite flag is set before the menu opens, so it is already
        // true when the menu appears.
        activity.isFavourite=true;
        selectedItem = (ProductModel) model;
        activity.showContextMenu();
    }

    @Override
    public void onNegativeAction(Object model) {

    }

    @Override
    public void onPositiveAction(Object model) {

    }
    /**
     * true inserts a one-element list holding a model with only the product id and name set, and
     * false deletes by product id. The redraw reads activity.getFavoriteProducts again, so the
     * change appears only if the activity's list reflects what the DAO now holds.
     */
    public void setFavorite(boolean isFavorite){
        if(selectedItem!=null) {
            if (isFavorite) {
                FavouriteModel favouriteModel = new FavouriteModel();
                favouriteModel.setProductId(selectedItem.getProductId());
                favouriteModel.setProductName(selectedItem.getProductName());
                ArrayList<FavouriteModel> favouriteModelArrayList = new ArrayList<>();
                favouriteModelArrayList.add(favouriteModel);
                favouriteDao.insert(favouriteModelArrayList);
            } else {
                favouriteDao.removeFromFavourite(selectedItem.getProductId());
            }
            refreshView();
        }
    }
}
