/*
 * Supplies ProgramExporter instances to dependency injection from three providers. Each get or
 * newInstance call asks every provider for its current value and builds a new exporter, so nothing
 * is cached here. create is a static shortcut for the constructor.
 */
package com.weldedor.pm.export;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.SuperProgramAssembler;

import javax.inject.Provider;

public final class ProgramExporterFactory implements dagger.internal.Factory {
    private final Provider<SuperProgramAssembler> superProgramServiceProvider;
    private final Provider<AppPreferences> storageProvider;
    private final Provider<ProgramDao> programDaoProvider;

    public ProgramExporterFactory(Provider<SuperProgramAssembler> superProgramServiceProvider, Provider<AppPreferences> storageProvider, Provider<ProgramDao> programDaoProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null provider is
        // stored and only fails once newInstance calls get on it.
        assert superProgramServiceProvider != null;
        this.superProgramServiceProvider = superProgramServiceProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert programDaoProvider != null;
        this.programDaoProvider = programDaoProvider;
    }

    public static dagger.internal.Factory<ProgramExporter> create(Provider<SuperProgramAssembler> superProgramServiceProvider, Provider<AppPreferences> storageProvider, Provider<ProgramDao> programDaoProvider) {
        return new ProgramExporterFactory(superProgramServiceProvider, storageProvider, programDaoProvider);
    }

    public ProgramExporter newInstance() {
        return new ProgramExporter(superProgramServiceProvider.get(), storageProvider.get(), programDaoProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
