/*
 * Supplies the Picasso image loader from AppModule2.providePicasso, which takes no arguments.
 */
package com.weldedor.fitxt.di;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoFactory implements Factory<Picasso> {
  private final AppModule2 module;

  public PicassoFactory(AppModule2 module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Picasso get() {  
    // Every get() calls the module afresh; a null Picasso throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePicasso(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(AppModule2 module) {  
    return new PicassoFactory(module);
  }
}
