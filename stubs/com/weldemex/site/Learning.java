// Part of the stand-in for the school site (see SiteServer).
package com.weldemex.site;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.weldemex.site.Site.arr;
import static com.weldemex.site.Site.contains;
import static com.weldemex.site.Site.found;
import static com.weldemex.site.Site.integer;
import static com.weldemex.site.Site.obj;
import static com.weldemex.site.Site.objects;
import static com.weldemex.site.Site.str;

/**
 * Course catalogues and tasks, task progress reports, lessons, live tickets and replays, the daily
 * test paper, and homework and exercises with their answer sheets. Everything but the catalogue
 * needs a member of the task's course.
 */
class Learning {

    private final Site mSite;
    private final Map<String, JsonObject> mTickets = new HashMap<>();
    private final List<JsonObject> mSheets = new ArrayList<>();

    Learning(Site site) {
        mSite = site;
    }

    void register(SiteServer s) {
        s.route("GET", "/courses/{courseId}", 0, call -> courseProject(found(arr(mSite.data, "courses"), call.integer("courseId", 0), "课程")));
        s.route("GET", "/classrooms/{classroomId}", 0, this::classroom);
        s.route("GET", "/courses/{courseId}/items", 0, this::items);
        s.route("GET", "/courses/{courseId}/tasks/{taskId}", 0, call -> courseTask(call, memberTask(call)[1]));
        s.route("POST", "/courses/{courseId}/tasks/{taskId}/events/{event}", 0, this::taskEvent);
        s.route("GET", "/courses/{courseId}/daily_testpaper", 0, this::dailyTestpaper);
        s.route("GET", "/api/lessons/{taskId}", 0, call -> {
            JsonObject lesson = Site.copy(memberTask(call)[1], "id", "title", "type", "content");
            lesson.addProperty("mediaUri", call.absolute(str(memberTask(call)[1], "mediaUri")));
            return lesson;
        });
        s.route("POST", "/api/lessons/{taskId}/live_tickets", 0, this::newTicket);
        s.route("GET", "/api/lessons/{taskId}/live_tickets/{no}", 0, this::ticketInfo);
        s.route("GET", "/api/lessons/{taskId}/replay", 0, this::replay);
        s.route("GET", "/api/lessons/{taskId}/question_markers", 0, this::questionMarkers);
        s.route("GET", "/api/lessons/{taskId}/question_marker_result", 0, this::questionMarkerResult);
        s.route("GET", "/me/live_tickets/{liveId}", 0, this::openLiveTicket);
        s.route("GET", "/api/homework/{id}", 0, call -> paper(call, "homework", false));
        s.route("GET", "/api/homework/{id}/result", 0, call -> paper(call, "homework", true));
        s.route("GET", "/api/exercise/{id}", 0, call -> paper(call, "exercise", false));
        s.route("GET", "/api/exercise/{id}/result", 0, call -> paper(call, "exercise", true));
        s.route("GET", "/api/homework_results/{id}", 0, call -> sheetView(sheet(call, call.integer("id", 0))));
        s.route("POST", "/api/homework_results/{id}", 0, call -> submit(call, sheet(call, call.integer("id", 0))));
        s.route("POST", "/api/exercise_results/{id}", 0, call -> submit(call, newSheet(call, "exercise", paperOf(call, "exercise"))));
    }

    static List<JsonObject> tasks(JsonObject course) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject item : objects(arr(course, "items"), i -> "task".equals(str(i, "type")))) {
            tasks.add(obj(item, "task"));
        }
        return tasks;
    }

    /**
     * {course, task} of the call's taskId (and courseId when the path has one), for a member.
     */
    private JsonObject[] memberTask(SiteServer.Call call) {
        JsonObject user = call.requireUser();
        int courseId = call.integer("courseId", 0);
        for (JsonObject course : objects(arr(mSite.data, "courses"), c -> courseId == 0 || integer(c, "id") == courseId)) {
            for (JsonObject task : tasks(course)) {
                if (integer(task, "id") == call.integer("taskId", 0)) {
                    if (!contains(arr(course, "members"), integer(user, "id"))) {
                        throw new SiteServer.SiteError(403, "请先加入课程");
                    }
                    return new JsonObject[]{course, task};
                }
            }
        }
        throw new SiteServer.SiteError(404, "任务不存在");
    }

    private JsonObject result(JsonObject user, JsonObject task) {
        for (JsonObject r : objects(arr(mSite.data, "taskResults"), r -> true)) {
            if (integer(r, "userId") == integer(user, "id") && integer(r, "taskId") == integer(task, "id")) {
                return r;
            }
        }
        return null;
    }

    private JsonObject courseTask(SiteServer.Call call, JsonObject task) {
        JsonObject out = Site.copy(task, "id", "title", "type", "finishType", "finishData", "activity");
        out.addProperty("startTime", Site.seconds(task, "startTime"));
        out.addProperty("endTime", Site.seconds(task, "endTime"));
        JsonObject result = call.user() == null ? null : result(call.user(), task);
        out.add("result", result == null ? null : Site.copy(result, "status", "lastLearnTime"));
        return out;
    }

    private static JsonObject courseProject(JsonObject course) {
        return Site.copy(course, "id", "title", "enableFinish");
    }

    private JsonObject classroom(SiteServer.Call call) {
        JsonObject classroom = found(arr(mSite.data, "classrooms"), call.integer("classroomId", 0), "班级");
        JsonObject out = Site.copy(classroom, "id", "title");
        JsonArray courses = new JsonArray();
        for (JsonElement id : arr(classroom, "courseIds")) {
            courses.add(courseProject(found(arr(mSite.data, "courses"), id.getAsInt(), "课程")));
        }
        out.add("courses", courses);
        return out;
    }

    private JsonArray items(SiteServer.Call call) {
        JsonObject course = found(arr(mSite.data, "courses"), call.integer("courseId", 0), "课程");
        boolean chapters = call.integer("withChapters", 0) == 1;
        JsonArray out = new JsonArray();
        for (JsonObject item : objects(arr(course, "items"), i -> chapters || "task".equals(str(i, "type")))) {
            JsonObject row = Site.copy(item, "type", "title");
            if (item.has("task")) {
                row.add("task", courseTask(call, obj(item, "task")));
            }
            out.add(row);
        }
        return out;
    }

    /**
     * start opens a session (uuid); doing adds watch time; finish ends the task when the course
     * lets users finish by hand or the task's rule is met ("time": finishData minutes watched,
     * "end": the last second reached). A report from an older session changes nothing and names
     * the newer one in lastLearnUuid.
     */
    private JsonObject taskEvent(SiteServer.Call call) {
        JsonObject[] ct = memberTask(call);
        JsonObject user = call.user();
        JsonObject task = ct[1];
        String event = call.str("event");
        if (!List.of("start", "doing", "finish").contains(event)) {
            throw new SiteServer.SiteError(400, "不支持的事件：" + event);
        }
        JsonObject result = result(user, task);
        if (result == null) {
            result = new JsonObject();
            result.addProperty("userId", integer(user, "id"));
            result.addProperty("taskId", integer(task, "id"));
            result.addProperty("status", "start");
            arr(mSite.data, "taskResults").add(result);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("event", event);
        if ("start".equals(event)) {
            result.addProperty("uuid", call.str("uuid"));
        } else if (result.has("uuid") && !str(result, "uuid").equals(call.str("uuid"))) {
            answer.addProperty("lastLearnUuid", str(result, "uuid"));
        } else {
            result.addProperty("lastLearnTime", call.integer("lastLearnTime", 0));
            result.addProperty("watchTime", integer(result, "watchTime") + call.integer("watchTime", 0));
            boolean ruleMet = "time".equals(str(task, "finishType"))
                    ? integer(result, "watchTime") >= integer(task, "finishData") * 60
                    : "end".equals(str(task, "finishType")) && integer(result, "lastLearnTime") >= integer(task, "duration") - 1;
            if (ruleMet || "finish".equals(event) && integer(ct[0], "enableFinish") == 1) {
                result.addProperty("status", "finish");
            }
        }
        answer.add("result", Site.copy(result, "status", "lastLearnTime"));
        return answer;
    }

    private JsonObject dailyTestpaper(SiteServer.Call call) {
        JsonObject user = call.requireUser();
        JsonObject course = found(arr(mSite.data, "courses"), call.integer("courseId", 0), "课程");
        if (!contains(arr(course, "members"), integer(user, "id"))) {
            throw new SiteServer.SiteError(403, "请先加入课程");
        }
        JsonArray papers = arr(course, "testpapers");
        if (papers.size() == 0) {
            throw new SiteServer.SiteError(404, "今日暂无测验");
        }
        return papers.get(LocalDate.now(ZoneOffset.UTC).getDayOfYear() % papers.size()).getAsJsonObject();
    }

    /**
     * The live user and the token the live service admits them by: {id, name, role} as base64url
     * JSON.
     */
    private JsonObject liveUser(JsonObject user) {
        JsonObject out = Site.copy(user, "id", "nickname");
        out.addProperty("role", "student");
        JsonObject claims = Site.copy(out, "id", "role");
        claims.addProperty("name", str(user, "nickname"));
        out.addProperty("token", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)));
        return out;
    }

    /**
     * The live's extra with the live service's address (data "liveServer"), where its room is.
     */
    private JsonObject liveExtra(JsonObject extra) {
        JsonObject out = extra.deepCopy();
        out.addProperty("url", str(mSite.data, "liveServer"));
        return out;
    }

    private JsonObject newTicket(SiteServer.Call call) {
        JsonObject task = memberTask(call)[1];
        if (!"live".equals(str(task, "type"))) {
            throw new SiteServer.SiteError(400, "该任务不是直播");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("no", UUID.randomUUID().toString().replace("-", ""));
        ticket.addProperty("taskId", integer(task, "id"));
        ticket.addProperty("userId", integer(call.user(), "id"));
        ticket.addProperty("device", call.str("device"));
        ticket.addProperty("created", System.currentTimeMillis());
        mTickets.put(str(ticket, "no"), ticket);
        return Site.copy(ticket, "no");
    }

    /**
     * Pending until the settings' ticketDelayMs has passed; then the user and the live's room data
     * (extra, roomUrl), or nonsupport for a device the live doesn't serve.
     */
    private JsonObject ticketInfo(SiteServer.Call call) {
        JsonObject task = memberTask(call)[1];
        JsonObject ticket = mTickets.get(call.str("no"));
        if (ticket == null || integer(ticket, "taskId") != integer(task, "id") || integer(ticket, "userId") != integer(call.user(), "id")) {
            throw new SiteServer.SiteError(404, "票据不存在");
        }
        JsonObject info = Site.copy(ticket, "no");
        long delay = obj(mSite.data, "settings").has("ticketDelayMs") ? obj(mSite.data, "settings").get("ticketDelayMs").getAsLong() : 0;
        if (System.currentTimeMillis() - ticket.get("created").getAsLong() < delay) {
            info.addProperty("status", "pending");
            return info;
        }
        JsonObject live = obj(task, "live");
        info.addProperty("status", "ready");
        info.add("user", liveUser(call.user()));
        info.add("extra", liveExtra(obj(live, "extra")));
        if (live.has("roomUrl")) {
            info.addProperty("roomUrl", str(live, "roomUrl"));
        }
        info.addProperty("nonsupport", !serves(live, str(ticket, "device")));
        return info;
    }

    private static boolean serves(JsonObject live, String device) {
        for (JsonElement d : arr(live, "devices")) {
            if (d.getAsString().equals(device)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The replay's room data once the task's replay is generated; an error object inside the
     * answer before that.
     */
    private JsonObject replay(SiteServer.Call call) {
        JsonObject task = memberTask(call)[1];
        JsonObject out = new JsonObject();
        if (!"generated".equals(str(obj(task, "activity"), "replayStatus"))) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 404);
            error.addProperty("message", "回放暂未生成");
            out.add("error", error);
            return out;
        }
        JsonObject live = obj(task, "live");
        if (!serves(live, call.str("device"))) {
            out.addProperty("nonsupport", true);
            return out;
        }
        out.addProperty("replayId", integer(task, "replayId"));
        out.add("user", liveUser(call.user()));
        out.add("extra", liveExtra(obj(obj(task, "replay"), "extra")));
        return out;
    }

    /**
     * The answers the user gave to a task's pop-up questions: question id to the answers.
     */
    private JsonObject markerAnswers(SiteServer.Call call, JsonObject task) {
        for (JsonObject a : objects(arr(mSite.data, "questionMarkerAnswers"), a -> true)) {
            if (integer(a, "userId") == integer(call.user(), "id") && integer(a, "taskId") == integer(task, "id")) {
                return obj(a, "answers");
            }
        }
        return new JsonObject();
    }

    private static List<JsonObject> markers(JsonObject task) {
        List<JsonObject> markers = objects(arr(task, "questionMarkers"), m -> true);
        markers.sort(Comparator.comparingInt(m -> integer(m, "second")));
        return markers;
    }

    private JsonArray questionMarkers(SiteServer.Call call) {
        JsonObject task = memberTask(call)[1];
        JsonObject answers = markerAnswers(call, task);
        JsonArray out = new JsonArray();
        for (JsonObject marker : markers(task)) {
            JsonArray questions = new JsonArray();
            for (JsonObject q : objects(arr(marker, "questions"), q -> true)) {
                JsonObject row = Site.copy(q, "id", "type", "stem", "answer");
                row.add("userAnswer", answers.get(str(q, "id")));
                questions.add(row);
            }
            JsonObject m = Site.copy(marker, "second");
            m.add("questionMarkers", questions);
            out.add(m);
        }
        return out;
    }

    /**
     * Per marker: its questions, how many the user answered right (the same answers in any order),
     * and whether any was answered; "finished" once every question is answered.
     */
    private JsonObject questionMarkerResult(SiteServer.Call call) {
        JsonObject task = memberTask(call)[1];
        JsonObject answers = markerAnswers(call, task);
        JsonArray records = new JsonArray();
        int total = 0;
        int right = 0;
        int answered = 0;
        for (JsonObject marker : markers(task)) {
            int markerRight = 0;
            int markerAnswered = 0;
            List<JsonObject> questions = objects(arr(marker, "questions"), q -> true);
            for (JsonObject q : questions) {
                JsonElement given = answers.get(str(q, "id"));
                if (given != null) {
                    markerAnswered++;
                    markerRight += sorted(given.getAsJsonArray()).equals(sorted(arr(q, "answer"))) ? 1 : 0;
                }
            }
            JsonObject record = Site.copy(marker, "second");
            record.addProperty("questionCount", questions.size());
            record.addProperty("rightCount", markerRight);
            record.addProperty("answered", markerAnswered > 0);
            records.add(record);
            total += questions.size();
            right += markerRight;
            answered += markerAnswered;
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", total > 0 && answered == total ? "finished" : "doing");
        out.addProperty("rightCount", right);
        out.addProperty("total", total);
        out.add("records", records);
        return out;
    }

    private static List<String> sorted(JsonArray values) {
        List<String> out = new ArrayList<>();
        values.forEach(v -> out.add(v.getAsString()));
        Collections.sort(out);
        return out;
    }

    private JsonObject openLiveTicket(SiteServer.Call call) {
        JsonObject user = call.requireUser();
        JsonObject live = found(arr(mSite.data, "openLives"), call.integer("liveId", 0), "直播");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("roomUrl", str(live, "roomUrl") + "?user=" + integer(user, "id") + "&ticket=" + UUID.randomUUID());
        return ticket;
    }

    // ---- homework and exercises

    private JsonObject paperOf(SiteServer.Call call, String kind) {
        JsonObject user = call.requireUser();
        JsonObject paper = found(arr(mSite.data, kind.equals("homework") ? "homeworks" : "exercises"), call.integer("id", 0),
                kind.equals("homework") ? "作业" : "练习");
        JsonObject course = found(arr(mSite.data, "courses"), integer(paper, "courseId"), "课程");
        if (!contains(arr(course, "members"), integer(user, "id"))) {
            throw new SiteServer.SiteError(403, "请先加入课程");
        }
        return paper;
    }

    private JsonObject latestSheet(JsonObject user, String kind, JsonObject paper) {
        JsonObject latest = null;
        for (JsonObject sheet : mSheets) {
            if (kind.equals(str(sheet, "kind")) && integer(sheet, "targetId") == integer(paper, "id") && integer(sheet, "userId") == integer(user, "id")) {
                latest = sheet;
            }
        }
        return latest;
    }

    private JsonObject newSheet(SiteServer.Call call, String kind, JsonObject paper) {
        JsonObject sheet = new JsonObject();
        sheet.addProperty("id", mSheets.size() + 1);
        sheet.addProperty("kind", kind);
        sheet.addProperty("targetId", integer(paper, "id"));
        sheet.addProperty("userId", integer(call.user(), "id"));
        sheet.addProperty("status", "doing");
        sheet.addProperty("itemCount", arr(paper, "items").size());
        mSheets.add(sheet);
        return sheet;
    }

    /**
     * The questions, with the user's latest sheet; opening a homework starts its sheet. With
     * graded, the answers and how each was graded (404 before a sheet was handed in).
     */
    private JsonObject paper(SiteServer.Call call, String kind, boolean graded) {
        JsonObject paper = paperOf(call, kind);
        JsonObject sheet = latestSheet(call.user(), kind, paper);
        if (sheet == null && kind.equals("homework") && !graded) {
            sheet = newSheet(call, kind, paper);
        }
        if (graded && (sheet == null || "doing".equals(str(sheet, "status")))) {
            throw new SiteServer.SiteError(404, "还没有提交答案");
        }
        JsonObject out = Site.copy(paper, "id", "courseId", "lessonId", "title");
        out.addProperty("resultId", sheet == null ? 0 : integer(sheet, "id"));
        out.add("status", sheet == null ? null : sheet.get("status"));
        JsonArray items = new JsonArray();
        for (JsonObject item : objects(arr(paper, "items"), i -> true)) {
            JsonObject row = Site.copy(item, "id", "type", "stem", "choices");
            if (graded) {
                row.add("answer", item.get("answer"));
                row.add("userAnswer", obj(sheet, "answers").get(str(item, "id")));
                row.add("status", obj(sheet, "grades").get(str(item, "id")));
            }
            items.add(row);
        }
        out.add("items", items);
        return out;
    }

    private JsonObject sheet(SiteServer.Call call, int id) {
        JsonObject user = call.requireUser();
        for (JsonObject sheet : mSheets) {
            if (integer(sheet, "id") == id && "homework".equals(str(sheet, "kind")) && integer(sheet, "userId") == integer(user, "id")) {
                return sheet;
            }
        }
        throw new SiteServer.SiteError(404, "答卷不存在");
    }

    private static JsonObject sheetView(JsonObject sheet) {
        JsonObject out = Site.copy(sheet, "id", "status", "rightCount", "itemCount");
        out.addProperty("homeworkId", integer(sheet, "targetId"));
        return out;
    }

    /**
     * Grades a sheet: each form field names a question id, its value the answers joined with ",".
     * Essays wait for a teacher, so a sheet with one is "reviewing", else "finished".
     */
    private JsonObject submit(SiteServer.Call call, JsonObject sheet) {
        if (!"doing".equals(str(sheet, "status"))) {
            throw new SiteServer.SiteError(400, "答卷已提交");
        }
        JsonObject paper = found(arr(mSite.data, "homework".equals(str(sheet, "kind")) ? "homeworks" : "exercises"), integer(sheet, "targetId"), "试卷");
        JsonObject answers = new JsonObject();
        JsonObject grades = new JsonObject();
        int right = 0;
        boolean review = false;
        for (JsonObject item : objects(arr(paper, "items"), i -> true)) {
            String id = str(item, "id");
            List<String> given = new ArrayList<>();
            for (String a : call.str(id).split(",")) {
                if (!a.trim().isEmpty()) {
                    given.add(a.trim());
                }
            }
            JsonArray givenJson = new JsonArray();
            given.forEach(givenJson::add);
            answers.add(id, givenJson);
            String grade;
            if (given.isEmpty()) {
                grade = "noAnswer";
            } else if ("essay".equals(str(item, "type"))) {
                grade = "none";
                review = true;
            } else {
                List<String> expected = new ArrayList<>();
                arr(item, "answer").forEach(a -> expected.add(a.getAsString()));
                boolean ordered = "fill".equals(str(item, "type"));
                if (!ordered) {
                    Collections.sort(given);
                    Collections.sort(expected);
                }
                grade = given.equals(expected) ? "right" : "wrong";
            }
            right += "right".equals(grade) ? 1 : 0;
            grades.addProperty(id, grade);
        }
        sheet.add("answers", answers);
        sheet.add("grades", grades);
        sheet.addProperty("rightCount", right);
        sheet.addProperty("status", review ? "reviewing" : "finished");
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "status", "rightCount", "itemCount"}) {
            out.addProperty(key, sheet.get(key).getAsString());
        }
        return out;
    }
}
