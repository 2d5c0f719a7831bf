package commonlibrary.callback;

import commonlibrary.response.DataLoadCallback;

/**
 * A screen that takes parsed network data.
 */
public interface NetDataListener extends DataLoadCallback {
}
