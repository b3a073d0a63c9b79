/*
 * Holds two untyped arguments and an integer selector. On run(), it casts the arguments to the
 * types that the selected static call expects and forwards them. Callers must pass the arguments
 * in the order each case needs, because a wrong type is only caught by the cast when run()
 * executes.
 */
package app.dispatch;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.blacksquircle.ui.editorkit.utils.StylingTask;
import com.google.common.util.concurrent.ListenableFuture;

import io.github.g00fy2.quickie.QRScannerActivity;

import java.util.List;

// Runs one of several deferred callbacks, chosen by type.
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes the selector last, after both arguments, unlike the field order.
     */
    public DispatchRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Values 0 to 3 each pick a fixed call. Any other value, negatives included, goes to the
        // default branch, which reads first as the future and second as the activity, the reverse
        // of case 2.
        switch (this.type) {
            case 0:
                FragmentStrictMode.b((FragmentStrictMode.Policy) this.first, (Violation) this.second);
                return;
            case 1:
                FragmentStrictMode.a((String) this.first, (Violation) this.second);
                return;
            case 2:
                ConstraintTrackingWorker.c((ConstraintTrackingWorker) this.first, (ListenableFuture) this.second);
                return;
            case 3:
                StylingTask.a((StylingTask) this.first, (List) this.second);
                return;
            default:
                QRScannerActivity.r((ListenableFuture) this.first, (QRScannerActivity) this.second);
                return;
        }
    }
}
