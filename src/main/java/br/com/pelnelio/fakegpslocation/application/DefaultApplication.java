package br.com.pelnelio.fakegpslocation.application;

import androidx.multidex.MultiDexApplication;

import app.di.Modules;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

public final class DefaultApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Starts Koin with an INFO logger, the application context and the app modules
        DefaultContextExtKt.startKoin(koinApplication -> {
            Level level = Level.INFO;
            KoinExtKt.androidLogger(koinApplication, level);
            KoinExtKt.androidContext(koinApplication, this);

            Module[] modules = {
                    Modules.vmModule,
                    Modules.repositoryModule,
                    Modules.daoModule
            };
            // With the logger at INFO, loading the modules logs how many definitions were
            // loaded and how long it took.
            koinApplication.modules(modules);
            return Unit.INSTANCE;
        });
    }
}
