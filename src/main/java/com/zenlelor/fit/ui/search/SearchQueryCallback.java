package com.zenlelor.fit.ui.search;

import O2.o_2;

import V9.l_2;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.t_2;

import com.zenlelor.fit.R;

import app.databinding.SearchFragmentBinding;

import views.ViewVisibility;

/**
 * Handles search input changes by updating the trailing icon, then running a search or reloading
 * popular items depending on length.
 */
public final class SearchQueryCallback implements l_2 {
    public final SearchFragment this$0;
    public final Drawable $vectorClear;
    public final SearchFragmentBinding $this_with;
    public final Drawable $vectorSearch;

    public SearchQueryCallback(SearchFragment searchFragment, Drawable drawable, SearchFragmentBinding searchFragmentBinding, Drawable drawable2) {
        this.this$0 = searchFragment;
        this.$vectorClear = drawable;
        this.$this_with = searchFragmentBinding;
        this.$vectorSearch = drawable2;
    }

    @Override
    public final Object invoke(Object obj) {
        String query = (String) obj;
        ca.l_2[] properties = SearchFragment.bindingProperties;
        SearchFragment searchFragment = this.this$0;
        if (query != null && query.length() > 0) {
            searchFragment.getBinding().searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, this.$vectorClear, null);
            searchFragment.placeholderRes = R.drawable.cancel;
        }
        // Null counts as empty. For example, "ab" only shows the clear icon, "abc" runs a search,
        // and "" reloads popular items.
        if ((query == null ? "" : query).length() >= 3) {
            ViewVisibility.show(this.$this_with.searchContainer);
            TextView searchInput = searchFragment.getBinding().searchInput;
            Drawable vectorSearch = this.$vectorSearch;
            // This replaces the clear icon set above, so 3 or more characters always show the
            // search icon.
            searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, vectorSearch, null);
            searchFragment.placeholderRes = R.drawable.mic_black_24dp;
            // Only these two drawable types are started; any other drawable stays static.
            if (vectorSearch instanceof P1.e_2) {
                ((P1.e_2) vectorSearch).start();
            } else if (vectorSearch instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) vectorSearch).start();
            }
            Context context = searchFragment.T();
            O2.b_2 analytics = o_2.a(context);
            String loggedQuery = query == null ? "" : query;
            Bundle bundle = new Bundle();
            // An analytics event is logged for every change of 3 or more characters, not once per
            // finished query.
            bundle.putString("query", loggedQuery);
            analytics.a.a("search", bundle);
            SearchViewModel viewModel = searchFragment.getViewModel();
            if (query == null) {
                query = "";
            }
            viewModel.query = query;
            kotlinx.coroutines.a_2.d(t_2.i(viewModel), null, null, new SearchViewModel$search$1(viewModel, query, null), 3);
        } else if (query == null || query.length() == 0) {
            SearchViewModel viewModel = searchFragment.getViewModel();
            kotlinx.coroutines.a_2.d(t_2.i(viewModel), null, null, new SearchViewModel$getPopular$1(viewModel, null), 3);
        }
        return I9.e_2.a;
    }
}
