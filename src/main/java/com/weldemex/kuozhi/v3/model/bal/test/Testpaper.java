package com.weldemex.kuozhi.v3.model.bal.test;

/**
 * A test paper as its entry screens need it.
 */
public class Testpaper {
    public int id;
}
