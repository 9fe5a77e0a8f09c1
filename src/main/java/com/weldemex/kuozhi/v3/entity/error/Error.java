package com.weldemex.kuozhi.v3.entity.error;

/**
 * An error carried inside a successful answer.
 */
public class Error {
    public String message;
}
