// Stand-in for Mixin's Mixins: keeps the mods' mixin configs and applies their HEAD injections when a target method
// that the stand-in host knows runs, filling the mixin's @Shadow fields from the target.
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
import java.util.List;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Mixins {
    private static final List<Class<?>> MIXINS = new ArrayList<>();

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

    public static <R> CallbackInfoReturnable<R> applyHead(Object target, String method, Object... args) {
        CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, true);
        for (Class<?> mixin : MIXINS) {
            if (!Arrays.asList(mixin.getAnnotation(Mixin.class).value()).contains(target.getClass())) continue;
            for (Method m : mixin.getDeclaredMethods()) {
                Inject inject = m.getAnnotation(Inject.class);
                if (inject == null || !Arrays.asList(inject.method()).contains(method) || !inject.at()[0].value().equals("HEAD")) continue;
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
        var constructor = mixin.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object instance = constructor.newInstance();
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
