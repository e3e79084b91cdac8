// Stand-in for androidx.fragment.app.SpecialEffectsController (outside code; not available here).
package androidx.fragment.app;

public abstract class SpecialEffectsController {
    public static class Operation {
    }
}
