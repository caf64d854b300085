/*
 * Holds a download's status, extras and finished flag.
 */
package shdd.android.components.httpdownloader;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the HTTP downloader's task. */
public class DownloadTask {
    public static class Data { public final Map<String, Object> extras = new HashMap<String, Object>(); }

    public DownloadStatus status = DownloadStatus.RUNNING;
    public final Data data = new Data();
    public boolean finished;

    public boolean isFinished() { return finished; }
}
