/*
 * The stub server's shop calls: goods by category, brand, keyword or collection, categories,
 * brands, the shop's adverts and the cart.
 */
package com.evratix.stubserver;

import com.google.gson.*;

public class ShopRoutes {

    public static void register(StubServer server) {
        server.route("GET", "api/v2/shop/goods", request -> {
            String category = request.param("category");
            String brand = request.param("brand");
            String keyword = request.param("keyword");
            Long collector = "1".equals(request.param("collected")) ? server.signedIn(request) : null;
            return withBrands(server, StubServer.page(server.filter("goods", goods -> !goods.has("deleted_at")
                    && (category == null || goods.get("category_id").getAsString().equals(category))
                            && (brand == null || goods.get("brand_id").getAsString().equals(brand))
                            && (keyword == null || goods.get("title").getAsString().contains(keyword))
                            && (collector == null || contains(goods.getAsJsonArray("collected_by"), collector))), request));
        });
        server.route("GET", "api/v2/shop/exchange-goods", request -> withBrands(server,
                StubServer.page(server.filter("goods", goods -> !goods.has("deleted_at") && goods.get("score").getAsLong() > 0), request)));
        server.route("GET", "api/v2/shop/categories", request -> server.data.get("categories"));
        server.route("GET", "api/v2/shop/brands", request -> StubServer.page(server.data.getAsJsonArray("brands"), request));
        server.route("GET", "api/v2/advertisingspace/shop", request -> server.data.getAsJsonObject("adverts").get("shop"));
        server.route("GET", "api/v2/shop/cart/count", request -> {
            long me = server.signedIn(request);
            JsonObject count = new JsonObject();
            count.addProperty("count", server.filter("cart", line -> line.get("user_id").getAsLong() == me).size());
            return count;
        });
        server.route("GET", "api/v2/shop/cart", request -> {
            long me = server.signedIn(request);
            return StubServer.page(server.filter("cart", line -> line.get("user_id").getAsLong() == me), request);
        });
        GoodsRoutes.register(server);
    }

    static boolean contains(JsonArray ids, long id) {
        for (JsonElement element : ids) {
            if (element.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray withBrands(StubServer server, JsonArray goodsList) {
        JsonArray result = new JsonArray();
        for (JsonElement element : goodsList) {
            JsonObject goods = element.getAsJsonObject().deepCopy();
            long brandId = goods.get("brand_id").getAsLong();
            server.filter("brands", brand -> brand.get("id").getAsLong() == brandId).forEach(brand -> goods.add("brand", brand));
            goods.addProperty("orders_count", GoodsRoutes.ordersCount(server, goods));
            result.add(goods);
        }
        return result;
    }
}
