package com.google.firebase.v;

import com.google.firebase.components.z;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {
    private final d_2 b_3;
    private final String a;

    c_2(Set<f_2> libraries, d_2 registrar) {
        // The injected libraries are joined once here. Only the registrar's set is read again in
        // a().
        this.a = d(libraries);
        this.b_3 = registrar;
    }

    public static com.google.firebase.components.e_2<i_2> b() {
        com.google.firebase.components.e_2.a builder = com.google.firebase.components.e_2.a(i_2.class);
        builder.b(z.k(f_2.class));
        builder.f(b.b());
        return builder.d();
    }

    /**
     * Each entry is written as b()/c(), separated by single spaces, for example "x/1 y/2". An
     * empty set gives "".
     */
    private static String d(Set<f_2> libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator<f_2> it = libraries.iterator();
        while (it.hasNext()) {
            f_2 next = it.next();
            sb.append(next.b());
            sb.append('/');
            sb.append(next.c());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        // Skipping the join for an empty registrar avoids a trailing space.
        if (this.b_3.b().isEmpty()) {
            return this.a;
        }
        return this.a + ' ' + d(this.b_3.b());
    }
}
