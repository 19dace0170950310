package com.lornevex.apps.shared.generic.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * One page of the main menu: a grid of tiles. A page fills menuModelList in initIcons from the
 * downloaded settings, each tile bound to a MenuAction of menuActivity; a tap runs the tile's
 * onClick and a long press its onLongClick. isShowFragment tells MenuPagerAdapter whether the page
 * is put into the pager at all.
 */
public abstract class MenuFragment extends Fragment implements AdapterActionCallback {

    protected MenuActivity menuActivity;
    protected ArrayList<MenuModel> menuModelList = new ArrayList<>();
    private MenuAdapter menuAdapter;

    /**
     * Adds this page's tiles to menuModelList. menuActivity is set when it runs.
     */
    protected abstract void initIcons();

    public abstract boolean isShowFragment();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        menuActivity = (MenuActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // The tiles are built again with the view, so a page shows the settings of the moment.
        menuModelList.clear();
        initIcons();
        RecyclerView recyclerView = view.findViewById(R.id.view);
        int columns = menuActivity.isLandscape() ? 5 : 3;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(16));
        menuAdapter = new MenuAdapter(getContext(), menuModelList, this);
        recyclerView.setAdapter(menuAdapter);
        return view;
    }

    /**
     * Binds the tiles again, so each tile's onRefresh can update its title, icon or badge.
     */
    public void refresh() {
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClicked(Object object) {
        ((MenuModel) object).getMenuAction().onClick();
    }

    @Override
    public void onItemLongClick(Object object) {
        ((MenuModel) object).getMenuAction().onLongClick();
    }
}
