/*
 * Singleton registry mapping request codes to routes that get only the result code and the data.
 */
package com.torvibex.container;

import android.content.Intent;
import android.util.SparseArray;

/** Routes of activity results, by request code. */
public class ResultRouter {
    public interface Route {
        boolean onResult(int resultCode, Intent data);
    }

    private static final ResultRouter instance = new ResultRouter();
    private final SparseArray<Route> routes = new SparseArray<Route>();

    public static ResultRouter getInstance() {
        return instance;
    }

    public void register(int requestCode, Route route) {
        // A later route for the same code replaces the earlier one.
        routes.put(requestCode, route);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Route route = routes.get(requestCode);
        // Returns false when nothing is registered or the route does not take the result.
        return route != null && route.onResult(resultCode, data);
    }
}
