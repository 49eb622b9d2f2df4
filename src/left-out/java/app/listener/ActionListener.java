/*
 * Callback contract: one method that acts on a DataStoreHolder.
 */
package app.listener;

import app.data.DataStoreHolder;

public interface ActionListener {
    void handle(DataStoreHolder store);
}
