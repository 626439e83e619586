package com.fenmevik.component.commonres.base.entity;

/** The server's envelope around every answer: success flag, message and data. */
public class BaseEntity<T> {
    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
