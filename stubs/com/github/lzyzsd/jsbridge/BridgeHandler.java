/*
 * Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd:jsbridge, not served): handles one
 * call from the page; answers through the function.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
