/*
 * Part of the stand-in for the app's server (see StandIn): the answers of online exams.
 * Both endpoints take POST JSON {StudentId, TestId, Answers: [{SectionId, QuestionId, OptionIds,
 * Status, IsMarked, TimeInSeconds}]} and keep one row per student, test and question in
 * exam_answers (a later post replaces the earlier answer).
 * - InsertTestMiddleResponse: the answers so far; replies {Status "1", Saved: how many answer
 *   rows of that test the student now has}.
 * - InsertTestResponse: the submission; records exam_results {StudentId, TestId, Attempted, Correct,
 *   TimeInSeconds}, scored against tc_questions' Answer; replies that row with Status "1", or
 *   Status "2" and the first result when the test was submitted before.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ExamApi implements StandIn.Api {

    @Override
    public void register(StandIn server) {
        // POST http://api.testportal.example/api/InsertTestMiddleResponse?PartnerId=&StudentId=&TestId=
        server.route("InsertTestMiddleResponse", r -> {
            JsonObject body = r.json();
            record(server, body);
            JsonObject out = new JsonObject();
            out.addProperty("Status", "1");
            out.addProperty("Saved", answers(server, body).size());
            return out;
        });
        // POST http://api.testportal.example/api/InsertTestResponse?PartnerId=&StudentId=&TestId=
        server.route("InsertTestResponse", r -> {
            JsonObject body = r.json();
            for (JsonObject result : server.where("exam_results", "TestId", body.get("TestId").getAsString())) {
                if (result.get("StudentId").getAsString().equals(body.get("StudentId").getAsString())) {
                    JsonObject out = result.deepCopy();
                    out.addProperty("Status", "2");
                    return out;
                }
            }
            record(server, body);
            int attempted = 0, correct = 0, time = 0;
            for (JsonObject answer : answers(server, body)) {
                time += answer.get("TimeInSeconds").getAsInt();
                String chosen = answer.get("OptionIds").getAsString();
                if (chosen.isEmpty())
                    continue;
                attempted++;
                for (JsonObject q : server.where("tc_questions", "QuestionId", answer.get("QuestionId").getAsString()))
                    if (ids(q.get("Answer").getAsString()).equals(ids(chosen)))
                        correct++;
            }
            JsonObject result = new JsonObject();
            result.add("StudentId", body.get("StudentId"));
            result.add("TestId", body.get("TestId"));
            result.addProperty("Attempted", attempted);
            result.addProperty("Correct", correct);
            result.addProperty("TimeInSeconds", time);
            server.table("exam_results").add(result);
            JsonObject out = result.deepCopy();
            out.addProperty("Status", "1");
            return out;
        });
    }

    private static void record(StandIn server, JsonObject body) {
        List<JsonObject> kept = answers(server, body);
        for (JsonElement e : body.getAsJsonArray("Answers")) {
            JsonObject answer = e.getAsJsonObject().deepCopy();
            answer.add("StudentId", body.get("StudentId"));
            answer.add("TestId", body.get("TestId"));
            for (JsonObject old : kept)
                if (old.get("QuestionId").getAsString().equals(answer.get("QuestionId").getAsString()))
                    server.table("exam_answers").remove(old);
            server.table("exam_answers").add(answer);
        }
    }

    /** The answer rows kept for the body's student and test. */
    private static List<JsonObject> answers(StandIn server, JsonObject body) {
        List<JsonObject> rows = server.where("exam_answers", "TestId", body.get("TestId").getAsString());
        rows.removeIf(row -> !row.get("StudentId").getAsString().equals(body.get("StudentId").getAsString()));
        return rows;
    }

    private static Set<String> ids(String commaSeparated) {
        Set<String> ids = new HashSet<>(Arrays.asList(commaSeparated.replace(" ", "").split(",")));
        ids.remove("");
        return ids;
    }
}
