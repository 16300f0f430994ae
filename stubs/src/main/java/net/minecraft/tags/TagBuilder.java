// Stand-in for Minecraft's TagBuilder.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * Plain element ids only, with no tag or optional entries.
 */
public class TagBuilder {
    private final List<Identifier> entries = new ArrayList<>();

    public TagBuilder addElement(Identifier id) {
        entries.add(id);
        return this;
    }

    public List<Identifier> build() { return List.copyOf(entries); }
}
