// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Objects by "modid:name" and by id; a name without ':' is read as "minecraft:name". */
public class RegistryNamespaced {
    private final Map<String, Object> byName = new HashMap<String, Object>();
    private final Map<Object, String> names = new HashMap<Object, String>();
    private final List<Object> byId = new ArrayList<Object>();

    private static String full(String name) {
        return name.indexOf(':') < 0 ? "minecraft:" + name : name;
    }

    public void add(String name, Object o) {
        byName.put(full(name), o);
        names.put(o, full(name));
        byId.add(o);
    }

    public Object func_82594_a(String name) {
        return byName.get(full(name));
    }

    public String func_148750_c(Object o) {
        return names.get(o);
    }

    public int func_148757_b(Object o) {
        return byId.indexOf(o);
    }

    public Object func_148754_a(int id) {
        return (id >= 0 && id < byId.size()) ? byId.get(id) : null;
    }
}
