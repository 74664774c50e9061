/*
 * Part of the stand-in for the app's server (see StandIn): takes the students' feedback, keeps it
 * in the "feedback" table and answers from what it has stored.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class FeedbackApi implements StandIn.Api {

    @Override
    public void register(StandIn server) {
        server.route("InsertFeedback", request -> {
            JsonObject body = request.json();
            JsonObject reply = new JsonObject();
            String studentId = text(body, "StudentId");
            if (studentId.isEmpty() || text(body, "Description").isEmpty()) {
                reply.addProperty("Status", "0");
                reply.addProperty("Message", "Feedback needs a student id and a description");
                return reply;
            }
            JsonArray stored = server.table("feedback");
            JsonObject row = body.deepCopy();
            row.addProperty("FeedbackId", stored.size() + 1);
            stored.add(row);
            int own = server.where("feedback", "StudentId", studentId).size();
            reply.addProperty("Status", "1");
            reply.addProperty("FeedbackId", stored.size());
            reply.addProperty("Message", "Thank you! Feedback " + own + " on " + text(body, "Subject") + " received");
            return reply;
        });
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }
}
