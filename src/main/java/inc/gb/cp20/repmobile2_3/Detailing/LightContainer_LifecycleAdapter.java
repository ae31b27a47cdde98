/*
 * Passes the owner's lifecycle events to LightContainer: resume calls appInResumeState, pause
 * calls appInPauseState, and other events do nothing.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LightContainer_LifecycleAdapter implements GeneratedAdapter {
    final LightContainer mReceiver;

    LightContainer_LifecycleAdapter(LightContainer receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler listens for every event, so the any-event pass is skipped.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            // A logger, when present, must approve before the method is called.
            if (!hasLogger || logger.approveCall("appInResumeState", 1)) {
                this.mReceiver.appInResumeState();
            }

        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("appInPauseState", 1)) {
                this.mReceiver.appInPauseState();
            }

        }
    }
}
