/*
 * Singleton holding five shared v0.c_2 objects built once at class load. Each wraps either a
 * Ud.ComposeLambda or a SyncStore made with a small int argument, together with false and a fixed
 * int constant.
 */
package app.section;

import If.SyncStore;

public final class SectionComposables {
    public static final SectionComposables INSTANCE = new SectionComposables();
    public static final v0.c_2 lambda1;
    public static final v0.c_2 lambda2;
    public static final v0.c_2 lambda3;
    public static final v0.c_2 lambda4;
    public static final v0.c_2 lambda5;

    static {
        Ud.ComposeLambda content1 = new Ud.ComposeLambda(15);
        lambda1 = new v0.c_2(content1, false, -1483969834);
        lambda2 = new v0.c_2(new SyncStore(21), false, 571524625);
        lambda3 = new v0.c_2(new Ud.ComposeLambda(16), false, 986673549);
        lambda4 = new v0.c_2(new SyncStore(22), false, -1153651459);
        lambda5 = new v0.c_2(new SyncStore(23), false, -1073191229);
    }
}
