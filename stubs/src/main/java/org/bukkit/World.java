// Stand-in for Bukkit's World: spawning an entity prints one line.
package org.bukkit;

public class World {

    public <T> T spawn(Location location, Class<T> clazz) {
        System.out.println("* " + clazz.getSimpleName());
        try {
            return clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
