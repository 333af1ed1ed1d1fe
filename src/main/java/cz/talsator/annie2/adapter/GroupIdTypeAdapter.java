/*
 * Converts GroupId values to and from JSON strings. b reads a UUID through readUuid and wraps it
 * in a GroupId. d unboxes a GroupId and writes it through writeUuid. Null is kept as null both
 * ways.
 */
package cz.talsator.annie2.adapter;

import cz.talsator.annie2.types.GroupId;

import h.g.c.g0;
import h.g.c.l0.b;
import h.g.c.l0.c_2;
import h.g.c.l0.d_2;

import java.io.IOException;
import java.util.UUID;

import kotlin.n0.d.n_2;

public final class GroupIdTypeAdapter extends g0 {
    public UUID readUuid(b json) throws IOException {
        n_2.e(json, "json");
        // A c_2.NULL token is consumed with i0 and yields null, so b returns null rather than a
        // boxed GroupId.
        if (json.J0() == c_2.NULL) {
            json.i0();
            return null;
        } else {
            String text = json.t0();
            n_2.d(text, "json.nextString()");
            // GroupId.constructor_impl turns the text into the UUID returned here.
            return GroupId.constructor_impl(text);
        }
    }

    public void writeUuid(d_2 json, UUID value) throws IOException {
        n_2.e(json, "json");
        // A null value goes to L instead of S0, which keeps toString from being called on null.
        if (value == null) {
            json.L();
        } else {
            json.S0(value.toString());
        }
    }

    @Override
    public Object b(b json) throws IOException {
        UUID uuid = this.readUuid(json);
        return uuid != null ? GroupId.box_impl(uuid) : null;
    }

    @Override
    public void d(d_2 json, Object value) throws IOException {
        GroupId id = (GroupId) value;
        this.writeUuid(json, id != null ? id.unbox_impl() : null);
    }
}
