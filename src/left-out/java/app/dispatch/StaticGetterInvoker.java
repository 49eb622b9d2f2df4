/*
 * Defers a no-argument static call picked by kind, covering 30 targets across the managers
 * package, and returns its result unchanged. kind is its only state.
 */
package app.dispatch;

/**
 * Callback that returns the result of a static Braze manager method,
 * chosen by kind.
 */
public final class StaticGetterInvoker implements ob.a_2 {
    public final int kind;

    public StaticGetterInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 15 call m, 16 and 17 n_2, 18 and 19 n0_2, and 20 to 22 single methods.
        switch (kind) {
            case 0: return com.braze.managers.m.r();
            case 1: return com.braze.managers.m.n();
            case 2: return com.braze.managers.m.h();
            case 3: return com.braze.managers.m.i();
            case 4: return com.braze.managers.m.g();
            case 5: return com.braze.managers.m.e();
            case 6: return com.braze.managers.m.E();
            case 7: return com.braze.managers.m.A();
            case 8: return com.braze.managers.m.D();
            case 9: return com.braze.managers.m.x();
            case 10: return com.braze.managers.m.j();
            case 11: return com.braze.managers.m.v();
            case 12: return com.braze.managers.m.k();
            case 13: return com.braze.managers.m.l();
            case 14: return com.braze.managers.m.m();
            case 15: return com.braze.managers.m.s();
            case 16: return com.braze.managers.n_2.c();
            case 17: return com.braze.managers.n_2.d();
            case 18: return com.braze.managers.n0_2.a();
            case 19: return com.braze.managers.n0_2.b();
            case 20: return com.braze.managers.o_2.a();
            case 21: return com.braze.managers.p_2.a();
            case 22: return com.braze.managers.q_2.a();
            // These r_2 calls take no argument; they are different overloads from the
            // single-argument r_2 methods used by ModelValueInvoker.
            case 23: return com.braze.managers.r_2.e();
            case 24: return com.braze.managers.r_2.m();
            case 25: return com.braze.managers.r_2.j();
            case 26: return com.braze.managers.r_2.b();
            case 27: return com.braze.managers.r_2.c();
            // Kind 28 and the default are the last two branches; any kind above 28 or below 0
            // reaches s0_2.j.
            case 28: return com.braze.managers.s_2.a();
            default: return com.braze.managers.s0_2.j();
        }
    }
}
