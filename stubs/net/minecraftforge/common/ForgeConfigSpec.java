// Stand-in.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import java.util.*;
import java.util.function.*;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<BooleanValue> values = new ArrayList<>();
    private CommentedFileConfig config;

    /**
     * Loading reads, fills defaults and saves the file itself here, while in Forge the mod loader
     * loads registered specs.
     */
    public void load(Path file) {
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).preserveInsertionOrder().build();
        loaded.load();
        for (BooleanValue value : values) {
            if (!(loaded.get(value.path) instanceof Boolean)) {
                loaded.set(value.path, value.defaultValue);
                loaded.setComment(value.path, value.comment);
            }
        }
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String prefix = "";
        private String comment;

        public void push(String section) { prefix += section + "."; }
        public void pop() { prefix = prefix.substring(0, prefix.lastIndexOf('.', prefix.length() - 2) + 1); }

        public Builder comment(String comment) { this.comment = comment; return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(spec, prefix + name, defaultValue, comment);
            spec.values.add(value);
            comment = null;
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) { return Pair.of(consumer.apply(this), spec); }
    }

    public record BooleanValue(ForgeConfigSpec spec, String path, boolean defaultValue, String comment) implements Supplier<Boolean> {
        public Boolean get() {
            if (spec.config == null) throw new IllegalStateException("Config not loaded yet: " + path);
            return spec.config.get(path);
        }

        public void set(boolean value) { spec.config.set(path, value); }
    }
}
