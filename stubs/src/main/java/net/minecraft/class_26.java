// Stand-in for Minecraft 1.20.1's PersistentStateManager (class_26): states cached by id, read from and saved to
// <world folder>/data/<id>.dat (Java-serialized NBT, the stand-in's own format).
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path directory) { this.directory = directory; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> supplier, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            Path file = directory.resolve(id + ".dat");
            if (Files.exists(file)) {
                try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                    state = reader.apply((class_2487) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    // An unreadable file throws here; Minecraft logs it and falls back to the
                    // supplier.
                    throw new IllegalStateException("Could not read " + file, e);
                }
            } else {
                state = supplier.get();
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    public void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            try {
                Files.createDirectories(directory);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(directory.resolve(id + ".dat")))) {
                    out.writeObject(state.method_75(new class_2487()));
                }
            } catch (IOException e) {
                // Throwing stops the remaining saves; Minecraft logs each failure instead.
                throw new UncheckedIOException(e);
            }
            state.method_78(false);
        });
    }
}
