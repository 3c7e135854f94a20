/*
 * Shows a filtered list of countries while the user searches. The host activity calls setCountries
 * once the full list is ready, and filterCountries with query text. A query that arrives before
 * the list is kept in pendingQuery and applied when setCountries builds the adapter. SearchAdapter
 * copies the list and filters it through a CountryFilter, and taps on a row go to
 * SearchResultClickListener.
 */
package com.sylarex.countrypicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private RecyclerView recyclerView;

    private SearchAdapter adapter;

    TextView noResultView;

    private String pendingQuery;

    List<CountryEntity> countries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_country, container, false);

        noResultView = view.findViewById(R.id.tv_no_result);

        recyclerView = (RecyclerView) view.findViewById(R.id.recy);

        return view;
    }

    /**
     * Must run after onCreateView, because it configures recyclerView. The countries field is
     * assigned before the adapter is built because the SearchAdapter constructor copies it.
     */
    public final void setCountries(List<CountryEntity> countries) {
        this.countries = countries;
        adapter = new SearchAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Applies a query typed before the list arrived; it was already lowercased when stored.
        if (pendingQuery != null) {
            adapter.getFilter().filter(pendingQuery);
        }
    }

    /**
     * Queries are lowercased before filtering, so "Fra" becomes "fra". Before setCountries, only
     * the latest query is kept. After it, an empty query is not passed to the filter, so the rows
     * from the last filter stay on screen.
     */
    public final void filterCountries(String query) {
        if (countries == null) {
            pendingQuery = query.toLowerCase();
        } else {
            if (!TextUtils.isEmpty(query))
                adapter.getFilter().filter(query.toLowerCase());
        }
    }

    final class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> implements Filterable {

        /**
         * The rows on screen, which getItemCount and binding read. This list starts as a copy of
         * the fragment's full list, so clearing or refilling it leaves the fragment's list
         * untouched.
         */
        List<CountryEntity> countries = new ArrayList<>();

        final SearchFragment searchFragment = SearchFragment.this;
        /**
         * One Filter per adapter, created with a reference to this adapter.
         */
        private final Filter filter = new CountryFilter(this);

        Activity activity;

        public SearchAdapter(Activity activity) {
            this.activity = activity;
            countries.clear();
            countries.addAll(SearchFragment.this.countries);
        }

        @Override
        public final int getItemCount() {
            return this.countries.size();
        }

        @Override
        public final Filter getFilter() {
            return filter;
        }

        @Override
        public final void onBindViewHolder(SearchViewHolder holder, int position) {
            holder.nameView.setText(this.countries.get(position).getName());
            holder.iconView.setImageResource(countries.get(position).getFlag());
        }

        @Override
        public final SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final SearchAdapter.SearchViewHolder holder = new SearchViewHolder(LayoutInflater.from(SearchFragment.this.getActivity()).inflate(R.layout.item_country, parent, false));

            // The click listener is attached once per created holder, not on each bind, and
            // receives both the adapter and the holder.
            holder.itemView.setOnClickListener(new SearchResultClickListener(this, holder));

            return holder;
        }

        final class SearchViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            private ImageView iconView;

            public SearchViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                iconView = itemView.findViewById(R.id.item_icon);
            }
        }
    }
}
