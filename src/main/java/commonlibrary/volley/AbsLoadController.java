/*
 * Holds one bound Volley request so that callers can cancel it. Calling cancel before bindRequest
 * does nothing.
 */
package commonlibrary.volley;

import com.android.volley.Request;

/**
 * 异步数据加载控制器
 *
 */
public abstract class AbsLoadController implements LoadController, Response.ErrorListener, Response.Listener {

    protected Request<?> mRequest;

    /**
     * 绑定一个请求
     */
    public void bindRequest(Request<?> request){
        mRequest=request;
    }

    @Override
    public void cancel() {
        if(mRequest!=null){
            mRequest.cancel();
        }
    }

    /**
     * This requires bindRequest first, because mRequest is read without a null check.
     */
    protected String getOriginUrl(){
        return mRequest.getOriginUrl();
    }
}
