package cz.talsator.annie2.network;

import android.net.TrafficStats;

import java.io.IOException;

import l.c1;
import l.e1;
import l.y1;

public final class TrafficStatsInterceptor implements e1 {
    @Override
    public final y1 a(c1 chain) throws IOException {
        // The tag stays on this thread after the call, since nothing here clears it.
        TrafficStats.setThreadStatsTag(42);
        return chain.a(chain.k());
    }
}
