/*
 * Reports more pages exactly while a next-page token is set, so callers clear it with
 * setNextPageToken(null) after the last page.
 */
package com.weldedor.droid90lib.sequence;

public abstract class TokenEndlessScrollListener extends EndlessScrollListener {

  @Override
  protected boolean hasMore() {
    if (nextPageToken != null) {
      return true;
    }
    else {
      return false;
    }
  }
}
