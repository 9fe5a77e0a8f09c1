package com.weldemex.kuozhi.clean.bean.innerbean;

import java.io.Serializable;

/**
 * Cover image URLs by size.
 */
public class Cover implements Serializable {
    public String middle;
    public String large;
}
