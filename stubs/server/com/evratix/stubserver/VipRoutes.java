/*
 * The stub server's VIP calls: an order for a card, the pay SDK's answer that grants it, and the
 * upgrade of a low member to middle.
 */
package com.evratix.stubserver;

import com.google.gson.*;
import java.text.*;
import java.util.*;

public class VipRoutes {
    private static final Map<String, Integer> MONTHS = new HashMap<>();

    static {
        MONTHS.put("month", 1);
        MONTHS.put("season", 3);
        MONTHS.put("year", 12);
    }

    public static void register(StubServer server) {
        Map<Long, JsonObject> orders = new HashMap<>();
        server.route("POST", "api/v2/vip/orders", request -> {
            long userId = server.signedIn(request);
            String level = request.param("level");
            String duration = request.param("duration");
            JsonObject card = server.data.getAsJsonObject("vip_config").getAsJsonObject("config").getAsJsonObject(String.valueOf(level));
            if (card == null || !MONTHS.containsKey(duration) || !card.get("enable").getAsBoolean()) {
                throw new StubServer.HttpError(422, "no such card");
            }
            long id = orders.size() + 1;
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("user_id", userId);
            order.addProperty("level", level);
            order.addProperty("duration", duration);
            order.addProperty("pay_type", request.param("pay_type"));
            order.addProperty("pay_info", "alipay".equals(request.param("pay_type"))
                    ? "order_id=" + id + "&sign=" + UUID.randomUUID() : "wx" + UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("paid", false);
            orders.put(id, order);
            return order;
        });
        server.route("POST", "api/v2/vip/orders/{id}/verify", request -> {
            JsonObject order = orders.get(Long.parseLong(request.pathParts[4]));
            String result = request.param("result");
            if (order == null || order.get("user_id").getAsLong() != server.signedIn(request)) {
                throw new StubServer.HttpError(404, "no such order");
            }
            if (result == null || !result.startsWith(order.get("pay_info").getAsString()) || !result.contains("trade_status=TRADE_SUCCESS")) {
                throw new StubServer.HttpError(422, "the order is not paid");
            }
            if (!order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                grant(server.user(order.get("user_id").getAsLong()), order.get("level").getAsString(), MONTHS.get(order.get("duration").getAsString()));
            }
            return message("支付成功");
        });
        server.route("POST", "api/v2/vip/upgrade", request -> {
            JsonObject user = server.user(server.signedIn(request));
            JsonObject vip = user.getAsJsonObject("vip");
            if (vip == null || !"low".equals(vip.get("level").getAsString()) || parse(vip.get("end_time").getAsString()).before(new Date())) {
                throw new StubServer.HttpError(422, "only a low member can upgrade");
            }
            vip.addProperty("level", "middle");
            return message("升级成功");
        });
    }

    private static void grant(JsonObject user, String level, int months) {
        JsonObject vip = user.getAsJsonObject("vip");
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (vip != null && level.equals(vip.get("level").getAsString()) && parse(vip.get("end_time").getAsString()).after(end.getTime())) {
            end.setTime(parse(vip.get("end_time").getAsString()));
        }
        end.add(Calendar.MONTH, months);
        JsonObject granted = new JsonObject();
        granted.addProperty("level", level);
        granted.addProperty("end_time", format().format(end.getTime()));
        user.add("vip", granted);
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Date parse(String time) {
        try {
            return format().parse(time);
        } catch (java.text.ParseException e) {
            throw new StubServer.HttpError(500, "bad time " + time);
        }
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }
}
