package app.session;

import java.util.Collections;
import java.util.List;

/**
 * Immutable holder of a LongRange, an entry list, a WindowHolder and a label; the list is stored
 * as given, not copied, and class loading sets VERSION to 0.
 */
public final class Config {
    public static final int VERSION;
    public final LongRange limits;
    public final List entries;
    public final WindowHolder holder;
    public final String label;

    static {
        VERSION = 0;
        Collections.unmodifiableList(new ConfigBuilder().items);
    }

    public Config(LongRange longRange, List list, WindowHolder windowHolder, String label) {
        this.limits = longRange;
        this.entries = list;
        this.holder = windowHolder;
        this.label = label;
    }
}
