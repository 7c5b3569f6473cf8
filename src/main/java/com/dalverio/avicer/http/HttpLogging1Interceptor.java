/*
 * Logs each call through the supplied Logger at a level set after construction. NONE passes the
 * call through untouched, BASIC logs a line out and a line back with the elapsed time, HEADERS
 * adds both header blocks, and BODY adds both bodies as UTF-8 text.
 */
package com.dalverio.avicer.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Http日志拦截器：按级别打印请求行、头和内容
 */
public class HttpLogging1Interceptor implements Interceptor {

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    /**
     * Volatile, so a setLevel from another thread takes effect on the next intercept without
     * locking.
     */
    private volatile Level level = Level.NONE;

    public HttpLogging1Interceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        // Compares enum order, so both HEADERS and BODY log headers; reordering the constants in
        // Level would change which levels print what.
        if (level.compareTo(Level.HEADERS) >= 0) {
            logger.log(request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds to whole milliseconds, truncated: 2,700,000 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        logger.log("<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level.compareTo(Level.HEADERS) >= 0) {
            logger.log(response.headers().toString());
        }
        if (level == Level.BODY) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // returned response; Long.MAX_VALUE copies all of it into memory.
            logger.log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
