package cz.talsator.annie2.adapter;

import cz.talsator.annie2.types.SemVer;
import cz.talsator.annie2.types.SemVerParser;

import h.g.c.g0;
import h.g.c.l0.b;
import h.g.c.l0.c_2;
import h.g.c.l0.d_2;

import java.io.IOException;

import kotlin.n0.d.n_2;

/**
 * SemVer is written with toString and read back with SemVer.Companion.parse, so the two must stay
 * inverse. A null passes through as null.
 */
public final class ParsedStringTypeAdapter extends g0<SemVer> {
    @Override
    public SemVer b(b json) throws IOException {
        n_2.e(json, "json");
        if (json.J0() == c_2.NULL) {
            json.i0();
            return null;
        } else {
            SemVerParser parser = SemVer.Companion;
            String text = json.t0();
            n_2.d(text, "json.nextString()");
            return parser.parse(text);
        }
    }

    @Override
    public void d(d_2 json, SemVer value) throws IOException {
        n_2.e(json, "json");
        if (value == null) {
            json.L();
        } else {
            json.S0(value.toString());
        }
    }
}
