package cz.talsator.annie2.network;

import java.io.IOException;

import l.c1;
import l.e1;
import l.q1;
import l.y1;

public final class RequestIdInterceptor implements e1 {
    @Override
    public final y1 a(c1 chain) throws IOException {
        q1 builder = chain.k().i();
        // five random alphanumeric characters
        String requestId = n.a.a.c.a.d(5);
        // A new id is made for each request. Five characters cannot guarantee uniqueness.
        builder.d("x-request-id", requestId);
        return chain.a(builder.a());
    }
}
