package cz.talsator.annie2.adapter;

import h.g.c.g0;
import h.g.c.l0.c_2;
import h.g.c.l0.d_2;

import java.io.IOException;

import kotlin.n0.d.n_2;

/**
 * Nulls are handled in both directions: a NULL token reads as null, and a null value takes the L
 * branch instead of j.
 */
public final class ValueObjectTypeAdapter extends g0<n.d.a.b> {
    @Override
    public n.d.a.b b(h.g.c.l0.b json) throws IOException {
        n_2.e(json, "json");
        if (json.J0() == c_2.NULL) {
            json.i0();
            return null;
        } else {
            return new n.d.a.b(json.U());
        }
    }

    @Override
    public void d(d_2 json, n.d.a.b value) throws IOException {
        n_2.e(json, "json");
        if (value == null) {
            json.L();
        } else {
            json.A0(value.j());
        }
    }
}
