/*
 * Converts DeviceId values to and from JSON strings. b reads a UUID through readUuid and boxes it
 * into a DeviceId. d unboxes a DeviceId and writes it through writeUuid. Null passes through in
 * both directions.
 */
package cz.talsator.annie2.adapter;

import cz.talsator.annie2.types.DeviceId;

import h.g.c.g0;
import h.g.c.l0.b;
import h.g.c.l0.c_2;
import h.g.c.l0.d_2;

import java.io.IOException;
import java.util.UUID;

import kotlin.n0.d.n_2;

public final class DeviceIdTypeAdapter extends g0 {
    public UUID readUuid(b json) throws IOException {
        n_2.e(json, "json");
        // A c_2.NULL token is consumed with i0 and yields null, so b returns null rather than a
        // boxed DeviceId.
        if (json.J0() == c_2.NULL) {
            json.i0();
            return null;
        } else {
            String text = json.t0();
            n_2.d(text, "json.nextString()");
            // DeviceId.constructor_impl turns the text into the UUID returned here.
            return DeviceId.constructor_impl(text);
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
        return uuid != null ? DeviceId.box_impl(uuid) : null;
    }

    @Override
    public void d(d_2 json, Object value) throws IOException {
        DeviceId id = (DeviceId) value;
        this.writeUuid(json, id != null ? id.unbox_impl() : null);
    }
}
