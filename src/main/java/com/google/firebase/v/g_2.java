package com.google.firebase.v;

import android.content.Context;

import com.google.firebase.components.l_2;

/**
 * The version is worked out when the component is created, by running the extractor on the
 * container's Context.
 */
final class g_2 implements l_2 {
    private final String a;
    private final h_2.a b;

    private g_2(String libraryName, h_2.a versionExtractor) {
        this.a = libraryName;
        this.b = versionExtractor;
    }

    public static l_2 b(String libraryName, h_2.a versionExtractor) {
        return new g_2(libraryName, versionExtractor);
    }

    @Override
    public Object a(com.google.firebase.components.f_2 container) {
        return f_2.a(this.a, this.b.a((Context) container.c(Context.class)));
    }
}
