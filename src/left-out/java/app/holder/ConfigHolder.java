/*
 * Immutable holder for a single Settings reference supplied at construction.
 */
package app.holder;

import settings.Settings;

public final class ConfigHolder {
    public final Settings config;

    public ConfigHolder(Settings config) {
        this.config = config;
    }
}
