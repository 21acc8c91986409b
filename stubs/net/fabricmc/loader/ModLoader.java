package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.fabricmc.api.ClientModInitializer;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Host stand-in for Fabric Loader's part in the stand-in client: reads each fabric.mod.json on the
 * classpath, applies its mixin configs and creates its client entrypoints. A mixin's @Inject
 * handlers run at HEAD of the target method that the refmap names, which calls head().
 */
public final class ModLoader {
    private static final Map<String, List<Consumer<CallbackInfo>>> HEADS = new ConcurrentHashMap<>();

    public static void load() {
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            List<ClientModInitializer> entrypoints = new ArrayList<>();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                JsonObject mod = read(url);
                // Reads each mixins entry as a plain string, whereas fabric.mod.json also allows
                // an object naming the config and its environment.
                for (JsonElement config : array(mod, "mixins")) applyMixins(loader, config.getAsString());
                JsonObject points = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                for (JsonElement name : array(points, "client")) {
                    // Takes only a class name and its no-argument constructor, whereas Fabric
                    // Loader also accepts objects with an adapter and a value.
                    entrypoints.add((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                }
            }
            for (ClientModInitializer entrypoint : entrypoints) entrypoint.onInitializeClient();
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load mods", e);
        }
    }

    /** Runs the handlers injected at HEAD of target ("Lowner;name(desc)") until one cancels. */
    public static void head(String target, CallbackInfo ci) {
        for (Consumer<CallbackInfo> handler : HEADS.getOrDefault(target, List.of())) {
            handler.accept(ci);
            if (ci.isCancelled()) return;
        }
    }

    private static void applyMixins(ClassLoader loader, String configName) throws Exception {
        JsonObject config = read(loader.getResource(configName));
        String pkg = config.get("package").getAsString();
        JsonObject refmap = config.has("refmap")
                ? read(loader.getResource(config.get("refmap").getAsString())).getAsJsonObject("mappings") : new JsonObject();
        List<JsonElement> names = new ArrayList<>();
        array(config, "mixins").forEach(names::add);
        array(config, "client").forEach(names::add);
        for (JsonElement name : names) {
            Class<?> mixin = Class.forName(pkg + "." + name.getAsString());
            Object instance = mixin.getDeclaredConstructor().newInstance();
            String internalName = mixin.getName().replace('.', '/');
            JsonObject targets = refmap.has(internalName) ? refmap.getAsJsonObject(internalName) : new JsonObject();
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null) continue;
                // Only HEAD is supported here. Real Mixin weaves many injection points into
                // bytecode, while this stub calls handlers by reflection when the target calls
                // head().
                if (!inject.at()[0].value().equals("HEAD")) throw new UnsupportedOperationException("Only HEAD injections: " + handler);
                handler.setAccessible(true);
                for (String method : inject.method()) {
                    String target = targets.has(method) ? targets.get(method).getAsString() : method;
                    HEADS.computeIfAbsent(target, k -> new ArrayList<>()).add(ci -> invoke(handler, instance, ci));
                }
            }
        }
    }

    private static void invoke(Method handler, Object instance, CallbackInfo ci) {
        try {
            handler.invoke(instance, ci);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject read(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
