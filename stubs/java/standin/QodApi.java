/*
 * Part of the stand-in for the app's server (see StandIn): the question of the day. Tabs, questions
 * and answers come from stubs/seed/qod.json; a tab's day and times are computed from now (DaysAgo,
 * StartMinutes, EndMinutes), and the answers the app sends are recorded in qod_responses.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class QodApi implements StandIn.Api {

    @Override
    public void register(StandIn server) {
        server.route("GetListOfQODTabsByStudentID", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject tab : server.where("qod_tabs", "DaysAgo", "0"))
                out.add(tab(tab));
            return out;
        });
        server.route("GetGetQODQuestionClass", r -> {
            JsonArray out = new JsonArray();
            for (String tabId : r.param("TabID").split(","))
                for (JsonObject q : server.where("qod_questions", "QODId", tabId.trim()))
                    out.add(question(server, q, r.param("StudentId")));
            return out;
        });
        server.route("InsertQODResponce", r -> {
            String student = r.param("StudentId");
            boolean first = answer(server, student, r.param("QID")) == null;
            if (first) {
                JsonObject row = new JsonObject();
                row.addProperty("StudentId", student);
                row.addProperty("QID", r.param("QID"));
                row.addProperty("TabID", r.param("TabID"));
                row.addProperty("OptionId", r.param("OptionId"));
                row.addProperty("DeviceId", r.param("DeviceId"));
                server.table("qod_responses").add(row);
            }
            JsonObject status = new JsonObject();
            status.addProperty("Status", first ? "1" : "0");
            JsonArray out = new JsonArray();
            out.add(status);
            return out;
        });
        // The questions of the days before today, newest first, one page at a time.
        server.route("GetListOfPreviousQODByStudentID", r -> {
            List<JsonObject> past = new ArrayList<>();
            for (JsonElement e : server.table("qod_tabs"))
                if (e.getAsJsonObject().get("DaysAgo").getAsInt() > 0)
                    past.add(e.getAsJsonObject());
            past.sort(Comparator.comparingInt(t -> t.get("DaysAgo").getAsInt()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject tab : past) {
                String day = LocalDate.now().minusDays(tab.get("DaysAgo").getAsInt())
                        .format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
                for (JsonObject q : server.where("qod_questions", "QODId", tab.get("QuestionOfDayId").getAsString())) {
                    JsonObject row = question(server, q, r.param("StudentId"));
                    row.addProperty("QODDate", day);
                    rows.add(row);
                }
            }
            return StandIn.page(rows, Integer.parseInt(r.param("pageNumber")), Integer.parseInt(r.param("Pagesize")));
        });
    }

    /** A tab as the app reads it, its times today from the offsets ("H.mm", within today). */
    private static JsonObject tab(JsonObject seed) {
        JsonObject tab = new JsonObject();
        for (String key : new String[] {"QuestionOfDayId", "TabName", "AnswerDisplayTime", "ExplDisplayTime"})
            tab.add(key, seed.get(key));
        tab.addProperty("StartTime", time(seed.get("StartMinutes").getAsInt()));
        tab.addProperty("EndTime", time(seed.get("EndMinutes").getAsInt()));
        return tab;
    }

    private static String time(int minutesFromNow) {
        int now = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        int t = Math.min(23 * 60 + 59, now + minutesFromNow);
        // before midnight: a time the app reads as already past, whatever the time now
        if (t < 0)
            return "-1.00";
        return String.format(Locale.ROOT, "%d.%02d", t / 60, t % 60);
    }

    /** A question with its options as JSON text and the student's answer (option ids or text). */
    private static JsonObject question(StandIn server, JsonObject seed, String student) {
        JsonObject q = seed.deepCopy();
        q.addProperty("Options", seed.has("Options") ? seed.get("Options").toString() : "[]");
        JsonObject answer = answer(server, student, seed.get("QuestionId").getAsString());
        q.addProperty("AnswerId", answer == null ? "" : answer.get("OptionId").getAsString());
        return q;
    }

    private static JsonObject answer(StandIn server, String student, String questionId) {
        for (JsonObject row : server.where("qod_responses", "QID", questionId))
            if (row.get("StudentId").getAsString().equalsIgnoreCase(student))
                return row;
        return null;
    }
}
