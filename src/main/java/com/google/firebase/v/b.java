package com.google.firebase.v;

import com.google.firebase.components.l_2;

final class b implements l_2 {
    private static final b a = new b();

    private b() {
    }

    public static l_2 b() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.f_2 container) {
        // Builds c_2 from every registered f_2 and the registrar from d_2.a().
        return new c_2(container.d(f_2.class), d_2.a());
    }
}
