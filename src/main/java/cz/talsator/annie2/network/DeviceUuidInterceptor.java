package cz.talsator.annie2.network;

import java.io.IOException;

import l.c1;
import l.e1;
import l.q1;
import l.y1;

public final class DeviceUuidInterceptor implements e1 {
    final HttpClientInitializer owner;

    @Override
    public final y1 a(c1 chain) throws IOException {
        q1 builder = chain.k().i();
        // This is read again on every request, so a changed stored value applies to the next call.
        String deviceUuid = this.owner.$this_single.o("x-device-uuid");
        // On null the request goes on unchanged instead of carrying a null x-device-uuid.
        if (deviceUuid != null) {
            builder.d("x-device-uuid", deviceUuid);
        }
        return chain.a(builder.a());
    }

    public DeviceUuidInterceptor(HttpClientInitializer owner) {
        this.owner = owner;
    }
}
