package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's Identifier: a namespace and a path, equal by value.
 */
public class class_2960 {
    private final String namespace;
    private final String path;

    /**
     * No character check here, unlike the game, which throws on an invalid namespace or path.
     */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String method_12832() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 && o.toString().equals(toString());
    }

    @Override
    public int hashCode() { return toString().hashCode(); }
}
