package br.com.pelnelio.fakegpslocation.application;

import app.di.Modules;

import definitions.AndroidContextDefinition;

import e.r.b_2;

import i.a.c.a;
import i.a.c.c;

import java.util.ArrayList;

public final class DefaultApplication extends b_2 {

    @Override
    public void onCreate() {
        super.onCreate();

        // Starts Koin with an INFO logger, the application context and the app modules
        i.a.c.e.a.a.a(o -> {
            i.a.c.b_2 koinApplication = (i.a.c.b_2) o;
            i.a.c.i.b_2 level = i.a.c.i.b_2.INFO;
            a koin = koinApplication.a_3;
            i.a.a.c.a logger = new i.a.a.c.a(level);
            koin.b = logger;

            // The message is logged only when the logger accepts INFO.
            if (koinApplication.a_3.b.d(level)) {
                koinApplication.a_3.b.c("[init] declare Android Context");
            }
            a.b(koinApplication.a_3, f.b.a.b.a.i0(f.b.a.b.a.m0(false, false, new AndroidContextDefinition(0, this), 3)), false, 2);

            i.a.c.j.a[] modules = {
                    Modules.vmModule,
                    Modules.repositoryModule,
                    Modules.daoModule
            };
            ArrayList list = new ArrayList<>(new g.n.a<>(modules, false));
            // The logging branch hands the list to c and reports the duration it returns in ms.
            // The other branch loads the same list directly.
            if (koinApplication.a_3.b.d(level)) {
                double duration = f.b.a.b.a.k0(new c(koinApplication, list));
                Iterable iterable = koinApplication.a_3.a.b.values();
                int capacity = f.b.a.b.a.r(iterable, 10);
                ArrayList definitionCounts = new ArrayList<>(capacity);
                for (i.a.c.n.b_2 scopeDefinition : (Iterable<i.a.c.n.b_2>) iterable) {
                    definitionCounts.add(Integer.valueOf(scopeDefinition.e.size()));
                }
                // Sums the per-scope sizes. For example, scopes holding 3, 5 and 2 definitions log
                // "loaded 10 definitions".
                int count = 0;
                for (Number number : (ArrayList<Number>) definitionCounts) {
                    count += number.intValue();
                }
                koinApplication.a_3.b.c("loaded " + count + " definitions - " + duration + " ms");
            } else {
                a.b(koinApplication.a_3, list, false, 2);
            }
            return g.l.a;
        });
    }
}
