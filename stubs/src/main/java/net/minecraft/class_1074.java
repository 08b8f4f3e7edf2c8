// Stand-in for Minecraft 1.20.1's I18n (class_1074): translations from every assets/*/lang/en_us.json on the
// classpath, else the key itself.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.Map;

public class class_1074 {
    private static Map<String, String> translations;

    /**
     * Unlike Minecraft, which reads the chosen language through its resources and returns a
     * format-error text on bad formats, this reads only en_us from the classpath and throws.
     */
    public static String method_4662(String key, Object... args) {
        if (translations == null) translations = load();
        String value = translations.get(key);
        return value == null ? key : String.format(value, args);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        ClassLoader loader = class_1074.class.getClassLoader();
        try {
            Set<String> namespaces = new TreeSet<>();
            for (URL root : Collections.list(loader.getResources("assets"))) {
                if (root.getProtocol().equals("jar")) {
                    ((JarURLConnection) root.openConnection()).getJarFile().stream()
                        .map(e -> e.getName().split("/")).filter(p -> p.length > 2 && p[0].equals("assets"))
                        .forEach(p -> namespaces.add(p[1]));
                } else {
                    try (var dirs = Files.list(Path.of(root.toURI()))) {
                        dirs.forEach(d -> namespaces.add(d.getFileName().toString()));
                    }
                }
            }
            for (String ns : namespaces) {
                for (URL file : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (InputStream in = file.openStream()) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read language files", e);
        }
        return map;
    }
}
