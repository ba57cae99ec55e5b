/*
 * Treats the list as finished once a batch comes back smaller than pageSize, unless
 * waitForFullPage is off. For example, with pageSize 20, a batch of 13 stops paging.
 */
package com.weldedor.droid90lib.sequence;

public abstract class PagedScrollListener extends EndlessScrollListener {

  public PagedScrollListener(int pageSize, boolean waitForFullPage) {
    super(pageSize, waitForFullPage);
  }

  public PagedScrollListener() {
    super();
  }

  @Override
  protected boolean hasMore() {
    return !waitForFullPage || itemsAdded >= pageSize;

  }
}
