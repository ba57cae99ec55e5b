/*
 * Each method stamps the given feed entry action with a fixed verb ("like", "unlike", "comment" or
 * "share") and posts it on the shared event bus, mutating the caller's object.
 */
package com.weldedor.droid90lib.auth.feed;

import com.weldedor.droid90lib.api.BusHolder;
import com.weldedor.droid90lib.model.UserFeedEntryAction;

public class FeedActions {

  public void like(UserFeedEntryAction ufea) {
    ufea.setAction("like");
    BusHolder.getBus().post(ufea);
  }

  public void unlike(UserFeedEntryAction ufea) {
    ufea.setAction("unlike");
    BusHolder.getBus().post(ufea);
  }

  public void comment(UserFeedEntryAction ufea) {
    ufea.setAction("comment");
    BusHolder.getBus().post(ufea);
  }

  public void share(UserFeedEntryAction ufea) {
    ufea.setAction("share");
    BusHolder.getBus().post(ufea);
  }
}
