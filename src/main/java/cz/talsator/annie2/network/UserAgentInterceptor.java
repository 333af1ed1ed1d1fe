package cz.talsator.annie2.network;

import java.io.IOException;

import l.c1;
import l.e1;
import l.q1;
import l.y1;

public final class UserAgentInterceptor implements e1 {
    final HttpClientInitializer owner;

    @Override
    public final y1 a(c1 chain) throws IOException {
        q1 builder = chain.k().i();
        // This is read again on every request, so a changed stored value applies to the next call.
        String userAgent = this.owner.$this_single.o("User-Agent");
        // On null the request goes on unchanged instead of carrying a null User-Agent.
        if (userAgent != null) {
            builder.d("User-Agent", userAgent);
        }
        return chain.a(builder.a());
    }

    public UserAgentInterceptor(HttpClientInitializer owner) {
        this.owner = owner;
    }
}
