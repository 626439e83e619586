// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler, not served): the error handler.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** Stand-in for RxErrorHandler (library not served): hands every error to one listener. */
public class RxErrorHandler {
    private final ResponseErrorListener listener;
    private final Context context;

    public RxErrorHandler(ResponseErrorListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void handleError(Throwable t) {
        listener.handleResponseError(context, t);
    }
}
