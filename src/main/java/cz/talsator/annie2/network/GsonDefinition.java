/*
 * Koin definition building a Gson with custom type adapters for DateTime, GroupId, SubjectId,
 * DeviceId and SemVer.
 */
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class GsonDefinition extends Lambda<Gson> implements Function2<Scope, DefinitionParameters, Gson> {
    public static final GsonDefinition INSTANCE = new GsonDefinition();

    @Override
    public final Gson invoke(Scope $receiver, DefinitionParameters it) {
        GsonBuilder builder = new GsonBuilder();
        // registerTypeAdapter binds each adapter to its exact class only, so subclasses of these
        // types fall back to Gson's default handling.
        builder.registerTypeAdapter(DateTime.class, new ValueObjectTypeAdapter());
        builder.registerTypeAdapter(GroupId.class, new GroupIdTypeAdapter());
        builder.registerTypeAdapter(SubjectId.class, new SubjectIdTypeAdapter());
        builder.registerTypeAdapter(DeviceId.class, new DeviceIdTypeAdapter());
        // SemVer is handled by the generic ParsedStringTypeAdapter, just as DateTime is handled by
        // ValueObjectTypeAdapter, rather than by a dedicated adapter.
        builder.registerTypeAdapter(SemVer.class, new ParsedStringTypeAdapter());
        // Each invoke builds a new builder with new adapter instances, so separate calls share no
        // adapter objects.
        return builder.create();
    }

    GsonDefinition() {
        super(2);
    }
}
