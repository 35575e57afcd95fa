package com.zaldatra.posepaipai.entity;

/**
 * The server's answer: ret 0 means success, otherwise msg tells why; data holds the payload.
 */
public class ResponseResult<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
