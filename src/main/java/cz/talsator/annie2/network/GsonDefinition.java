package cz.talsator.annie2.network;

import cz.talsator.annie2.adapter.DeviceIdTypeAdapter;
import cz.talsator.annie2.adapter.GroupIdTypeAdapter;
import cz.talsator.annie2.adapter.ParsedStringTypeAdapter;
import cz.talsator.annie2.adapter.SubjectIdTypeAdapter;
import cz.talsator.annie2.adapter.ValueObjectTypeAdapter;
import cz.talsator.annie2.types.DeviceId;
import cz.talsator.annie2.types.GroupId;
import cz.talsator.annie2.types.SemVer;
import cz.talsator.annie2.types.SubjectId;

import h.g.c.s;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

final class GsonDefinition extends Lambda<h.g.c.r_2> implements Function2<Scope, n.e.c.m.a, h.g.c.r_2> {
    public static final GsonDefinition INSTANCE = new GsonDefinition();

    @Override
    public final h.g.c.r_2 invoke(Scope $receiver, n.e.c.m.a it) {
        // Each invoke builds a new builder, so every call produces a separate result carrying
        // these five adapters. SemVer reuses the general ParsedStringTypeAdapter, while the three
        // id types each have a dedicated adapter.
        s builder = new s();
        builder.c(n.d.a.b.class, new ValueObjectTypeAdapter());
        builder.c(GroupId.class, new GroupIdTypeAdapter());
        builder.c(SubjectId.class, new SubjectIdTypeAdapter());
        builder.c(DeviceId.class, new DeviceIdTypeAdapter());
        builder.c(SemVer.class, new ParsedStringTypeAdapter());
        return builder.b();
    }

    GsonDefinition() {
        super(2);
    }
}
