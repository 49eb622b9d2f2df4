/*
 * Turns a list position into a mapped value. invoke unboxes the position, reads that element of
 * the captured list and returns what the captured mapper gives for it. Every case of the switch,
 * the default included, runs the same three steps, so kind has no effect on the result. The field
 * holds the list reference that was passed in, so changes made to that list after construction are
 * seen by later calls.
 */
package app.di;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemMapper implements Function1 {
    public final int kind;
    public final Function1 mapper;
    public final List items;

    /**
     * Arguments arrive as kind, items, mapper and are stored without checks; a null items or
     * mapper fails only when invoke runs.
     */
    public ItemMapper(int kind, List items, Function1 mapper) {
        this.kind = kind;
        this.mapper = mapper;
        this.items = items;
    }

    // Maps a list index to the mapper's result for the item at that index.
    @Override
    public final Object invoke(Object value) {
        // Kinds 0 to 14 and every other value, negative ones included, reach identical code.
        switch (kind) {
            case 0:
                {
                    // value must be a Number: null throws NullPointerException and other types
                    // throw ClassCastException. intValue narrows wider numbers, so a Long of
                    // 4294967298 (2^32 + 2) becomes index 2.
                    int index = ((Number) value).intValue();
                    // Any index below zero or at least items.size() throws
                    // IndexOutOfBoundsException before the mapper is called.
                    Object item = items.get(index);
                    // The mapper's result, null included, is returned unchanged.
                    return mapper.invoke(item);
                }
            case 1:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 2:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 3:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 4:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 5:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 6:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 7:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 8:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 9:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 10:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 11:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 12:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 13:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            case 14:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
            default:
                {
                    int index = ((Number) value).intValue();
                    Object item = items.get(index);
                    return mapper.invoke(item);
                }
        }
    }
}
