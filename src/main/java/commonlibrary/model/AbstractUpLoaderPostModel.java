/*
 * Models for upload posts: resolveType always returns 1, and getRequestType selects the UPLOADER
 * request kind.
 */
package commonlibrary.model;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestManager;

public abstract class AbstractUpLoaderPostModel extends BaseModel {

    public AbstractUpLoaderPostModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }

    @Override
    public int resolveType(int type) {
        // Whatever the mode field holds, createApi gets 1 here.
        return 1;
    }

    @Override
    public RequestManager.REQUEST getRequestType() {
        return RequestManager.REQUEST.UPLOADER;
    }
}
