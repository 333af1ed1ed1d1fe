package cz.talsator.annie2.network;

import java.io.IOException;

import l.c1;
import l.e1;
import l.q1;
import l.y1;

public final class UserUuidInterceptor implements e1 {
    final HttpClientInitializer owner;

    @Override
    public final y1 a(c1 chain) throws IOException {
        q1 builder = chain.k().i();
        // This is read again on every request, so a changed stored value applies to the next call.
        String userUuid = this.owner.$this_single.o("x-user-uuid");
        // On null the request goes on unchanged instead of carrying a null x-user-uuid.
        if (userUuid != null) {
            builder.d("x-user-uuid", userUuid);
        }
        return chain.a(builder.a());
    }

    public UserUuidInterceptor(HttpClientInitializer owner) {
        this.owner = owner;
    }
}
