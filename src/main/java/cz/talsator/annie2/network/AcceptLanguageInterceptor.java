package cz.talsator.annie2.network;

import cz.talsator.annie2.storage.AcceptLanguageBuilder;

import java.io.IOException;

import l.c1;
import l.e1;
import l.q1;
import l.y1;

public final class AcceptLanguageInterceptor implements e1 {
    @Override
    public final y1 a(c1 chain) throws IOException {
        q1 builder = chain.k().i();
        // acceptLanguage() is evaluated on every request, so each request gets the value current
        // at that moment.
        builder.d("Accept-Language", AcceptLanguageBuilder.acceptLanguage());
        return chain.a(builder.a());
    }
}
