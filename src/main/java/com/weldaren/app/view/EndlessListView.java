package com.weldaren.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more rows when the last row comes into view, and shows a
 * loading footer (setLoadingView) meanwhile. The footer goes when new rows or a new adapter
 * arrive, or through setLoading(false). Scroll listeners set by callers still get every event.
 */
public class EndlessListView extends ListView implements AbsListView.OnScrollListener {
    public View loadingView;
    public EndlessListener listener;
    public boolean isLoading;
    public AbsListView.OnScrollListener scrollListener;
    private int lastCount = -1;

    public EndlessListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public EndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public EndlessListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(this);
    }

    public final void setLoadingView(int layoutRes) {
        this.loadingView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
    }

    public final void setListener(EndlessListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the loading footer. */
    public final void setLoading(boolean loading) {
        this.isLoading = loading;
        if (this.loadingView == null) {
            return;
        }
        if (loading && getFooterViewsCount() == 0) {
            addFooterView(this.loadingView, null, false);
        } else if (!loading) {
            removeFooterView(this.loadingView);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /** A new adapter ends a load: the footer goes. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (this.isLoading) {
            setLoading(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (getAdapter() == null || this.listener == null) {
            return;
        }
        int dataCount = totalItemCount - getFooterViewsCount() - getHeaderViewsCount();
        // New rows arrived since the last load: the load is over.
        if (this.isLoading && dataCount != this.lastCount) {
            setLoading(false);
        }
        // Loads when the last row shows, the rows fill more than the screen, and the last load
        // brought new rows (a load that brought none ends the paging).
        if (!this.isLoading && dataCount > 0 && visibleItemCount < totalItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount && dataCount != this.lastCount) {
            this.lastCount = dataCount;
            setLoading(true);
            this.listener.loadData();
        }
    }
}
