package com.google.firebase.v;

import android.content.Context;

import com.google.firebase.components.z;

public abstract class h_2 {

    public interface a<T> {
        String a(T t);
    }

    /**
     * The version is fixed, so the f_2 value is built up front and needs no dependencies.
     */
    public static com.google.firebase.components.e_2<?> a(String libraryName, String version) {
        return com.google.firebase.components.e_2.g(f_2.a(libraryName, version), f_2.class);
    }

    /**
     * The version comes from the Context at creation, so Context must be declared as a dependency.
     */
    public static com.google.firebase.components.e_2<?> b(String libraryName, a<Context> versionExtractor) {
        com.google.firebase.components.e_2.a builder = com.google.firebase.components.e_2.h(f_2.class);
        builder.b(z.i(Context.class));
        builder.f(g_2.b(libraryName, versionExtractor));
        return builder.d();
    }
}
