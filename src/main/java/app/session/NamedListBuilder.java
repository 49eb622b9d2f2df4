package app.session;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable defaults: an empty name and a modifiable ArrayList that may be replaced.
 */
public final class NamedListBuilder {
    public String name = "";
    public List items = new ArrayList();
}
