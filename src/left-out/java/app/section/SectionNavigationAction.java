/*
 * No-argument action bound to a LoadStateTask, whose behaviour is chosen by kind. Every branch of
 * invoke first calls close(false, false) on the task. Kinds 0 and 3 then call listener.q(), kinds
 * 1 and 4 call listener.p(), and kinds 2, 5 and any other value only close. Every branch returns
 * E_2.a. SectionScreenContent creates kinds 0 to 2 for its portrait layout and kinds 3 to 5 for
 * the other layout.
 */
package app.section;

import cb.E_2;

public final class SectionNavigationAction implements ob.a_2 {
    /**
     * Read only by the switch in invoke, so a value outside 0 to 5 still closes the task but
     * notifies no listener.
     */
    public final int kind;
    public final LoadStateTask fragment;

    public SectionNavigationAction(LoadStateTask fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        LoadStateTask loadStateTask = this.fragment;
        switch (this.kind) {
            case 0: {
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                // In each branch close runs before the listener is called, so a listener call
                // always follows a close.
                loadStateTask.close(false, false);
                q2.c_2 listener = loadStateTask.listener;
                // The listener may be null; in that case this branch reduces to the close alone,
                // like kind 2.
                if (listener != null) {
                    listener.q();
                }
                return E_2.a;
            }
            case 1: {
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                loadStateTask.close(false, false);
                q2.c_2 listener = loadStateTask.listener;
                if (listener != null) {
                    listener.p();
                }
                return E_2.a;
            }
            case 2: {
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                loadStateTask.close(false, false);
                return E_2.a;
            }
            case 3: {
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                loadStateTask.close(false, false);
                q2.c_2 listener = loadStateTask.listener;
                if (listener != null) {
                    listener.q();
                }
                return E_2.a;
            }
            case 4: {
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                loadStateTask.close(false, false);
                q2.c_2 listener = loadStateTask.listener;
                if (listener != null) {
                    listener.p();
                }
                return E_2.a;
            }
            case 5: {
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                loadStateTask.close(false, false);
                return E_2.a;
            }
            // Reached by any kind other than 0 to 5. It does the same as kinds 2 and 5.
            default: {
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                loadStateTask.close(false, false);
                return E_2.a;
            }
        }
    }
}
