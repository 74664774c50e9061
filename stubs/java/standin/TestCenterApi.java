/*
 * Part of the stand-in for the app's server (see StandIn): the test center's content.
 * Seed (stubs/seed/tests.json): tc_enrolments {StudentId, TestPackageId}; tc_packages (keys of the
 * reply); tc_tests {TestId, TestPackageId, TestName, TestDurationInMinutes, MaximumMarks,
 * SelectedSlotId, AllotedSetId, ScheduleTypeId, CreatedDateTime, Version, Instruction, EnableSecTime,
 * StartOffsetMinutes, EndOffsetMinutes}: the schedule window is now + the offsets, sent as epoch ms
 * (a test without EndOffsetMinutes has no end time);
 * tc_sections {ID, TestId, Name, Instruction, SecTimeInMin}; tc_questions {QuestionId, SectionId,
 * BodyText, HindiBodyText, GroupText, HindiGroupText, IsMultiChoice, QuestionTypeId, Options: [{OptId,
 * OptionText, HindiOptionText}], Answer: "right OptIds, comma separated", kept here, never sent}.
 * Images named by <img src> live in stubs/files/tests/. Test starts are recorded in tc_starts.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TestCenterApi implements StandIn.Api {

    private static final Pattern IMG = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    @Override
    public void register(StandIn server) {
        // http://api.testportal.example/api/GetTestPackageByStudentId?PartnerId=&StudentId=
        server.route("GetTestPackageByStudentId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject enrolment : server.where("tc_enrolments", "StudentId", r.param("StudentId"))) {
                String packageId = enrolment.get("TestPackageId").getAsString();
                for (JsonObject p : server.where("tc_packages", "TestPackageId", packageId)) {
                    JsonObject pkg = p.deepCopy();
                    JsonArray tests = new JsonArray();
                    for (JsonObject t : server.where("tc_tests", "TestPackageId", packageId))
                        tests.add(listed(server, t));
                    pkg.addProperty("TestList", tests.toString());
                    out.add(pkg);
                }
            }
            return out;
        });
        // http://serviceapi.example/api/GetTestVersion?TestId=
        server.route("GetTestVersion", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : server.where("tc_tests", "TestId", r.param("TestId"))) {
                JsonObject v = new JsonObject();
                v.add("Version", t.get("Version"));
                out.add(v);
            }
            return out;
        });
        // https://api.exams.example/api/GetTestInstruction?PartnerId=&TestID=&StudentId=
        server.route("GetTestInstruction", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : server.where("tc_tests", "TestId", r.param("TestID")))
                out.add(pick(t, "TestId", "TestName", "Instruction", "TestDurationInMinutes", "EnableSecTime"));
            return out;
        });
        // http://api.testportal.example/api/GetTestSection?PartnerId=&TestID=&StudentId=
        server.route("GetTestSection", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : server.where("tc_sections", "TestId", r.param("TestID")))
                out.add(pick(s, "ID", "Name", "Instruction", "SecTimeInMin"));
            return out;
        });
        // http://api.testportal.example/api/GetQuestionBySectionId?PartnerId=&TestID=&SectionId=&StudentId=
        server.route("GetQuestionBySectionId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : server.where("tc_questions", "SectionId", r.param("SectionId"))) {
                JsonObject o = pick(q, "QuestionId", "BodyText", "HindiBodyText", "GroupText", "HindiGroupText",
                        "IsMultiChoice", "QuestionTypeId");
                o.addProperty("Options", q.get("Options").toString());
                out.add(o);
            }
            return out;
        });
        // http://api.testportal.example/api/GetImageUrlBySectionId?PartnerId=&SectionId=
        server.route("GetImageUrlBySectionId", r -> {
            Set<String> urls = new LinkedHashSet<>();
            for (JsonObject q : server.where("tc_questions", "SectionId", r.param("SectionId"))) {
                StringBuilder text = new StringBuilder(q.get("BodyText").getAsString() + " " + q.get("GroupText").getAsString());
                for (JsonElement option : q.getAsJsonArray("Options"))
                    text.append(' ').append(option.getAsJsonObject().get("OptionText").getAsString());
                Matcher m = IMG.matcher(text);
                while (m.find())
                    urls.add(m.group(1));
            }
            JsonArray out = new JsonArray();
            for (String url : urls) {
                JsonObject o = new JsonObject();
                o.addProperty("ImgUrl", url);
                out.add(o);
            }
            return out;
        });
        // http://api.testportal.example/api/InsertTestStartTime?PartnerId=&StudentId=&TestId=&DurationInMs=
        // The first start of a student's test is kept; a later one (a resumed test) answers it again.
        server.route("InsertTestStartTime", r -> {
            JsonObject start = null;
            for (JsonObject s : server.where("tc_starts", "TestId", r.param("TestId")))
                if (s.get("StudentId").getAsString().equals(r.param("StudentId")))
                    start = s;
            String status = start == null ? "1" : "2";
            if (start == null) {
                start = new JsonObject();
                start.addProperty("StudentId", r.param("StudentId"));
                start.addProperty("TestId", r.param("TestId"));
                start.addProperty("DurationInMs", r.param("DurationInMs"));
                start.addProperty("StartTime", System.currentTimeMillis());
                server.table("tc_starts").add(start);
            }
            JsonObject o = start.deepCopy();
            o.addProperty("Status", status);
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
    }

    /** A test as the package list sends it: its window from now, its question count from its sections. */
    private static JsonObject listed(StandIn server, JsonObject t) {
        JsonObject o = pick(t, "TestId", "TestName", "TestDurationInMinutes", "MaximumMarks", "SelectedSlotId",
                "AllotedSetId", "ScheduleTypeId", "CreatedDateTime", "Version");
        long now = System.currentTimeMillis();
        o.addProperty("ScheduleStartDateTime", String.valueOf(now + t.get("StartOffsetMinutes").getAsLong() * 60000L));
        if (t.has("EndOffsetMinutes"))    // a test without it has no end time
            o.addProperty("ScheduleEndDateTime", String.valueOf(now + t.get("EndOffsetMinutes").getAsLong() * 60000L));
        int count = 0;
        for (JsonObject s : server.where("tc_sections", "TestId", t.get("TestId").getAsString()))
            count += server.where("tc_questions", "SectionId", s.get("ID").getAsString()).size();
        o.addProperty("TotalQuestion", String.valueOf(count));
        return o;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement v = row.get(k);
            if (v != null)
                o.add(k, v.deepCopy());
        }
        return o;
    }
}
