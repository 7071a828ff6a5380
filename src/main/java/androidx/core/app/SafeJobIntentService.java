package androidx.core.app;

/**
 * A JobIntentService whose work queue survives the SecurityException that JobParameters can throw
 * when a job's work is dequeued after the job was stopped: the queue then reports no more work.
 * It lives in androidx.core.app because dequeueWork() is package-private there.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
