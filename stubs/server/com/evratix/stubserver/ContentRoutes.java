/*
 * The stub server's questions, information and knowledge lists.
 */
package com.evratix.stubserver;

import com.google.gson.*;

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
        server.route("POST", "api/v2/questions", request -> {
            JsonObject question = new JsonObject();
            question.addProperty("id", server.data.getAsJsonArray("questions").size() + 1);
            question.addProperty("author_id", server.signedIn(request));
            question.addProperty("created_at", "2026-12-15 12:00:00");
            question.addProperty("adoption", false);
            question.add("collected_by", new JsonArray());
            write(question, request);
            server.data.getAsJsonArray("questions").add(question);
            return question;
        });
        server.route("PATCH", "api/v2/questions/{id}", request -> {
            long id = Long.parseLong(request.pathParts[3]);
            JsonArray found = server.filter("questions", question -> question.get("id").getAsLong() == id
                    && question.get("author_id").getAsLong() == server.signedIn(request));
            if (found.size() == 0) {
                throw new StubServer.HttpError(404, "no question of yours " + id);
            }
            write(found.get(0).getAsJsonObject(), request);
            return found.get(0);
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

    private static void write(JsonObject question, StubServer.Request request) {
        if (request.param("title") == null || request.param("title").isEmpty() || request.param("content") == null) {
            throw new StubServer.HttpError(422, "a question needs a title and content");
        }
        question.addProperty("title", request.param("title"));
        question.addProperty("content", request.param("content"));
        question.addProperty("offer", request.param("offer") == null ? 0 : Integer.parseInt(request.param("offer")));
    }
}
