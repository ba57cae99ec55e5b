/*
 * Supplies the Application held by a ContextModule, refusing to return null.
 */
package com.weldedor.fitxt.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final ContextModule module;

  public ApplicationFactory(ContextModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {  
    // Each get() goes back to the module and returns the Application the ContextModule was built
    // with; a null one fails here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideApplication(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ContextModule module) {  
    return new ApplicationFactory(module);
  }
}
