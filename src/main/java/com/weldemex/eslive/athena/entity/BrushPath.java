package com.weldemex.eslive.athena.entity;

import java.io.Serializable;

/**
 * One stroke on the courseware or the blackboard.
 */
public class BrushPath implements Serializable {

    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * The stroke as the live room's drawing shapes take it: points in thousandths of the page,
     * thick as a fraction of its shorter side.
     */
    public static class Body implements Serializable {
        private int page;
        private int shapeType;
        private long color;
        private float thick;
        private float[] points;
        private String externs;
        private long time;

        public int getPage() {
            return page;
        }
    }
}
