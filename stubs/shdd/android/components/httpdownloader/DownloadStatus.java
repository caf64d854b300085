package shdd.android.components.httpdownloader;

/** Stand-in for the HTTP downloader's task states. */
public enum DownloadStatus { RUNNING, SUCCESSFULL, FAILED }
