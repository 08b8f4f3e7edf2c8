// Stand-in for Mixin's Mixins: keeps the mods' mixin configs and applies their HEAD and TAIL injections when a target
// method that the stand-in host knows runs. Each target object keeps one instance of each mixin, which holds the
// mixin's own fields; its @Shadow fields are filled from the target before each call.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Mixins {
    private static final List<Class<?>> MIXINS = new ArrayList<>();
    private static final Map<Object, Map<Class<?>, Object>> INSTANCES = new WeakHashMap<>();

    /** Reads a mixin config from the classpath: its package and its "mixins" list. */
    public static void addConfiguration(String config) {
        try (var in = Mixins.class.getClassLoader().getResourceAsStream(config)) {
            if (in == null) throw new IllegalStateException("Mixin config not found: " + config);
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String pkg = json.get("package").getAsString();
            for (JsonElement name : json.getAsJsonArray("mixins")) MIXINS.add(Class.forName(pkg + "." + name.getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load mixin config " + config, e);
        }
    }

    /**
     * Runs HEAD injections only when the host calls this; Mixin itself weaves them into the
     * target's bytecode.
     */
    public static <R> CallbackInfoReturnable<R> applyHead(Object target, String method, Object... args) {
        return apply("HEAD", new CallbackInfoReturnable<>(method, true), target, method, args);
    }

    public static void applyTail(Object target, String method, Object... args) {
        // The cancellable flags passed here are never stored, so cancel() never throws, unlike
        // Mixin with a non-cancellable injection.
        apply("TAIL", new CallbackInfo(method, false), target, method, args);
    }

    private static <C extends CallbackInfo> C apply(String at, C cir, Object target, String method, Object... args) {
        for (Class<?> mixin : MIXINS) {
            if (Arrays.stream(mixin.getAnnotation(Mixin.class).value()).noneMatch(c -> c.isInstance(target))) continue;
            for (Method m : mixin.getDeclaredMethods()) {
                Inject inject = m.getAnnotation(Inject.class);
                // Matches by bare method name and the first @At only, ignoring descriptors.
                if (inject == null || !Arrays.asList(inject.method()).contains(method) || !inject.at()[0].value().equals(at)) continue;
                try {
                    Object instance = shadowed(mixin, target);
                    Object[] callArgs = Arrays.copyOf(args, args.length + 1);
                    callArgs[args.length] = cir;
                    m.setAccessible(true);
                    m.invoke(instance, callArgs);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Injection " + mixin.getName() + "." + m.getName() + " failed", e);
                }
                if (cir.isCancelled()) return cir;
            }
        }
        return cir;
    }

    private static Object shadowed(Class<?> mixin, Object target) throws ReflectiveOperationException {
        Map<Class<?>, Object> applied = INSTANCES.computeIfAbsent(target, t -> new HashMap<>());
        Object instance = applied.get(mixin);
        if (instance == null) {
            var constructor = mixin.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
            applied.put(mixin, instance);
        }
        // Shadow values are copied in per call, never written back; in Mixin they are the target's
        // own fields.
        for (Field f : mixin.getDeclaredFields()) {
            if (f.getAnnotation(Shadow.class) == null) continue;
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field source = c.getDeclaredField(f.getName());
                    source.setAccessible(true);
                    f.setAccessible(true);
                    f.set(instance, source.get(target));
                    break;
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
        }
        return instance;
    }
}
