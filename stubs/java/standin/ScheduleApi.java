/*
 * Part of the stand-in for the app's server (see StandIn): the class schedule of a day. Seed rows
 * of "class_schedule" hold DayOffset (days from today) in place of a date; each answer dates them
 * from the current day, so "today" always has its classes. Faculty images: stubs/files/schedule/.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class ScheduleApi implements StandIn.Api {

    @Override
    public void register(StandIn server) {
        server.route("GetScheduleByDate", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.table("class_schedule")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String date = LocalDate.now().plusDays(row.remove("DayOffset").getAsLong()).toString();
                if (date.equals(request.param("Date"))) {
                    row.addProperty("TimeTableDate", date);
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? StandIn.message("No data found") : StandIn.array(rows);
        });
    }
}
