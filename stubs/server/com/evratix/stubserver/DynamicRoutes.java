/*
 * The stub server's dynamics: answers to questions and posts about goods, their comments, the
 * adoption of an answer, a question's detail and the unread counts.
 */
package com.evratix.stubserver;

import com.google.gson.*;
import java.util.*;

public class DynamicRoutes {

    public static void register(StubServer server) {
        server.route("GET", "api/v2/feeds", request -> {
            String type = request.param("type");
            String source = request.param("source");
            String sort = request.param("sort");
            long me = server.signedIn(request);
            JsonArray found = server.filter("feeds", feed -> "qa_mine".equals(type)
                    ? feed.get("belong").getAsString().equals("question") && feed.get("user_id").getAsLong() == me
                    : feed.get("belong").getAsString().equals(type) && feed.get("source_id").getAsString().equals(source));
            if ("new".equals(sort) || "hot".equals(sort)) {
                if (request.param("after") != null) {
                    return new JsonArray();
                }
                List<JsonElement> sorted = new ArrayList<>();
                found.forEach(sorted::add);
                sorted.sort(Comparator.comparingLong((JsonElement feed) -> feed.getAsJsonObject().get("new".equals(sort) ? "id" : "hot").getAsLong()).reversed());
                found = new JsonArray();
                sorted.forEach(found::add);
            }
            JsonArray answers = new JsonArray();
            for (JsonElement element : StubServer.page(found, request)) {
                answers.add(view(server, element.getAsJsonObject()));
            }
            return answers;
        });
        server.route("POST", "api/v2/feeds", request -> {
            JsonObject feed = new JsonObject();
            feed.addProperty("id", server.data.getAsJsonArray("feeds").size() + 1);
            feed.addProperty("user_id", server.signedIn(request));
            feed.addProperty("feed_content", request.param("content"));
            feed.addProperty("belong", "1".equals(request.param("belong")) ? "question" : "goods");
            feed.addProperty("source_id", Long.parseLong(request.param("source")));
            feed.addProperty("hot", 0);
            feed.addProperty("adoption", false);
            feed.addProperty("feed_comment_count", 0);
            feed.addProperty("created_at", "2026-12-15 12:00:00");
            JsonArray images = new JsonArray();
            request.files.forEach(file -> images.add(server.store(file)));
            feed.add("images", images);
            server.data.getAsJsonArray("feeds").add(feed);
            return view(server, feed);
        });
        server.route("DELETE", "api/v2/feeds/{id}", request -> {
            JsonObject feed = feed(server, request);
            if (feed.get("user_id").getAsLong() != server.signedIn(request)) {
                throw new StubServer.HttpError(403, "not your dynamic");
            }
            server.data.getAsJsonArray("feeds").remove(feed);
            return feed;
        });
        server.route("PUT", "api/v2/feeds/{id}/adoption", request -> {
            JsonObject answer = feed(server, request);
            JsonObject question = question(server, answer.get("source_id").getAsLong());
            if (question.get("author_id").getAsLong() != server.signedIn(request) || question.get("adoption").getAsBoolean()) {
                throw new StubServer.HttpError(422, "the answer can not be adopted");
            }
            answer.addProperty("adoption", true);
            question.addProperty("adoption", true);
            return answer;
        });
        server.route("GET", "api/v2/feeds/{id}/comments", request -> {
            long feedId = feed(server, request).get("id").getAsLong();
            return StubServer.page(server.filter("comments", comment -> comment.get("feed_id").getAsLong() == feedId), request);
        });
        server.route("POST", "api/v2/feeds/{id}/comments", request -> {
            JsonObject feed = feed(server, request);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", server.data.getAsJsonArray("comments").size() + 1);
            comment.addProperty("feed_id", feed.get("id").getAsLong());
            comment.addProperty("user_id", server.signedIn(request));
            comment.addProperty("body", request.param("body"));
            server.data.getAsJsonArray("comments").add(comment);
            feed.addProperty("feed_comment_count", feed.get("feed_comment_count").getAsInt() + 1);
            return comment;
        });
        server.route("GET", "api/v2/questions/{id}", request -> {
            JsonObject question = question(server, Long.parseLong(request.pathParts[3])).deepCopy();
            long id = question.get("id").getAsLong();
            question.add("author", server.user(question.get("author_id").getAsLong()));
            question.addProperty("answers_count", server.filter("feeds", feed -> feed.get("belong").getAsString().equals("question")
                    && feed.get("source_id").getAsLong() == id).size());
            return question;
        });
        server.route("PATCH", "api/v2/user/counts", request -> {
            JsonObject user = server.user(server.signedIn(request));
            if (!user.has("unread_counts")) {
                user.add("unread_counts", new JsonObject());
            }
            user.getAsJsonObject("unread_counts").addProperty(request.param("type"), 0);
            return user.get("unread_counts");
        });
    }

    private static JsonObject feed(StubServer server, StubServer.Request request) {
        long id = Long.parseLong(request.pathParts[3]);
        JsonArray found = server.filter("feeds", feed -> feed.get("id").getAsLong() == id);
        if (found.size() == 0) {
            throw new StubServer.HttpError(404, "no dynamic " + id);
        }
        return found.get(0).getAsJsonObject();
    }

    private static JsonObject question(StubServer server, long id) {
        JsonArray found = server.filter("questions", question -> question.get("id").getAsLong() == id);
        if (found.size() == 0) {
            throw new StubServer.HttpError(404, "no question " + id);
        }
        return found.get(0).getAsJsonObject();
    }

    private static JsonObject view(StubServer server, JsonObject feed) {
        JsonObject view = feed.deepCopy();
        view.add("user", server.user(feed.get("user_id").getAsLong()));
        if (feed.get("belong").getAsString().equals("question")) {
            view.add("question", question(server, feed.get("source_id").getAsLong()));
        }
        return view;
    }
}
