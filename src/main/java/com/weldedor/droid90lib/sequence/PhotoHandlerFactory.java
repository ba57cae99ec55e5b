/*
 * Builds PhotoHandler instances from an EventReporter provider for dependency injection.
 */
package com.weldedor.droid90lib.sequence;

import com.weldedor.droid90lib.service.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoHandlerFactory implements Factory<PhotoHandler> {

  private final Provider<EventReporter> analytics;

  public PhotoHandlerFactory(Provider<EventReporter> analytics) {
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public PhotoHandler get() {
    // Each get() constructs a new handler; any sharing is left to the injection component.
    return newInstance();
  }

  public static Factory<PhotoHandler> create(Provider<EventReporter> analytics) {
    return new PhotoHandlerFactory(analytics);
  }

  public PhotoHandler newInstance() {
    // The reporter is fetched from the provider at construction time and passed to the
    // constructor.
    return new PhotoHandler(analytics.get());
  }
  
}
