package com.xuexiang.xupdate.proxy;

import java.util.Map;

/** Stand-in for XUpdate's update-HTTP-service interface (not served): how XUpdate asks the server. */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }
}
