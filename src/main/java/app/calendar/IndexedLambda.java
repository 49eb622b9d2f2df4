/*
 * Maps an index to delegate's result for the list element at that position: invoke takes the
 * Number's int value, reads that element and passes it to delegate. All three kind branches run
 * the same steps.
 */
package app.calendar;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class IndexedLambda implements Function1 {
    public final int kind;
    public final Function1 delegate;
    public final ArrayList list;

    public IndexedLambda(Function1 delegate, ArrayList list, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.list = list;
    }

    @Override
    public final Object invoke(Object index) {
        switch (this.kind) {
            case 0: {
                // intValue truncates, so 2.7 reads element 2; an index outside the list makes
                // ArrayList.get throw.
                int position = ((Number) index).intValue();
                Object wrapped = this.list.get(position);
                return this.delegate.invoke(wrapped);
            }
            case 1: {
                int position = ((Number) index).intValue();
                Object wrapped = this.list.get(position);
                return this.delegate.invoke(wrapped);
            }
            default: {
                int position = ((Number) index).intValue();
                Object wrapped = this.list.get(position);
                return this.delegate.invoke(wrapped);
            }
        }
    }
}
