/*
 * Supplies Resources by calling ContextModule.provideResources, which takes no inputs, on every
 * get(), and rejects a null result with a NullPointerException from Preconditions.checkNotNull.
 */
package com.weldedor.fitxt.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
    private final ContextModule module;

    public ResourcesFactory(ContextModule module) {
        // Checks only with Java assertions enabled; a null module otherwise fails at the first
        // get().
        assert module != null;
        this.module = module;
    }

    public Resources provideResources() {
        return Preconditions.checkNotNull(module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Resources get() {
        return provideResources();
    }

    public static Factory<Resources> create(ContextModule module) {
        return new ResourcesFactory(module);
    }
}
