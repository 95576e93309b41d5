/*
 * Result callbacks for HttpUtils.doGet, delivered on the main thread.
 */
package com.ixdetro.adsdk.net;

public interface HttpCallbackStringListener {

    void onFinish(String response);

    void onError(Exception e);
}
