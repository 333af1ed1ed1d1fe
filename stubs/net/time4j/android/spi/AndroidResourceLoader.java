// Stand-in for Time4A's resource loader (see ../ApplicationStarter.java): finds time4j's data files
// through the class loader, and its services as time4j-base's own loader does.
package net.time4j.android.spi;

import net.time4j.base.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

public final class AndroidResourceLoader extends ResourceLoader {

    @Override
    public URI locate(String moduleName, Class<?> moduleRef, String path) {
        ClassLoader loader = moduleRef.getClassLoader();
        URL url = loader == null ? null : loader.getResource(path);
        try {
            return url == null ? null : url.toURI();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    @Override
    public InputStream load(URI uri, boolean noCache) {
        if (uri == null) return null;
        try {
            URLConnection connection = uri.toURL().openConnection();
            connection.setUseCaches(!noCache);
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** The services registered with time4j, those on the class path, and time4j's built-in ones. */
    @Override
    public <S> Iterable<S> services(Class<S> serviceInterface) {
        Set<S> services = new LinkedHashSet<>();
        add(services, serviceInterface, staticMap(ResourceLoader.class, "access$200"));
        for (S service : ServiceLoader.load(serviceInterface, serviceInterface.getClassLoader())) {
            services.add(service);
        }
        try {
            add(services, serviceInterface, staticMap(Class.forName("net.time4j.base.ResourceLoader$InternalServices"), "access$300"));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return services;
    }

    private static <S> void add(Set<S> services, Class<S> type, Map<?, ?> map) {
        Object list = map.get(type);
        if (list != null) {
            for (Object service : (List<?>) list) services.add(type.cast(service));
        }
    }

    private static Map<?, ?> staticMap(Class<?> owner, String accessor) {
        try {
            Method method = owner.getDeclaredMethod(accessor);
            method.setAccessible(true);
            return (Map<?, ?>) method.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
