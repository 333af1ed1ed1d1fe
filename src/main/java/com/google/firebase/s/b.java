package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.l_2;

/**
 * Stateless factory shared through a single instance.
 */
final class b implements l_2 {
    private static final b a = new b();

    private b() {
    }

    public static l_2 b() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.f_2 container) {
        // Builds d_2 from the container's Context and its set of e_2.
        return new d_2(container.c(Context.class), container.d(e_2.class));
    }
}
