// Stand-in for androidx.fragment.app.strictmode.FragmentStrictMode (outside code; not available here).
package androidx.fragment.app.strictmode;

import android.util.Log;

public final class FragmentStrictMode {
    public interface OnViolationListener {
        void onViolation(Violation violation);
    }

    public static final class Policy {
        public OnViolationListener listener;
    }

    /** Tells the policy's listener of the violation. */
    public static void b(Policy policy, Violation violation) {
        policy.listener.onViolation(violation);
    }

    /** The PENALTY_DEATH step: logs the violation and throws it. */
    public static void a(String fragmentName, Violation violation) {
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
        throw violation;
    }
}
