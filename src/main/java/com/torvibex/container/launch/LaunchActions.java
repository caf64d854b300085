package com.torvibex.container.launch;

import android.util.Pair;

/** An action left for the next screen that starts, with its value. */
public class LaunchActions {
    public enum Action {
        OPEN_PATH;

        private static Pair<Action, Object> pending;

        public void post(Object value) {
            pending = Pair.create(this, value);
        }

        public static boolean isPending(Action action) {
            return pending != null && pending.first == action;
        }

        /** Takes the pending action. */
        public static Pair<Action, Object> getPending() {
            Pair<Action, Object> taken = pending;
            pending = null;
            return taken;
        }
    }
}
