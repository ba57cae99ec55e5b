/*
 * Supplies the AssetManager obtained through a ContextModule, refusing a null result.
 */
package com.weldedor.fitxt.di;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetManagerFactory implements Factory<AssetManager> {
  private final ContextModule module;

  public AssetManagerFactory(ContextModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AssetManager get() {  
    // The module reads the assets from the Application's Resources on every call, and this throws
    // NullPointerException if that lookup yields null.
    return Preconditions.checkNotNull(
        module.provideAssets(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetManager> create(ContextModule module) {  
    return new AssetManagerFactory(module);
  }
}
