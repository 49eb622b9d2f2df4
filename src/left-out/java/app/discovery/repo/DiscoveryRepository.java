/*
 * Implements PageRemoteSource and, on construction, creates a RepositoryListener that holds this
 * repository.
 */
package app.discovery.repo;

import app.dispatch3.C_2;

public final class DiscoveryRepository implements PageRemoteSource {
    public final RepositoryListener listener;

    public DiscoveryRepository(C_2 api) {
        // The listener gets this repository before the constructor has returned.
        listener = new RepositoryListener(this);
    }
}
