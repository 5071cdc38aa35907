// Stand-in for Minecraft.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    /**
     * Public here, unlike the game, which keeps this flag private.
     */
    public boolean dirty;

    public void setDirty() {
        dirty = true;
    }
}
