/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server).
 * This file: blog, videos and experts: get_blogs, get_blog_comments, add_blog_comment,
 * add_blog_like, add_blog (multipart, optional file "pictureFile"), get_experts, get_videos.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Reply;
import standin.server.Store.Blog;
import standin.server.Store.Comment;
import standin.server.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BlogApi {
    private BlogApi() {}

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("get_blogs.php", r -> {
            List<Blog> list = new ArrayList<>(st.blogs.values());
            Collections.reverse(list); // newest first
            JsonArray a = new JsonArray();
            for (Blog b : list) {
                JsonObject o = StandInServer.GSON.toJsonTree(b).getAsJsonObject();
                o.addProperty("likes", String.valueOf(b.likes));
                o.add("comments", comments(st, b.id));
                User u = st.users.get(b.user_id);
                if (u != null) o.add("user", author(u));
                a.add(o);
            }
            return Reply.json(a);
        });

        s.route("get_blog_comments.php", r -> Reply.json(comments(st, r.get("blog_id"))));

        s.route("add_blog_comment.php", r -> {
            if (!st.blogs.containsKey(r.get("blog_id"))) return Reply.fail(404, "Post not found");
            if (!st.users.containsKey(r.get("user_id"))) return Reply.fail(404, "User not found");
            if (r.get("comment").isEmpty()) return Reply.fail(400, "Write a comment first");
            Comment c = new Comment();
            c.id = st.newId("comment");
            c.blog_id = r.get("blog_id");
            c.user_id = r.get("user_id");
            c.comment = r.get("comment");
            c.current_datetime = Store.now();
            st.comments.put(c.id, c);
            return Reply.ok("Comment added successfully");
        });

        s.route("add_blog_like.php", r -> {
            Blog b = st.blogs.get(r.get("blog_id"));
            if (b == null) return Reply.fail(404, "Post not found");
            b.likes++;
            return Reply.ok("Like saved successfully");
        });

        s.route("add_blog.php", r -> {
            Request.Upload up = r.files.get("pictureFile");
            boolean hasFile = up != null && up.bytes.length > 0;
            if (r.get("title").isEmpty() && r.get("body").isEmpty() && !hasFile) return Reply.fail(400, "Enter a title or a message");
            Blog b = new Blog();
            b.id = st.newId("blog");
            b.user_id = r.get("user_id");
            b.title = r.get("title");
            b.body = r.get("body");
            b.category = r.get("category").isEmpty() ? "Default" : r.get("category");
            b.current_datetime = Store.now();
            if (hasFile) {
                b.picture = r.root + "RabbitFarmApp/api/pictures/blogs/" + st.saveUpload("pictures/blogs", "blog", up);
            }
            st.blogs.put(b.id, b);
            return Reply.ok("Your post has been sent successfully");
        });

        s.route("get_experts.php", r -> Reply.json(st.experts.values()));

        s.route("get_videos.php", r -> Reply.json(st.videos.values()));
    }

    /** Comments of a post, oldest first, each with a nested user (first/last name). */
    private static JsonArray comments(Store st, String blogId) {
        JsonArray a = new JsonArray();
        for (Comment c : st.comments.values()) {
            if (!c.blog_id.equals(blogId)) continue;
            JsonObject o = StandInServer.GSON.toJsonTree(c).getAsJsonObject();
            User u = st.users.get(c.user_id);
            if (u != null) o.add("user", author(u));
            a.add(o);
        }
        return a;
    }

    private static JsonObject author(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("first_name", u.first_name);
        o.addProperty("last_name", u.last_name);
        o.addProperty("picture", u.picture);
        return o;
    }
}
