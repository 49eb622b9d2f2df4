package app.session;

import java.util.Collections;
import java.util.List;

/**
 * Immutable name and list pair that keeps the given list as is, without copying; class loading
 * sets VERSION to 0 and wraps a fresh builder's list.
 */
public final class NamedList {
    public static final int VERSION;
    public final String name;
    public final List items;

    static {
        VERSION = 0;
        Collections.unmodifiableList(new NamedListBuilder().items);
    }

    public NamedList(String name, List list) {
        this.name = name;
        this.items = list;
    }
}
