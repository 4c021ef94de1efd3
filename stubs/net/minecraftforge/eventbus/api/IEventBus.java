// Stand-in.
package net.minecraftforge.eventbus.api;

import java.lang.invoke.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), event -> listener.accept((T) event)));
    }

    public void register(Object target) throws IllegalAccessException {
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(Map.entry(method.getParameterTypes()[0], MethodHandleProxies.asInterfaceInstance(Consumer.class, MethodHandles.lookup().unreflect(method))));
            }
        }
    }

    /**
     * Listeners run in the order they were added, with no priorities or cancel handling as in
     * Forge's bus.
     */
    public void post(Event event) {
        for (var listener : listeners) if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
    }
}
