// Stand-in for Minecraft's HolderSet.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public class HolderSet<T> {
    private final Optional<TagKey<T>> tag;
    private final List<Holder<T>> contents;

    private HolderSet(Optional<TagKey<T>> tag, List<Holder<T>> contents) {
        this.tag = tag;
        this.contents = List.copyOf(contents);
    }

    public static <T> HolderSet<T> direct(List<? extends Holder<T>> contents) {
        return new HolderSet<>(Optional.empty(), List.copyOf(contents));
    }

    /**
     * A named set gets fixed contents here, while Minecraft binds a tag's contents later.
     */
    static <T> HolderSet<T> named(TagKey<T> tag, List<Holder<T>> contents) {
        return new HolderSet<>(Optional.of(tag), contents);
    }

    public Stream<Holder<T>> stream() { return contents.stream(); }

    public Optional<TagKey<T>> unwrapKey() { return tag; }
}
