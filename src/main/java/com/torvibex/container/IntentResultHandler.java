/*
 * Singleton registry mapping request codes to handlers, which receive the activity along with the
 * result.
 */
package com.torvibex.container;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/** Handlers of activity results that need the activity, by request code. */
public class IntentResultHandler {
    public interface Handler {
        boolean handle(Activity activity, int resultCode, Intent data);
    }

    private static final IntentResultHandler instance = new IntentResultHandler();
    private final SparseArray<Handler> handlers = new SparseArray<Handler>();

    public static IntentResultHandler getInstance() {
        return instance;
    }

    public void register(int requestCode, Handler handler) {
        // One handler per code; registering the same code again replaces the earlier handler.
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Handler handler = handlers.get(requestCode);
        // Returns false when no handler is registered for the code or the handler declines, so the
        // caller can fall back.
        return handler != null && handler.handle(activity, resultCode, data);
    }
}
