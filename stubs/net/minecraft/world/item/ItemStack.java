// Stand-in for Minecraft. Only the book's content is ever set on a stack here.
package net.minecraft.world.item;

public class ItemStack {
    private Object component;

    public <T> void set(Class<T> type, T value) {
        component = value;
    }

    public <T> T get(Class<T> type) {
        return type.cast(component);
    }
}
