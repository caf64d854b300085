/*
 * Receives the result of a WordSearch search; it is called before search returns.
 */
package com.evrivo.core;

import com.evrivo.core.list.ListResult;

public interface ListCallback {
    void onListResult(ListResult result);
}
