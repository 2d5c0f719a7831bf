/*
 * Contract for a request model: it builds its API request, names its request kind and receives
 * outcomes as a RequestManager.RequestListener.
 */
package commonlibrary.model;

import commonlibrary.request.Request;
import commonlibrary.response.DataParser;
import commonlibrary.volley.RequestManager;

public interface RequestModel<Api extends Request, Parser extends DataParser<Object>> extends RequestManager.RequestListener {

    /**
     * 创建api
     */
    Api createApi();

    /**
     * 定义请求方式
     */
    RequestManager.REQUEST getRequestType();

}
