// Stand-in for Minecraft's data components, keyed by class.
package net.minecraft.core.component;

import net.minecraft.world.item.component.WrittenBookContent;

public final class DataComponents {
    public static final Class<WrittenBookContent> WRITTEN_BOOK_CONTENT = WrittenBookContent.class;
}
