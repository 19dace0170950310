// Stand-in for the SimpleSearchDialog library (ir.mirrajabi:searchdialog), which no registry
// serves: only what this app uses, written from its callers.
package ir.mirrajabi.searchdialog.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A dialog with an optional title, a search box and a list of the given items. Typing keeps the
 * items whose title contains the typed text (ignoring case); an empty box shows them all.
 * Subclasses supply the list's adapter and show the filtered items in it; they report a pick to
 * getSearchResultListener().
 */
public abstract class BaseSearchDialogCompat<T extends Searchable> extends Dialog {

    private final String title;
    private final String searchHint;
    private final String initialQuery;
    private final List<T> items;
    private final SearchResultListener<T> searchResultListener;
    private EditText searchBox;
    private RecyclerView recyclerView;

    protected BaseSearchDialogCompat(Context context, String title, String searchHint, String initialQuery,
                                     List<T> items, SearchResultListener<T> searchResultListener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.initialQuery = initialQuery;
        this.items = items != null ? items : new ArrayList<T>();
        this.searchResultListener = searchResultListener;
    }

    /** The adapter for the list, created once when the dialog is built. */
    protected abstract RecyclerView.Adapter<?> getAdapter();

    /** Shows the items that match searchTag (all items when it is empty). */
    protected abstract void onItemsFiltered(List<T> filteredItems, String searchTag);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setPadding(0, 0, 0, dp(8));
            root.addView(titleView);
        }

        searchBox = new EditText(context);
        searchBox.setSingleLine(true);
        searchBox.setInputType(InputType.TYPE_CLASS_TEXT);
        searchBox.setHint(searchHint);
        root.addView(searchBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(getAdapter());
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)));

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                onItemsFiltered(filter(query), query);
            }
        });
        // Setting the text runs the watcher, which shows the first list.
        searchBox.setText(initialQuery != null ? initialQuery : "");
    }

    /** The items whose title contains the text, ignoring case and surrounding spaces. */
    public List<T> filter(String query) {
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<T> result = new ArrayList<>();
        for (T item : items) {
            String itemTitle = item.getTitle();
            if (needle.isEmpty() || (itemTitle != null && itemTitle.toLowerCase(Locale.ROOT).contains(needle))) {
                result.add(item);
            }
        }
        return result;
    }

    public List<T> getItems() {
        return items;
    }

    public SearchResultListener<T> getSearchResultListener() {
        return searchResultListener;
    }

    public EditText getSearchBox() {
        return searchBox;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }
}
