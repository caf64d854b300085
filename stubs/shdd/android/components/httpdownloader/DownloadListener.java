package shdd.android.components.httpdownloader;

/** Stand-in for the HTTP downloader's listener. */
public interface DownloadListener {
    enum Event { STATE, PROGRESS }

    void onDownloadEvent(DownloadTask task, Event event);
}
