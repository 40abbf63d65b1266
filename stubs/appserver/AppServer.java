/*
 * Stand-in for the app's server (app.php?c=C&a=A), which can't be had here: a JDK HttpServer on
 * 127.0.0.1 with its seed data in memory. Every answer is computed from the seed and the request;
 * the image and avatar URLs it hands out point at itself, where one placeholder PNG is served.
 * AppServer.start() starts it on a free port and points the app at it (system property pptz.server).
 */
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class AppServer {
    public record Category(String id, String pid, String name) {
    }

    public record Article(String id, String cat, String title, String href, String content) {
    }

    public final Map<String, Category> categories = new LinkedHashMap<>();
    public final Map<String, Article> articles = new LinkedHashMap<>();
    public final Map<String, String> fees = new LinkedHashMap<>();
    /** token -> uid */
    public final Map<String, String> tokens = new HashMap<>();
    /** "uid/video_id" of each bought video */
    public final Set<String> bought = new HashSet<>();
    /** uid -> the videos recorded by VideoDown/downRecord */
    public final Map<String, List<String>> records = new HashMap<>();
    /** "C/A" of every request, in order */
    public final List<String> calls = new ArrayList<>();
    private final HttpServer server;
    private final String base;
    private final byte[] png;
    private int nextId = 101, orders;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(255, 152, 0));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        category("1", "0", "PPT");
        String[] names = {"工作总结", "教学课件", "商务汇报", "毕业答辩", "节日庆典"};
        for (int i = 0; i < names.length; i++) {
            category("1" + (i + 1), "1", names[i]);
            for (int k = 1; k <= 3; k++) {
                article("1" + (i + 1), names[i] + "模板" + k, base + "/file/" + nextId + ".pptx");
            }
        }
        category("2", "0", "视频");
        for (int k = 1; k <= 15; k++) {
            article("2", "PPT视频教程" + k, base + "/video/" + nextId + (k == 3 ? ".swf" : ".mp4"));
        }
        category("3", "0", "素材");
        for (int k = 1; k <= 4; k++) {
            article("3", "素材包" + k, base + "/file/" + nextId + ".zip");
        }
        category("4", "0", "轮播");
        article("4", "新品模板", "");
        article("4", "视频教程", "");
        articles.put("6330", new Article("6330", "6", "常见问题", "", "购买后的视频可在“我的下载”中再次观看。"));
        bought.add("1/" + list("2", null).get(0).id());
        fees.put("fee_ppt", "2");
        fees.put("fee_video", "6");
        fees.put("fee_sucai", "1");
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port and points the app's requests at it. */
    public static AppServer start() throws IOException {
        AppServer appServer = new AppServer(0);
        System.setProperty("pptz.server", appServer.base);
        return appServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void category(String id, String pid, String name) {
        categories.put(id, new Category(id, pid, name));
    }

    private void article(String cat, String title, String href) {
        String id = String.valueOf(nextId++);
        articles.put(id, new Article(id, cat, title, href, ""));
    }

    /** Articles in cat (or in its children; every one when cat is empty) whose title holds seek. */
    private List<Article> list(String cat, String seek) {
        List<Article> found = new ArrayList<>();
        for (Article a : articles.values()) {
            Category c = categories.get(a.cat());
            boolean inCat = cat == null || cat.isEmpty() || a.cat().equals(cat) || (c != null && c.pid().equals(cat));
            if (inCat && (seek == null || a.title().contains(seek))) {
                found.add(a);
            }
        }
        return found;
    }

    private List<Map<String, Object>> cells(List<Article> list) {
        List<Map<String, Object>> cells = new ArrayList<>();
        for (Article a : list) {
            cells.add(Map.of("article_id", a.id(), "title", a.title(), "img", base + "/img/" + a.id() + ".png", "href", a.href()));
        }
        return cells;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            send(exchange, "image/png", png);
            return;
        }
        Map<String, String> q = form(exchange.getRequestURI().getRawQuery());
        Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String call = q.get("c") + "/" + q.get("a");
        Object[] reply = answer(call, p);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", reply[0]);
        body.put("msg", reply[1]);
        body.put("data", reply[2]);
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized Object[] answer(String call, Map<String, String> p) {
        calls.add(call);
        Object[] ok = {"0", "成功", Map.of()};
        String uid = tokens.get(p.getOrDefault("token", ""));
        if (call.startsWith("VideoDown/") || call.equals("User/getUserMsg")) {
            if (uid == null) {
                return new Object[]{"106", "请先登录", Map.of()};
            }
        }
        switch (call) {
            case "User/login":
                if (!"demo".equals(p.get("account")) || !"123456".equals(p.get("password"))) {
                    return new Object[]{"1", "账号或密码错误", Map.of()};
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, "1");
                ok[2] = Map.of("token", token, "uid", "1");
                break;
            case "User/getUserMsg":
                ok[2] = Map.of("user_msg", List.of(Map.of("uid", uid, "account", "demo")),
                        "user_detail", List.of(Map.of("nickname", "演示用户", "avatar", base + "/img/avatar.png")));
                break;
            case "Article/getSubCatList":
                if (!categories.containsKey(p.get("pid"))) {
                    return new Object[]{"1", "分类不存在", Map.of()};
                }
                List<Map<String, Object>> sublist = new ArrayList<>();
                for (Category c : categories.values()) {
                    if (c.pid().equals(p.get("pid"))) {
                        sublist.add(Map.of("cat_id", c.id(), "cat_name", c.name(), "img", base + "/img/cat" + c.id() + ".png"));
                    }
                }
                ok[2] = Map.of("sublist", sublist);
                break;
            case "Banner/getBannerList":
                ok[2] = Map.of("list", cells(list(p.get("cat_id"), null)));
                break;
            case "Article/version":
                ok[2] = fees;
                break;
            case "Article/getArticleList":
                List<Article> found = list(p.get("cat_id"), p.get("seek"));
                int per = Integer.parseInt(p.getOrDefault("per", "20"));
                int from = Math.min(found.size(), (Integer.parseInt(p.getOrDefault("p", "1")) - 1) * per);
                ok[2] = Map.of("list", cells(found.subList(from, Math.min(found.size(), from + per))));
                break;
            case "Article/getArticle":
                Article a = articles.get(p.get("id"));
                if (a == null) {
                    return new Object[]{"1", "文章不存在", Map.of()};
                }
                ok[2] = Map.of("title", a.title(), "content", a.content());
                break;
            case "VideoDown/isDownload":
                ok[2] = Map.of("is_download", bought.contains(uid + "/" + p.get("video_id")) ? "Y" : "N");
                break;
            case "VideoDown/downRecord":
                List<String> recorded = records.computeIfAbsent(uid, k -> new ArrayList<>());
                if (!recorded.contains(p.get("video_id"))) {
                    recorded.add(p.get("video_id"));
                }
                break;
            case "VideoDown/getDownList":
                List<Article> videos = new ArrayList<>();
                for (String id : records.getOrDefault(uid, List.of())) {
                    videos.add(articles.get(id));
                }
                ok[2] = Map.of("list", cells(videos));
                break;
            case "VideoDown/order":
                String parameters = new Gson().toJson(Map.of("cpOrderId", "CP" + (++orders), "feeValue", fees.get("fee_video")));
                ok[2] = Map.of("pay_parameters", parameters);
                break;
            default:
                return new Object[]{"1", "未知接口", Map.of()};
        }
        return ok;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
