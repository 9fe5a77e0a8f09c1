// Part of the stand-in for the school site (see SiteServer).
package com.weldemex.site;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static com.weldemex.site.Site.arr;
import static com.weldemex.site.Site.bool;
import static com.weldemex.site.Site.contains;
import static com.weldemex.site.Site.found;
import static com.weldemex.site.Site.integer;
import static com.weldemex.site.Site.objects;
import static com.weldemex.site.Site.str;
import static com.weldemex.site.Site.time;

/**
 * Offline courses, their classes, subscriptions and applications to join a class. A class's
 * members carry their application status ("submitted", "success", "rejected", "reset"); those
 * submitted or accepted take places.
 */
class OfflineCourses {

    private final Site mSite;
    private final Catalog mCatalog;

    OfflineCourses(Site site) {
        mSite = site;
        mCatalog = new Catalog(site);
    }

    void register(SiteServer s) {
        s.route("GET", "/offline_courses", 0, this::list);
        s.route("GET", "/offline_courses/{id}", 0, call -> course(call, course(call.integer("id", 0)), true));
        s.route("POST", "/offline_courses/{id}/subscription", 0, this::subscribe);
        s.route("GET", "/offline_courses/{id}/classes", 0, call -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject c : objects(arr(course(call.integer("id", 0)), "classes"), c -> true)) {
                classes.add(courseClass(c, call.user(), false));
            }
            return Site.slice(classes, call.integer("start", 0), call.integer("limit", 20));
        });
        s.route("GET", "/offline_course_classes/{id}", 0, call -> courseClass(courseClass(call.integer("id", 0)), call.user(), true));
        s.route("GET", "/me/offline_course_classes", 0, call -> {
            JsonObject user = call.requireUser();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject course : objects(arr(mSite.data, "offlineCourses"), c -> true)) {
                for (JsonObject c : objects(arr(course, "classes"), c -> member(c, user) != null)) {
                    mine.add(courseClass(c, user, false));
                }
            }
            return Site.slice(mine, call.integer("start", 0), call.integer("limit", 20));
        });
        s.route("POST", "/offline_course_classes/{id}/members", 0, this::join);
    }

    private JsonObject course(int id) {
        return found(arr(mSite.data, "offlineCourses"), id, "线下课");
    }

    private JsonObject courseClass(int id) {
        for (JsonObject course : objects(arr(mSite.data, "offlineCourses"), c -> true)) {
            JsonObject c = Site.byId(arr(course, "classes"), id);
            if (c != null) {
                return c;
            }
        }
        throw new SiteServer.SiteError(404, "班级不存在");
    }

    private JsonObject list(SiteServer.Call call) {
        String category = call.str("categoryId");
        Set<Integer> ids = category.isEmpty() ? null : mCatalog.subtree("offlineCourse", call.integer("categoryId", 0));
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : objects(arr(mSite.data, "offlineCourses"), c -> ids == null || ids.contains(integer(c, "categoryId")))) {
            courses.add(course(call, course, false));
        }
        return Site.slice(courses, call.integer("start", 0), call.integer("limit", 20));
    }

    private JsonObject course(SiteServer.Call call, JsonObject course, boolean detail) {
        JsonObject out = Site.copy(course, "id", "title", "time", "cover", "summary", "goals", "audiences", "certificate", "reward", "credit");
        out.addProperty("subscribe", call.user() != null && contains(arr(course, "subscribers"), integer(call.user(), "id")));
        if (detail) {
            JsonArray classes = new JsonArray();
            for (JsonObject c : objects(arr(course, "classes"), c -> true)) {
                classes.add(courseClass(c, call.user(), false));
            }
            out.add("offlineCourseClasses", classes);
        }
        return out;
    }

    private static JsonObject member(JsonObject courseClass, JsonObject user) {
        if (user == null) {
            return null;
        }
        for (JsonObject m : objects(arr(courseClass, "members"), m -> integer(m, "userId") == integer(user, "id"))) {
            return m;
        }
        return null;
    }

    /**
     * The user's standing: their application's status, else whether the class takes applications
     * now and has places.
     */
    private static String applyStatus(JsonObject c, JsonObject user) {
        JsonObject member = member(c, user);
        if (member != null) {
            return str(member, "status");
        }
        Instant now = Instant.now();
        if (bool(c, "enrollInWeb")) {
            return "enrollInWeb";
        }
        if (!bool(c, "enrollmentOpen")) {
            return "enrollmentUnOpen";
        }
        if (now.isBefore(time(c, "enrollmentStartDate"))) {
            return "enrollmentUnStart";
        }
        if (now.isAfter(time(c, "enrollmentEndDate"))) {
            return "enrollmentEnd";
        }
        int max = integer(c, "maxStudentNum");
        return max > 0 && taken(c) >= max ? "enrollUnable" : "enrollAble";
    }

    private static int taken(JsonObject c) {
        return objects(arr(c, "members"), m -> List.of("submitted", "success").contains(str(m, "status"))).size();
    }

    private static JsonObject courseClass(JsonObject c, JsonObject user, boolean detail) {
        JsonObject out = Site.copy(c, "id", "title", "teacherName", "place");
        out.addProperty("startTime", Site.seconds(c, "startDate"));
        out.addProperty("endTime", Site.seconds(c, "endDate"));
        out.addProperty("studentNum", objects(arr(c, "members"), m -> "success".equals(str(m, "status"))).size());
        out.addProperty("maxStudentNum", String.valueOf(integer(c, "maxStudentNum")));
        out.addProperty("applyStatus", applyStatus(c, user));
        if (detail) {
            JsonArray items = new JsonArray();
            for (JsonObject item : objects(arr(c, "items"), i -> true)) {
                JsonObject row = Site.copy(item, "id", "title", "type", "place", "homeworks");
                row.addProperty("startTime", Site.seconds(item, "startDate"));
                row.addProperty("endTime", Site.seconds(item, "endDate"));
                items.add(row);
            }
            out.add("data", items);
        }
        return out;
    }

    /**
     * Courses closed to subscription (subscribable false) answer false.
     */
    private JsonObject subscribe(SiteServer.Call call) {
        JsonObject user = call.requireUser();
        JsonObject course = course(call.integer("id", 0));
        String action = call.str("action");
        if (!"subscribe".equals(action) && !"unSubscribe".equals(action)) {
            throw new SiteServer.SiteError(400, "不支持的操作：" + action);
        }
        if (course.has("subscribable") && !bool(course, "subscribable")) {
            return Site.success(false);
        }
        JsonArray subscribers = arr(course, "subscribers");
        Site.remove(subscribers, integer(user, "id"));
        if ("subscribe".equals(action)) {
            subscribers.add(integer(user, "id"));
        }
        return Site.success(true);
    }

    /**
     * Only "enrollAble" and "reset" may apply; a class with needAudit takes the application as
     * "submitted", else as "success".
     */
    private JsonObject join(SiteServer.Call call) {
        JsonObject user = call.requireUser();
        JsonObject c = courseClass(call.integer("id", 0));
        String status = applyStatus(c, user);
        if (!"enrollAble".equals(status) && !"reset".equals(status)) {
            return Site.success(false);
        }
        JsonObject member = member(c, user);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("userId", integer(user, "id"));
            arr(c, "members").add(member);
        }
        member.addProperty("status", bool(c, "needAudit") ? "submitted" : "success");
        return Site.success(true);
    }
}
