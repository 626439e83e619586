// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler, not served): the error listener type.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** Stand-in for RxErrorHandler's ResponseErrorListener (library not served). */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
