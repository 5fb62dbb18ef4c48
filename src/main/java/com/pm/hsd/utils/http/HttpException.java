/*
 * Carries only a message, such as "HTTP 404" or the text of an I/O error.
 */
package com.pm.hsd.utils.http;

/**
 * 网络请求失败：非2xx的HTTP状态，或连接/读写异常
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
