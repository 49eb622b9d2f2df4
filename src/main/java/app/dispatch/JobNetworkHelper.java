/*
 * Wraps single framework calls for job scheduling and media sessions, all of which need API 28 or
 * later.
 */
package app.dispatch;

import android.app.job.JobInfo;
import android.media.session.MediaSessionManager;
import android.net.NetworkRequest;

public abstract class JobNetworkHelper {
    public static void setNetworkRequirement(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    /**
     * Marks the job as important while the app is in the foreground.
     */
    public static void makeImportant(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    /**
     * Parameters arrive as pid, packageName, uid, but the constructor takes packageName first, so
     * the order is rearranged here.
     */
    public static void createRemoteUserInfo(int pid, String packageName,
            int uid) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
