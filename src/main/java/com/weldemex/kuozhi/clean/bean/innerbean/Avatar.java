package com.weldemex.kuozhi.clean.bean.innerbean;

import java.io.Serializable;

/**
 * Avatar image URLs by size.
 */
public class Avatar implements Serializable {
    public String middle;
}
