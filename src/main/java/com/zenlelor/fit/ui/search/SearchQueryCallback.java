/*
 * Reacts to each change of the search text in the search fragment. Non-empty text shows the clear
 * icon. Text of three or more characters then swaps in the animated search icon, shows the results
 * container, logs a search analytics event and asks the view model to store and run the query.
 * Empty or null text loads popular items instead. Text of one or two characters only changes the
 * icon; for example, "ab" shows the clear icon and triggers no search.
 */
package com.zenlelor.fit.ui.search;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.zenlelor.fit.R;

import com.zenlelor.fit.databinding.FragmentSearchBinding;

import app.ui.common.AnalyticsTracker;
import app.ui.common.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import views.ViewVisibility;

public final class SearchQueryCallback implements Function1<Object, Object> {
    public final SearchFragment this$0;
    /**
     * The $-prefixed fields are values captured from the fragment's setup: the clear and search
     * drawables and a binding of the search layout.
     */
    public final Drawable $vectorClear;
    public final FragmentSearchBinding $this_with;
    public final Drawable $vectorSearch;

    public SearchQueryCallback(SearchFragment searchFragment, Drawable drawable, FragmentSearchBinding searchFragmentBinding, Drawable drawable2) {
        this.this$0 = searchFragment;
        this.$vectorClear = drawable;
        this.$this_with = searchFragmentBinding;
        this.$vectorSearch = drawable2;
    }

    @Override
    public final Object invoke(Object obj) {
        String query = (String) obj;
        SearchFragment searchFragment = this.this$0;
        // For text of three or more characters, this icon and placeholder are replaced by the
        // search icon and mic placeholder below. Only one- and two-character text keeps them.
        if (query != null && query.length() > 0) {
            searchFragment.getBinding().etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, this.$vectorClear, null);
            searchFragment.setPlaceholderRes(R.drawable.cancel);
        }
        if ((query == null ? "" : query).length() >= 3) {
            ViewVisibility.show(this.$this_with.searchContainer);
            TextView searchInput = searchFragment.getBinding().etSearch;
            Drawable vectorSearch = this.$vectorSearch;
            searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, vectorSearch, null);
            searchFragment.setPlaceholderRes(R.drawable.mic_black_24dp);
            // The drawable is started only if it is an animated vector of either the compat or the
            // platform class; any other drawable stays still.
            if (vectorSearch instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat) vectorSearch).start();
            } else if (vectorSearch instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) vectorSearch).start();
            }
            Context context = searchFragment.requireContext();
            AnalyticsTracker analytics = Navigator.Companion.getAnalytics(context);
            String loggedQuery = query == null ? "" : query;
            Bundle bundle = new Bundle();
            bundle.putString("query", loggedQuery);
            // One event is logged per call, so every call with three or more characters records
            // another "search" event with the full text.
            analytics.getFirebaseAnalytics().logEvent("search", bundle);
            SearchViewModel viewModel = searchFragment.getViewModel();
            if (query == null) {
                query = "";
            }
            // The query is stored before the search runs; for example, "yoga" is saved and then
            // searched with the same string.
            viewModel.setQuery(query);
            viewModel.search(query);
        } else if (query == null || query.length() == 0) {
            SearchViewModel viewModel = searchFragment.getViewModel();
            // Runs only for null or empty text; one or two characters reach neither branch.
            viewModel.getPopular();
        }
        return Unit.INSTANCE;
    }
}
