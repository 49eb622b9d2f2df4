/*
 * Declares no members of its own; it only extends d_2 under this name.
 */
package app.discovery.api;

import La.d_2;

public interface DiscoveryService extends d_2 {
}
