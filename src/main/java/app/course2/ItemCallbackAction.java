/*
 * Zero-argument action that feeds data taken from a captured Block into a one-argument callback,
 * and always returns Unit.INSTANCE. kind decides what is passed. Kind 7 passes the block's id,
 * while kind 8 and every value the switch does not list pass the block's descendants list. Kinds 0
 * to 6 and 9 pass the block itself.
 */
package app.course2;

import kotlin.Unit;

import app.course.model.Block;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemCallbackAction implements Function0<Object> {
    public final int kind;
    public final Function1 callback;
    public final Block item;

    /**
     * kind is stored without a range check. Any value outside 0 to 9, including negatives, reaches
     * the default branch.
     */
    public ItemCallbackAction(Function1 callback, Block item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Only the id string is sent, so this callback must accept whatever getId
                    // returns.
                    String id = item.getId();
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Sends the list exactly as getDescendants returns it.
                    List linkedIds = item.getDescendants();
                    callback.invoke(linkedIds);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            // Behaves exactly like kind 8. For example, kind 10 or -1 passes the descendants list.
            default:
                {
                    List linkedIds = item.getDescendants();
                    callback.invoke(linkedIds);
                    return Unit.INSTANCE;
                }
        }
    }
}
