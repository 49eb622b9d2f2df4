package app.session;

import java.util.ArrayList;

/**
 * Mutable defaults: no range or window, an empty item list and an empty name.
 */
public final class ConfigBuilder {
    public LongRange config = null;
    public final ArrayList items = new ArrayList();
    public WindowHolder session = null;
    public String name = "";
}
