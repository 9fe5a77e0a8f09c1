package com.weldemex.kuozhi.clean.bean.discover;

import com.weldemex.kuozhi.clean.bean.innerbean.Cover;

import java.util.List;

/**
 * A block of the discover page ("slide_show", "function_channel", "course_list", ...) and its
 * items.
 */
public class DiscoverItemRes {
    public String type;
    public String title;
    public DiscoverData data;

    public static class DiscoverData {
        public List<DiscoverItem> items;
    }

    /**
     * An entry: a banner, a channel (type names the list it opens) or a card of a course list.
     */
    public static class DiscoverItem {
        public int id;
        public String title;
        public String logo;
        public String url;
        public ItemType type;
        public Cover cover;
        public int studentNum;
    }

    public enum ItemType {
        course, classroom, projectPlan, offlineActivity, link
    }
}
