/*
 * Bundles several unrelated callbacks into one ActionCallback: kind picks the branch invoke runs,
 * target is the object that branch casts and uses, and flag is its one boolean input. Cases 0, 3,
 * 5 and the default run a side effect gated on flag and return Unit.INSTANCE. Cases 1 and 2 return
 * what a library helper makes of target and flag. Case 4 builds a connection-pool timeout message
 * and ends by throwing.
 */
package app.calendar;

import android.database.SQLException;

import com.braze.push.BrazeNotificationUtils;

import app.sync.SyncStore;

import app.section.AnalyticsEvent;

import control.StateController;

import core.Unit;

import errors.ErrorType;

import functions.ActionCallback;

import sqlite.ConnectionPool;

import status.ErrorState;
import status.StatusViewModel;

public final class ActionLambda implements ActionCallback {
    public final boolean flag;
    public final int kind;
    /**
     * Its runtime type must fit kind: ActionCallback for 0, String for 1, StateController for 3,
     * ConnectionPool for 4, SyncStore for 5, and StatusViewModel for any value above 5; a mismatch
     * throws ClassCastException in invoke.
     */
    public final Object target;

    public ActionLambda(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Sets the same fields as the other constructor with the first two arguments swapped, so
     * either order builds an identical callback.
     */
    public ActionLambda(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ActionCallback callback = (ActionCallback) this.target;
                // The gates are inverted between cases: case 0 and the default act only when flag
                // is false, while cases 3 and 5 act only when it is true.
                if (!flag) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String name = (String) this.target;
                return BrazeNotificationUtils.n(name, flag);
            }
            case 2: {
                return com.braze.storage.b_2.b(this.target, flag);
            }
            case 3: {
                StateController target = (StateController) this.target;
                if (flag) {
                    target.invalidate();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ConnectionPool pool = (ConnectionPool) this.target;
                // flag true names the reader pool in the message and false names the writer pool;
                // both pools are dumped either way, writers first.
                String str = flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + str + " connection.");
                sb.append("\n\n");
                sb.append("Writer pool:");
                sb.append('\n');
                pool.writers.dump(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                pool.readers.dump(sb);
                String string = sb.toString();
                try {
                    com.google.android.gms.internal.cast.x_2.N(5, string);
                    throw null;
                } catch (SQLException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            case 5: {
                SyncStore syncStore = (SyncStore) this.target;
                if (flag) {
                    syncStore.logEvent(AnalyticsEvent.PLS_BANNER_VIEWED, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                StatusViewModel viewModel = (StatusViewModel) this.target;
                boolean online = flag;
                // With flag false, a connectivity check picks the error: online gives
                // UNKNOWN_ERROR and offline gives CONNECTION_ERROR.
                if (!online) {
                    viewModel.uiState.setValue(new ErrorState(viewModel.connectivity.isOnline() ? ErrorType.UNKNOWN_ERROR : ErrorType.CONNECTION_ERROR));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
