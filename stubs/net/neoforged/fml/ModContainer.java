// Stand-in for NeoForge.
package net.neoforged.fml;

import java.util.Map;

public record ModContainer(String modId, Map<Class<?>, Object> extensionPoints) {
    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }
}
