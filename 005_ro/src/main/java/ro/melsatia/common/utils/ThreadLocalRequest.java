/*
 * Holds one HttpServletRequest per thread, so code without a request parameter can reach the
 * current request. set must run before get on that thread. release clears the slot so a reused
 * thread does not return an earlier request.
 */
package ro.melsatia.common.utils;

import javax.servlet.http.HttpServletRequest;

public class ThreadLocalRequest {
    private static ThreadLocal<HttpServletRequest> threadLocalRequest = new ThreadLocal<>();
    
    private ThreadLocalRequest() {
    }

    public static void set(HttpServletRequest request) {
        threadLocalRequest.set(request);
    }

    public static HttpServletRequest get() {
        return threadLocalRequest.get();
    }

    public static void release() {
        threadLocalRequest.set(null);
    }
}
