/*
 * Asks a subclass for the next page when the list's end comes within visibleThreshold items. It
 * then blocks further requests until the list grows. loading starts true, so the first growth of
 * totalItemCount records how many items arrived and re-enables requests. hasMore, which each
 * subclass defines, then decides whether loadMore is called.
 */
package com.weldedor.droid90lib.sequence;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

  /**
   * Read by TokenEndlessScrollListener to decide whether more pages exist.
   */
  String nextPageToken = null;

  protected boolean waitForFullPage;

  protected int pageSize = 20;

  /**
   * Size of the last batch, for example 40 - 20 = 20 when the total grows from 20 to 40.
   */
  protected int itemsAdded;

  private int previousTotal = 0;
  /**
   * If a load adds no items, this stays true and no further page is requested.
   */
  private boolean loading = true;
  private int visibleThreshold = 5;
  public EndlessScrollListener(int pageSize, boolean waitForFullPage) {
    this.pageSize = pageSize;
    this.waitForFullPage = waitForFullPage;
  }

  public EndlessScrollListener() {
    super();
    this.waitForFullPage = true;
  }

  public abstract void loadMore();

  public void setNextPageToken(String token) {
      this.nextPageToken = token;
  }

  protected abstract boolean hasMore();

  public String getNextPageToken() {
    return nextPageToken;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
                       int visibleItemCount, int totalItemCount) {
    if (loading) {
      // Only growth past the last recorded total ends a load.
      if (totalItemCount > previousTotal) {
        itemsAdded = totalItemCount - previousTotal;
              loading = false;
              previousTotal = totalItemCount;
          }
      }
      // near the end of the list: request the next page
      if (!loading && (totalItemCount - visibleItemCount)<=(firstVisibleItem + visibleThreshold)
              && hasMore()) {
        // Example: with 40 items, 10 visible and the first visible at 25, 40 - 10 = 30 is at most
        // 25 + 5 = 30, so a page is requested.
        loadMore();
        // Set after loadMore so that repeated onScroll calls do not request the same page again.
        loading = true;
      }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
