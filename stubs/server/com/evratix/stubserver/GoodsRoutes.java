/*
 * The stub server's goods detail: the goods with its seller and the signed-in user's state, its
 * buyers, buying limits, posting about it, collecting, the cart, and the owner's and the shop
 * admin's edit, delete and pin.
 */
package com.evratix.stubserver;

import com.google.gson.*;
import java.time.*;

public class GoodsRoutes {

    public static void register(StubServer server) {
        server.route("GET", "api/v2/shop/goods/{id}", request -> detail(server, goods(server, request), server.signedIn(request)));
        server.route("GET", "api/v2/shop/goods/{id}/buy-condition", request -> {
            long me = server.signedIn(request);
            JsonObject goods = goods(server, request);
            LocalDate since = LocalDate.now().minusDays(goods.has("buy_limit_days") ? goods.get("buy_limit_days").getAsLong() : 0);
            JsonObject detail = detail(server, goods, me);
            detail.addProperty("bought_qty", count(orders(server, goods, me), since));
            return detail;
        });
        server.route("GET", "api/v2/shop/goods/{id}/buyers", request -> {
            JsonArray orders = orders(server, goods(server, request), null);
            JsonArray buyers = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject buyer = server.user(orders.get(i).getAsJsonObject().get("user_id").getAsLong()).deepCopy();
                buyer.add("updated_at", orders.get(i).getAsJsonObject().get("created_at"));
                buyers.add(buyer);
            }
            return buyers;
        });
        server.route("GET", "api/v2/shop/goods/{id}/can-comment", request -> {
            long me = server.signedIn(request);
            JsonObject goods = goods(server, request);
            if (feeds(server, goods, me) >= orders(server, goods, me).size()) {
                throw new StubServer.HttpError(403, "每个订单只能评价一次");
            }
            return new JsonObject();
        });
        server.route("POST", "api/v2/shop/goods/{id}/collect", request -> collect(server, request, true));
        server.route("DELETE", "api/v2/shop/goods/{id}/collect", request -> collect(server, request, false));
        server.route("POST", "api/v2/shop/cart", request -> {
            JsonArray cart = server.data.getAsJsonArray("cart");
            JsonObject line = new JsonObject();
            line.addProperty("id", cart.size() + 1);
            line.addProperty("user_id", server.signedIn(request));
            line.addProperty("goods_id", Long.parseLong(request.param("goods_id")));
            line.add("title", goods(server, Long.parseLong(request.param("goods_id"))).get("title"));
            line.addProperty("count", Integer.parseInt(request.param("count")));
            line.addProperty("option", request.param("option"));
            cart.add(line);
            return line;
        });
        server.route("PATCH", "api/v2/shop/goods/{id}", request -> {
            JsonObject goods = mine(server, request, false);
            goods.addProperty("title", request.param("title"));
            return detail(server, goods, server.signedIn(request));
        });
        server.route("DELETE", "api/v2/shop/goods/{id}", request -> {
            mine(server, request, true).addProperty("deleted_at", "2026-12-15 12:00:00");
            return new JsonObject();
        });
        server.route("PUT", "api/v2/shop/goods/{id}/top", request -> top(server, request, true));
        server.route("DELETE", "api/v2/shop/goods/{id}/top", request -> top(server, request, false));
    }

    private static JsonObject goods(StubServer server, StubServer.Request request) {
        return goods(server, Long.parseLong(request.pathParts[4]));
    }

    private static JsonObject goods(StubServer server, long id) {
        JsonArray found = server.filter("goods", goods -> goods.get("id").getAsLong() == id);
        if (found.size() == 0) {
            throw new StubServer.HttpError(404, "no goods " + id);
        }
        return found.get(0).getAsJsonObject();
    }

    private static JsonObject mine(StubServer server, StubServer.Request request, boolean admin) {
        JsonObject goods = goods(server, request);
        long me = server.signedIn(request);
        if (goods.get("user_id").getAsLong() != me && !(admin && isAdmin(server, me))) {
            throw new StubServer.HttpError(403, "not your goods");
        }
        return goods;
    }

    private static JsonArray orders(StubServer server, JsonObject goods, Long buyer) {
        return server.filter("orders", order -> order.get("goods_id").equals(goods.get("id"))
                && (buyer == null || order.get("user_id").getAsLong() == buyer));
    }

    private static int count(JsonArray orders, LocalDate since) {
        int count = 0;
        for (JsonElement order : orders) {
            String day = order.getAsJsonObject().get("created_at").getAsString().substring(0, 10);
            count += LocalDate.parse(day).isBefore(since) ? 0 : order.getAsJsonObject().get("count").getAsInt();
        }
        return count;
    }

    static int ordersCount(StubServer server, JsonObject goods) {
        return count(orders(server, goods, null), LocalDate.MIN);
    }

    private static int feeds(StubServer server, JsonObject goods, Long poster) {
        return server.filter("feeds", feed -> feed.get("belong").getAsString().equals("goods") && feed.get("source_id").equals(goods.get("id"))
                && (poster == null || feed.get("user_id").getAsLong() == poster)).size();
    }

    private static boolean isAdmin(StubServer server, long userId) {
        JsonObject user = server.user(userId);
        return user.has("permissions") && user.getAsJsonArray("permissions").toString().contains("shop-admin");
    }

    private static JsonObject detail(StubServer server, JsonObject goods, long me) {
        JsonObject detail = goods.deepCopy();
        detail.add("user", server.user(goods.get("user_id").getAsLong()));
        detail.addProperty("liked", ShopRoutes.contains(goods.getAsJsonArray("collected_by"), me));
        detail.addProperty("comments_count", feeds(server, goods, null));
        detail.addProperty("orders_count", ordersCount(server, goods));
        detail.addProperty("can_comment", orders(server, goods, me).size() > 0);
        JsonObject vip = server.user(me).getAsJsonObject("vip");
        String level = vip == null ? "" : vip.get("level").getAsString();
        if (detail.has("extra")) {
            JsonObject extra = detail.getAsJsonObject("extra");
            extra.add("mine", extra.has(level) ? extra.get(level) : goods.get("price"));
        }
        return detail;
    }

    private static JsonObject collect(StubServer server, StubServer.Request request, boolean collect) {
        long me = server.signedIn(request);
        JsonArray collectors = goods(server, request).getAsJsonArray("collected_by");
        collectors.remove(new com.google.gson.JsonPrimitive(me));
        if (collect) {
            collectors.add(me);
        }
        return new JsonObject();
    }

    private static JsonObject top(StubServer server, StubServer.Request request, boolean top) {
        long me = server.signedIn(request);
        if (!isAdmin(server, me)) {
            throw new StubServer.HttpError(403, "only a shop admin pins goods");
        }
        JsonObject goods = goods(server, request);
        String field = "all".equals(request.param("type")) ? "topped_at" : "category_topped_at";
        if (top) {
            goods.addProperty(field, "2026-12-15 12:00:00");
        } else {
            goods.remove(field);
        }
        return detail(server, goods, me);
    }
}
