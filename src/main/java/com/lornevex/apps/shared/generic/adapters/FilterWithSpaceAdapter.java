/*
 * Keeps an unchanged copy of all items in allItems and always filters from that copy, while the
 * adapter's own list holds only the suggestions currently shown. Filter calls performFiltering off
 * the UI thread, and it builds a new list of matches. publishResults then replaces the shown list
 * with those matches. An empty or blank input matches every item.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for an AutoCompleteTextView that match every word typed, in any order and
 * anywhere in the item's text (its toString()), ignoring case. For example "soap 12" finds
 * "A12: Soap Bar". Picking a suggestion hands back the item itself.
 */
public class FilterWithSpaceAdapter<T> extends ArrayAdapter<T> {

    private final List<T> allItems;
    private final Filter filter = new WordsFilter();

    public FilterWithSpaceAdapter(Context context, int resource, List<T> objects) {
        // The adapter and allItems each get their own copy, so clearing the shown list in
        // publishResults never loses items. A null list gives an empty adapter.
        super(context, resource, new ArrayList<T>(objects != null ? objects : new ArrayList<T>()));
        allItems = new ArrayList<>(objects != null ? objects : new ArrayList<T>());
    }

    @Override
    public Filter getFilter() {
        // Returns the same WordsFilter on every call, in place of ArrayAdapter's usual prefix
        // filter.
        return filter;
    }

    private class WordsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<T> matches = new ArrayList<>();
            // For example, "  Soap 12 " becomes "soap 12" and is split into ["soap", "12"]. A
            // blank query gives no words, so the inner loop never rejects an item.
            String query = constraint != null ? constraint.toString().trim().toLowerCase(Locale.ROOT) : "";
            String[] words = query.isEmpty() ? new String[0] : query.split("\\s+");
            for (T item : allItems) {
                // String.valueOf turns a null item into the text "null" rather than throwing.
                String text = String.valueOf(item).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    if (!text.contains(word)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    matches.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Turning notifications off stops clear and addAll from each refreshing the list. The
            // single notifyDataSetChanged below shows the new matches at once.
            setNotifyOnChange(false);
            clear();
            if (results != null && results.values != null) {
                addAll((List<T>) results.values);
            }
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text placed in the field when a suggestion is picked is the item's toString.
            return String.valueOf(resultValue);
        }
    }
}
