/*
 * The stub server's questions, information and knowledge lists.
 */
package com.evratix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ContentRoutes {

    public static void register(StubServer server) {
        server.route("GET", "api/v2/questions", request -> {
            String type = request.param("type");
            String user = request.param("user");
            String keyword = request.param("keyword");
            Long collector = "collected".equals(type) ? server.signedIn(request) : null;
            JsonArray found = StubServer.page(server.filter("questions", question ->
                    (!"mine".equals(type) || question.get("author_id").getAsString().equals(user))
                            && (collector == null || ShopRoutes.contains(question.getAsJsonArray("collected_by"), collector))
                            && (keyword == null || question.get("title").getAsString().contains(keyword))), request);
            JsonArray withAuthors = new JsonArray();
            for (JsonElement element : found) {
                JsonObject question = element.getAsJsonObject().deepCopy();
                question.add("author", server.user(question.get("author_id").getAsLong()));
                withAuthors.add(question);
            }
            return withAuthors;
        });
        server.route("GET", "api/v2/news", request -> {
            String category = request.param("category");
            Long collector = "1".equals(request.param("collected")) ? server.signedIn(request) : null;
            return StubServer.page(server.filter("news", news ->
                    (category == null || news.get("category_id").getAsString().equals(category))
                            && (collector == null || ShopRoutes.contains(news.getAsJsonArray("collected_by"), collector))), request);
        });
        server.route("GET", "api/v2/knowledge", request -> {
            String category = request.param("category");
            String keyword = request.param("keyword");
            return StubServer.page(server.filter("knowledge", knowledge ->
                    (category == null || knowledge.get("category_id").getAsString().equals(category))
                            && (keyword == null || knowledge.get("title").getAsString().contains(keyword))), request);
        });
    }
}
