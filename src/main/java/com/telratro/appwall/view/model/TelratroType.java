/*
 * Base for list items an AppwallAdapter shows: each subclass reports its view kind and binds
 * itself to a view holder, and carries a loading flag.
 */
package com.telratro.appwall.view.model;

import android.support.v7.widget.RecyclerView;

import com.telratro.appwall.adapters.AppwallAdapter;

public abstract class TelratroType {
    protected boolean loading;

    abstract public ViewType getViewType();

    abstract public void onBindViewHolder(AppwallAdapter adapter, RecyclerView.ViewHolder holder, int position);

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
