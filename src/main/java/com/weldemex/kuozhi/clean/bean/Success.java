package com.weldemex.kuozhi.clean.bean;

/**
 * The outcome of an action. The site fills both fields with the same value, as callers read
 * either one.
 */
public class Success {
    public boolean success;
    public boolean result;
}
