/*
 * Part of the stand-in for the app's server (see StandIn): the notifications.
 * GetNotification answers one page of a type's notifications from the seed table
 * notif_notifications; each row's Expdate is its ExpiresInDays turned into epoch milliseconds
 * from now, the form NotificationFragment compares with System.currentTimeMillis(). The
 * attachments the rows name are files under stubs/files/notif/.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class NotifApi implements StandIn.Api {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Override
    public void register(StandIn server) {
        server.route("GetNotification", request -> {
            List<JsonObject> rows = server.where("notif_notifications", "NotificationTypeId",
                    request.param("Notificationid"));
            JsonArray page = StandIn.page(rows, Integer.parseInt(request.param("pageNumber")),
                    Integer.parseInt(request.param("Pagesize")));
            long now = System.currentTimeMillis();
            for (JsonElement e : page) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("ExpiresInDays"))
                    row.addProperty("Expdate", String.valueOf(now + row.remove("ExpiresInDays").getAsLong() * DAY));
            }
            return page;
        });
    }
}
