// Part of the stand-in for the school site (see SiteServer).
package com.weldemex.site;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.weldemex.site.Site.arr;
import static com.weldemex.site.Site.contains;
import static com.weldemex.site.Site.integer;
import static com.weldemex.site.Site.obj;
import static com.weldemex.site.Site.objects;
import static com.weldemex.site.Site.str;
import static com.weldemex.site.Site.time;

/**
 * Category trees, tag groups, the course, classroom, live and offline lists, and the discover
 * page. A category filter takes the category and all below it; a tag filter needs every tag.
 */
class Catalog {

    private final Site mSite;

    Catalog(Site site) {
        mSite = site;
    }

    void register(SiteServer s) {
        s.route("GET", "/categories", 3, call -> {
            List<JsonObject> tree = new ArrayList<>();
            for (JsonElement node : tree(call.str("target"))) {
                tree.add(node(node.getAsJsonObject(), 0, 1));
            }
            return Site.page(tree, 1, Math.max(1, tree.size()));
        });
        s.route("GET", "/tag_groups", 3, this::tagGroups);
        s.route("GET", "/courses", 3, call -> trainingList(call, "course", arr(mSite.data, "courses")));
        s.route("GET", "/classrooms", 3, call -> trainingList(call, "classroom", arr(mSite.data, "classrooms")));
        s.route("GET", "/lives", 3, this::lives);
        s.route("GET", "/project_plans", 3, call -> offlineList(call, "projectPlan", "projectPlan"));
        s.route("GET", "/offline_classes", 3, call -> offlineList(call, "offlineClass", "course"));
        s.route("GET", "/offline_activities", 3, call -> offlineList(call, "offlineActivity", "offlineActivity"));
        s.route("GET", "/school/banners", 3, call -> {
            List<JsonObject> banners = objects(arr(obj(mSite.data, "school"), "banners"), b -> true);
            banners.sort(Comparator.comparingInt(b -> integer(b, "seq")));
            JsonArray out = new JsonArray();
            for (JsonObject banner : banners) {
                JsonObject item = Site.copy(banner, "title", "logo");
                item.addProperty("url", call.absolute(str(banner, "url")));
                out.add(item);
            }
            return out;
        });
        s.route("GET", "/school/discover", 3, this::discover);
    }

    private JsonArray tree(String target) {
        JsonObject trees = obj(mSite.data, "categories");
        if (!trees.has(target)) {
            throw new SiteServer.SiteError(400, "未知的分类类型：" + target);
        }
        return arr(trees, target);
    }

    private static JsonObject node(JsonObject source, int parentId, int depth) {
        JsonObject out = Site.copy(source, "id", "name", "code");
        out.addProperty("parentId", parentId);
        out.addProperty("depth", depth);
        JsonArray children = new JsonArray();
        for (JsonElement child : arr(source, "children")) {
            children.add(node(child.getAsJsonObject(), integer(source, "id"), depth + 1));
        }
        out.add("children", children);
        return out;
    }

    /**
     * The ids of a category and all below it; id 0 gives null (no filter).
     */
    Set<Integer> subtree(String target, int id) {
        if (id == 0) {
            return null;
        }
        Set<Integer> ids = new HashSet<>();
        collect(tree(target), id, false, ids);
        return ids;
    }

    private static void collect(JsonArray nodes, int id, boolean inside, Set<Integer> ids) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            boolean in = inside || integer(node, "id") == id;
            if (in) {
                ids.add(integer(node, "id"));
            }
            collect(arr(node, "children"), id, in, ids);
        }
    }

    private static boolean inCategory(Set<Integer> ids, JsonObject item) {
        return ids == null || ids.contains(integer(item, "categoryId"));
    }

    private JsonObject tagGroups(SiteServer.Call call) {
        String target = call.str("target");
        JsonArray items = arr(mSite.data, target + "s");
        int groupId = call.integer("groupId", 0);
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject group : objects(arr(mSite.data, "tagGroups"), g -> target.equals(str(g, "target")))) {
            if (groupId != 0 && integer(group, "id") != groupId) {
                continue;
            }
            JsonArray tags = new JsonArray();
            for (JsonObject tag : objects(arr(group, "tags"), t -> true)) {
                if (call.integer("source", 0) != 1 || !objects(items, i -> contains(arr(i, "tagIds"), integer(tag, "id"))).isEmpty()) {
                    tags.add(Site.copy(tag, "id", "name"));
                }
            }
            if (tags.size() > 0) {
                JsonObject out = Site.copy(group, "id", "name");
                out.add("tags", tags);
                groups.add(out);
            }
        }
        int limit = call.integer("limit", groups.size());
        List<JsonObject> kept = groups.subList(0, Math.min(limit, groups.size()));
        return Site.page(kept, 1, Math.max(1, kept.size()));
    }

    private JsonObject trainingList(SiteServer.Call call, String target, JsonArray source) {
        Set<Integer> categories = subtree(target, call.integer("categoryId", 0));
        Set<Integer> tags = new HashSet<>();
        for (String tag : call.str("tagIds").split(",")) {
            if (!tag.trim().isEmpty()) {
                try {
                    tags.add(Integer.parseInt(tag.trim()));
                } catch (NumberFormatException e) {
                    throw new SiteServer.SiteError(400, "标签参数不正确");
                }
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : objects(source, i -> inCategory(categories, i))) {
            if (tags.stream().allMatch(t -> contains(arr(item, "tagIds"), t))) {
                items.add(trainingData(item, target, call.user()));
            }
        }
        items.sort(sorter(call.str("sort")));
        return Site.page(items, call.integer("page", 1), call.integer("limit", 20));
    }

    static Comparator<JsonObject> sorter(String sort) {
        Comparator<JsonObject> byId = Comparator.comparingInt(o -> integer(o, "id"));
        switch (sort) {
            case "":
            case "recommendedSeq":
                return Comparator.<JsonObject>comparingInt(o -> integer(o, "recommendedSeq")).thenComparing(byId);
            case "studentNum":
                return Comparator.<JsonObject>comparingInt(o -> -integer(o, "studentNum")).thenComparing(byId);
            case "evaluationScore":
                return Comparator.<JsonObject>comparingDouble(o -> -o.get("evaluationScore").getAsDouble()).thenComparing(byId);
            default:
                throw new SiteServer.SiteError(400, "不支持的排序：" + sort);
        }
    }

    /**
     * A course or classroom as a list row; its numbers are counted from its members, reviews and
     * tasks.
     */
    JsonObject trainingData(JsonObject item, String target, JsonObject user) {
        JsonObject out = Site.copy(item, "id", "title", "cover", "middlePicture", "recommendedSeq");
        List<JsonObject> courses = "course".equals(target) ? List.of(item)
                : objects(arr(mSite.data, "courses"), c -> contains(arr(item, "courseIds"), integer(c, "id")));
        int tasks = 0;
        int mediaSeconds = 0;
        for (JsonObject course : courses) {
            for (JsonObject task : Learning.tasks(course)) {
                tasks++;
                if ("audio".equals(str(task, "type")) || "video".equals(str(task, "type"))) {
                    mediaSeconds += integer(task, "duration");
                }
            }
        }
        double score = 0;
        JsonArray reviews = arr(item, "reviews");
        for (JsonElement r : reviews) {
            score += integer(r.getAsJsonObject(), "rating");
        }
        out.addProperty("evaluationScore", reviews.size() == 0 ? 0 : Math.round(score * 10 / reviews.size()) / 10.0);
        out.addProperty("studentNum", arr(item, "members").size());
        out.addProperty("taskNum", tasks);
        out.addProperty("audioVideoDuration", mediaSeconds / 60);
        out.addProperty("defaultCourseId", courses.isEmpty() ? 0 : integer(courses.get(0), "id"));
        out.addProperty("isStudent", user != null && contains(arr(item, "members"), integer(user, "id")));
        return out;
    }

    /**
     * Lives of course tasks and open lives, newest first; "inProgress" is between start and end,
     * "playback" is over with a replay.
     */
    private JsonObject lives(SiteServer.Call call) {
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject course : objects(arr(mSite.data, "courses"), c -> true)) {
            for (JsonObject task : Learning.tasks(course)) {
                if ("live".equals(str(task, "type"))) {
                    JsonObject live = Site.copy(task, "id", "title", "replayId");
                    live.addProperty("startDate", str(task, "startTime"));
                    live.addProperty("endDate", str(task, "endTime"));
                    live.add("teacher", obj(course, "teacher"));
                    live.addProperty("targetType", "course");
                    live.addProperty("targetId", integer(course, "id"));
                    live.addProperty("courseId", integer(course, "id"));
                    lives.add(live);
                }
            }
        }
        for (JsonObject open : objects(arr(mSite.data, "openLives"), o -> true)) {
            JsonObject live = Site.copy(open, "id", "title", "startDate", "endDate", "replayId", "teacher");
            live.addProperty("targetType", "openCourse");
            live.addProperty("targetId", integer(open, "id"));
            lives.add(live);
        }
        String status = call.str("status");
        if (!status.isEmpty() && !"inProgress".equals(status) && !"playback".equals(status)) {
            throw new SiteServer.SiteError(400, "不支持的状态：" + status);
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject live : lives) {
            live.addProperty("duration", (time(live, "endDate").getEpochSecond() - time(live, "startDate").getEpochSecond()) / 60);
            String progress = Site.progress(live);
            if (status.isEmpty() || status.equals(progress)
                    || "playback".equals(status) && "end".equals(progress) && integer(live, "replayId") != 0) {
                kept.add(live);
            }
        }
        kept.sort(Comparator.comparing((JsonObject l) -> time(l, "startDate")).reversed());
        return Site.page(kept, call.integer("page", 1), call.integer("limit", 20));
    }

    /**
     * Project plans, offline classes or offline activities by category, progress ("notStarted",
     * "inProgress") and the user's registration ("registered", "notRegistered"), newest first.
     */
    private JsonObject offlineList(SiteServer.Call call, String kind, String categoryTarget) {
        Set<Integer> categories = subtree(categoryTarget, call.integer("categoryId", 0));
        String status = call.str("status");
        String registration = call.str("registration");
        if (!List.of("", "notStarted", "inProgress", "end").contains(status)
                || !List.of("", "registered", "notRegistered").contains(registration)) {
            throw new SiteServer.SiteError(400, "不支持的筛选条件");
        }
        JsonObject user = call.user();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : objects(arr(obj(mSite.data, "offlineLists"), kind), i -> inCategory(categories, i))) {
            boolean registered = user != null && contains(arr(item, "members"), integer(user, "id"));
            if (!status.isEmpty() && !status.equals(Site.progress(item))
                    || "registered".equals(registration) && !registered || "notRegistered".equals(registration) && registered) {
                continue;
            }
            JsonObject out = Site.copy(item, "id", "templateId", "cover", "startDate", "endDate", "enrollmentStartDate", "enrollmentEndDate");
            out.addProperty("displayTitle", str(item, "title"));
            out.addProperty("memberNum", arr(item, "members").size());
            out.addProperty("projectStatus", Site.progress(item));
            kept.add(out);
        }
        kept.sort(Comparator.comparing((JsonObject o) -> time(o, "startDate")).reversed());
        return Site.page(kept, call.integer("page", 1), call.integer("limit", 20));
    }

    /**
     * The discover blocks: channel blocks as given, list blocks filled from the courses or
     * classrooms by their source (sort, limit, categoryId).
     */
    private JsonArray discover(SiteServer.Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject block : objects(arr(obj(mSite.data, "school"), "discover"), b -> true)) {
            JsonObject res = Site.copy(block, "type", "title");
            JsonObject data = new JsonObject();
            JsonArray items = new JsonArray();
            JsonObject source = obj(block, "source");
            if (source.has("target")) {
                String target = str(source, "target");
                Set<Integer> categories = subtree(target, integer(source, "categoryId"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject item : objects(arr(mSite.data, target + "s"), i -> inCategory(categories, i))) {
                    rows.add(trainingData(item, target, call.user()));
                }
                rows.sort(sorter(str(source, "sort") == null ? "" : str(source, "sort")));
                for (JsonObject row : rows.subList(0, Math.min(rows.size(), integer(source, "limit")))) {
                    JsonObject item = Site.copy(row, "id", "title", "cover", "studentNum");
                    item.addProperty("type", target);
                    items.add(item);
                }
            } else {
                for (JsonObject channel : objects(arr(block, "items"), i -> true)) {
                    JsonObject item = channel.deepCopy();
                    if (channel.has("url")) {
                        item.addProperty("url", call.absolute(str(channel, "url")));
                    }
                    items.add(item);
                }
            }
            data.add("items", items);
            res.add("data", data);
            out.add(res);
        }
        return out;
    }
}
