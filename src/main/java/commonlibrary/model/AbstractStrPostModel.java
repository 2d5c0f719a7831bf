/*
 * Models that post string data: resolveType ignores its argument and returns 1, and getRequestType
 * selects the STRING request kind.
 */
package commonlibrary.model;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestManager;

/**
 * 用于提交post的字符串数据
 */
public abstract class AbstractStrPostModel extends BaseModel {

    public AbstractStrPostModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }

    @Override
    public int resolveType(int type){
        // This overrides the mode field, so createApi always passes 1.
        return 1;
    }

    @Override
    public RequestManager.REQUEST getRequestType() {
        return RequestManager.REQUEST.STRING;
    }
}
