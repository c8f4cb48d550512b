/*
 * Keeps a private copy of the source list and a shown list that subclasses bind from. The Filter
 * from getFilter computes the matches away from the main thread and then swaps the shown list and
 * notifies. A rule passed to the constructor replaces the default matching only for queries that
 * are not blank. The source list is fixed at construction.
 */
package com.ralvivik.fuzzysearchlibrary;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A RecyclerView adapter whose rows are the entries of the source list that match the query given
 * to its filter. Without a rule, an entry matches when its source text or one of its fuzzy keys
 * contains the query, ignoring case; an empty query shows the whole source list.
 */
public abstract class FuzzySearchBaseAdapter<ITEM extends IFuzzySearchItem, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Filterable {

    /**
     * Never null: a null rule is replaced by the default.
     */
    private final IFuzzySearchRule mFuzzySearchRule;
    /**
     * Filled once from the list passed in, so later changes to the caller's list are not searched.
     */
    private final List<ITEM> mSrcDataList = new ArrayList<>();
    /**
     * Subclasses read rows from here; each filter run replaces it with a new list.
     */
    protected List<ITEM> mDataList = new ArrayList<>();
    private FuzzySearchFilter mFilter;

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule) {
        this(rule, null);
    }

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule, List<ITEM> srcDataList) {
        mFuzzySearchRule = rule != null ? rule : new DefaultFuzzySearchRule();
        if (srcDataList != null) {
            mSrcDataList.addAll(srcDataList);
        }
        // A separate copy, so the first filter run replaces it without touching the source.
        mDataList = new ArrayList<>(mSrcDataList);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Filter getFilter() {
        // One Filter per adapter, created lazily, so successive queries go through the same
        // Filter.
        if (mFilter == null) {
            mFilter = new FuzzySearchFilter();
        }
        return mFilter;
    }

    private class FuzzySearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ITEM> matched = new ArrayList<>();
            for (ITEM item : mSrcDataList) {
                // A null or blank query keeps every entry without asking the rule.
                if (constraint == null || constraint.toString().trim().isEmpty()
                        || mFuzzySearchRule.accept(constraint, item.getSourceKey(), item.getFuzzyKey())) {
                    matched.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matched;
            results.count = matched.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread, where the shown list is swapped and RecyclerView redraws
            // every row.
            mDataList = (List<ITEM>) results.values;
            notifyDataSetChanged();
        }
    }

    private static class DefaultFuzzySearchRule implements IFuzzySearchRule {

        @Override
        public boolean accept(CharSequence constraint, String itemSource, List<String> itemFuzzyKey) {
            // Trimmed and lowercased with Locale.ROOT so the result does not change with the
            // device language. Example: " Ab " becomes "ab", which matches a source of "Tabs".
            String query = constraint.toString().trim().toLowerCase(Locale.ROOT);
            if (itemSource != null && itemSource.toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
            // Fuzzy keys are tried only when the source text does not match; null keys are
            // skipped.
            if (itemFuzzyKey != null) {
                for (String key : itemFuzzyKey) {
                    if (key != null && key.toLowerCase(Locale.ROOT).contains(query)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
