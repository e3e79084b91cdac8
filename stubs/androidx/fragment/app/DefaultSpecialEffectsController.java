// Stand-in for androidx.fragment.app.DefaultSpecialEffectsController (outside code; not available here); no fragment views here, so no container changes to apply.
package androidx.fragment.app;

public final class DefaultSpecialEffectsController extends SpecialEffectsController {
    public static void c(DefaultSpecialEffectsController controller, Operation operation) {
    }
}
