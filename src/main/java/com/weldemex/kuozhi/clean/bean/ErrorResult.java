/*
 * Holds the error body of a failed request, read into a nested code and message.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * The site's error body: {"error":{"code":..,"message":..}}.
 */
public class ErrorResult {
    public Error error;

    public static class Error {
        public int code;
        public String message;

        /**
         * Restores the no-argument constructor that declaring the two-argument one removes.
         */
        public Error() {
        }

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
