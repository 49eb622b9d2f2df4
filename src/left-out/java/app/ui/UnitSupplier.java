package app.ui;

import core.Unit;

import functions.ActionCallback;

/**
 * Callback that does nothing and returns Unit.INSTANCE on every call.
 */
public final class UnitSupplier implements ActionCallback {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
