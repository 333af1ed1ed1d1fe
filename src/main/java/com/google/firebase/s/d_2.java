package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.f0;
import com.google.firebase.components.z;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements g_2 {
    private static final ThreadFactory b_3 = c_2.a();
    private com.google.firebase.t.b<h_2> a_3;

    d_2(Context context, Set<e_2> set) {
        // Core size 0 with a 30-second keep-alive lets the single worker exit when idle. Tasks
        // queue without bound.
        this(new f0(a.a(context)), set, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), b_3));
    }

    d_2(com.google.firebase.t.b<h_2> storageProvider, Set<e_2> set, Executor executor) {
        this.a_3 = storageProvider;
    }

    /**
     * Registers g_2 with a required Context and a set of e_2, built by b.b().
     */
    public static com.google.firebase.components.e_2<g_2> b() {
        com.google.firebase.components.e_2.a builder = com.google.firebase.components.e_2.a(g_2.class);
        builder.b(z.i(Context.class));
        builder.b(z.k(e_2.class));
        builder.f(b.b());
        return builder.d();
    }

    @Override
    public f_2 a(String str) {
        // One timestamp serves both checks, so the SDK and global answers refer to the same
        // instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean d = this.a_3.get().d(str, currentTimeMillis);
        boolean c = this.a_3.get().c(currentTimeMillis);
        // Both true gives COMBINED. Global alone gives GLOBAL and SDK alone gives SDK. Neither
        // gives NONE.
        if (d && c) {
            return f_2.COMBINED;
        }
        if (c) {
            return f_2.GLOBAL;
        }
        if (d) {
            return f_2.SDK;
        }
        return f_2.NONE;
    }
}
