/*
 * Stands in for the app's backend (repo/API.kt), which cannot be had: a JDK HttpServer on a free port
 * of 127.0.0.1 that answers every POST api/<name> with the envelope {code: 1 ok / 0 failed / 2 login
 * expired, message, data}, computed from what BackendStore holds and the request sends. It is a
 * billing stand-in too: orders stay unpaid; only a test marks one paid (see BackendStore). Email
 * codes are "sent" by printing them. Any GET answers a plain page (agreement, service, pay page).
 * It also listens on four ports that the node addresses in data.json name, so that pings reach them.
 */
package com.proxy.base.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Set<String> PUBLIC = Set.of("login", "register", "getCode", "forget", "version",
            "getConfig", "getBanner", "notice", "planFetch");
    private static final String DIGITS = "0123456789";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Pattern BASE64_TEMPLATE = Pattern.compile("b64\\[(.*?)]");

    public final BackendStore store;
    public final String baseUrl;
    private final HttpServer server;
    private final List<ServerSocket> nodePorts = new ArrayList<>();
    private final int deadPort;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    /** Starts the server with the data file at dataFile (stubs/backend/data.json). */
    public static BackendServer start(String dataFile) throws IOException {
        return new BackendServer(JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonObject());
    }

    private BackendServer(JsonObject data) throws IOException {
        store = new BackendStore(data);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(local, 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (int i = 0; i < 4; i++) {
            ServerSocket socket = new ServerSocket(0, 50, local);
            nodePorts.add(socket);
            Thread t = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (Socket s = socket.accept()) {
                        s.getInputStream().read();
                    } catch (IOException ignored) {
                    }
                }
            });
            t.setDaemon(true);
            t.start();
        }
        try (ServerSocket dead = new ServerSocket(0, 1, local)) {
            deadPort = dead.getLocalPort();
        }
        System.out.println("[backend] listening on " + baseUrl);
    }

    public void stop() {
        server.stop(0);
        for (ServerSocket s : nodePorts) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes;
        String type;
        if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/api/")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null) token = exchange.getRequestHeaders().getFirst("Authorization");
            bytes = gson.toJson(answer(path.substring(5), request, token)).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            String query = exchange.getRequestURI().getQuery();
            bytes = ("<html><body><h1>" + path + "</h1><p>" + (query == null ? "" : query) + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    private Map<String, Object> ok(Object data) {
        return envelope(1, "操作成功", data);
    }

    private Map<String, Object> fail(String message) {
        return envelope(0, message, null);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static Map<String, Object> bool(boolean value) {
        return Map.of("data", value);
    }

    synchronized Map<String, Object> answer(String name, JsonObject req, String token) {
        store.settle();
        BackendStore.User user = store.userByToken(token);
        if (!PUBLIC.contains(name) && user == null) return envelope(2, "登录已过期，请重新登录", null);
        JsonObject data = store.data;
        switch (name) {
            case "getCode": {
                String email = text(req, "email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("邮箱格式不正确");
                String code = store.randomText(DIGITS, 6);
                store.emailCodes.put(email, code);
                System.out.println("[backend] email code for " + email + ": " + code);
                return ok(bool(true));
            }
            case "register": {
                String email = text(req, "email");
                String password = text(req, "password");
                if (store.users.containsKey(email)) return fail("该邮箱已注册");
                if (password.length() < 6) return fail("密码至少6位");
                if (!text(req, "email_code").equals(store.emailCodes.get(email))) return fail("验证码错误");
                String inviteCode = text(req, "invite_code");
                BackendStore.User inviter = inviteCode.isEmpty() ? null : store.userByInviteCode(inviteCode);
                if (!inviteCode.isEmpty() && inviter == null) return fail("邀请码无效");
                store.emailCodes.remove(email);
                BackendStore.User u = new BackendStore.User();
                u.id = store.nextId();
                u.email = email;
                u.password = password;
                u.uuid = UUID.randomUUID().toString();
                u.inviteCode = store.randomText(CODE_CHARS, 8);
                u.createdAt = BackendStore.now();
                u.balance = data.getAsJsonObject("wallet").get("startBalance").getAsInt();
                if (inviter != null) {
                    u.invitedBy = inviter.id;
                    int hours = data.getAsJsonObject("invite").get("rewardHours").getAsInt();
                    store.extend(inviter, hours * 3600L, data.get("freePlanId").getAsInt());
                    BackendStore.Invite invite = new BackendStore.Invite();
                    invite.id = store.nextId();
                    invite.email = email;
                    invite.created_at = u.createdAt;
                    invite.get_duration = hours;
                    invite.inviterId = inviter.id;
                    invite.inviteeId = u.id;
                    store.invites.add(invite);
                }
                store.users.put(email, u);
                return ok(login(u));
            }
            case "login": {
                BackendStore.User u = store.users.get(text(req, "email"));
                if (u == null || !u.password.equals(text(req, "password"))) return fail("邮箱或密码错误");
                return ok(login(u));
            }
            case "forget": {
                String email = text(req, "email");
                BackendStore.User u = store.users.get(email);
                if (u == null) return fail("该邮箱未注册");
                if (!text(req, "email_code").equals(store.emailCodes.get(email))) return fail("验证码错误");
                if (text(req, "password").length() < 6) return fail("密码至少6位");
                store.emailCodes.remove(email);
                u.password = text(req, "password");
                store.tokens.values().removeIf(id -> id == u.id);
                return ok(bool(true));
            }
            case "changePassword": {
                if (!user.password.equals(text(req, "old_password"))) return fail("原密码错误");
                if (text(req, "new_password").length() < 6) return fail("密码至少6位");
                user.password = text(req, "new_password");
                return ok(bool(true));
            }
            case "info":
                return ok(userInfo(user));
            case "addReceiveFree": {
                if (user.receivedFree) return fail("已领取过免费会员");
                user.receivedFree = true;
                store.extend(user, data.getAsJsonObject("config").get("free_time").getAsLong(),
                        data.get("freePlanId").getAsInt());
                return ok(null);
            }
            case "planFetch":
                return ok(plans());
            case "pay": {
                JsonObject item = planItem(req.get("plan_id") == null ? 0 : req.get("plan_id").getAsInt(), text(req, "period"));
                if (item == null) return fail("套餐不存在");
                String couponCode = text(req, "coupon_code");
                JsonObject coupon = coupon(couponCode);
                if (coupon == null && !couponCode.isEmpty()) return fail("优惠券无效");
                BackendStore.Order o = new BackendStore.Order();
                o.userId = user.id;
                o.invite_user_id = user.invitedBy;
                o.plan_id = item.get("plan_id").getAsInt();
                o.period = item.get("period").getAsString();
                o.days = item.get("days").getAsInt();
                o.total_amount = item.get("price").getAsInt();
                if (coupon != null) {
                    o.coupon_id = coupon.get("id").getAsInt();
                    o.discount_amount = coupon.get("amount").getAsInt();
                    o.total_amount -= o.discount_amount;
                }
                o.trade_no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.randomText(DIGITS, 6);
                o.created_at = BackendStore.now();
                o.updated_at = o.created_at;
                o.payment_name = data.get("paymentName").getAsString();
                store.orders.put(o.trade_no, o);
                return ok(payAnswer(o));
            }
            case "orderPay": {
                BackendStore.Order o = order(user, text(req, "trade_no"));
                if (o == null) return fail("订单不存在");
                if (o.status != 0) return fail("订单不可支付");
                return ok(payAnswer(o));
            }
            case "orderFetch": {
                List<BackendStore.Order> list = new ArrayList<>();
                for (BackendStore.Order o : store.orders.values()) if (o.userId == user.id) list.add(o);
                list.sort(Comparator.comparingLong((BackendStore.Order o) -> o.created_at).reversed());
                return ok(list);
            }
            case "cancelOrder": {
                BackendStore.Order o = order(user, text(req, "trade_no"));
                if (o == null) return fail("订单不存在");
                if (o.status != 0) return fail("订单不可取消");
                o.status = 2;
                o.updated_at = BackendStore.now();
                return ok(true);
            }
            case "orderCheck": {
                BackendStore.Order o = order(user, text(req, "trade_no"));
                return o == null ? fail("订单不存在") : ok(o.status);
            }
            case "nodeListV2":
                return ok(nodes(user));
            case "inviteSum":
            case "inviteInfo":
                return ok(invite(user, name.equals("inviteSum")));
            case "inviteDetails": {
                List<BackendStore.Invite> list = new ArrayList<>();
                for (BackendStore.Invite i : store.invites) if (i.inviterId == user.id) list.add(i);
                return ok(list);
            }
            case "getMyWallet": {
                JsonObject wallet = data.getAsJsonObject("wallet");
                return ok(Map.of("commission_balance", user.balance, "rule", wallet.get("rule").getAsString(),
                        "current_u_price", wallet.get("uPrice").getAsString()));
            }
            case "getWalletLian":
                return ok(data.getAsJsonObject("wallet").get("types"));
            case "getAddressByUser": {
                List<BackendStore.Address> list = new ArrayList<>();
                for (BackendStore.Address a : store.addresses) if (a.userId == user.id) list.add(a);
                return ok(list);
            }
            case "addAddress": {
                if (text(req, "address").isEmpty() || text(req, "address_name").isEmpty()) return fail("请填写地址和名称");
                BackendStore.Address a = new BackendStore.Address();
                a.id = store.nextId();
                a.userId = user.id;
                a.address_name = text(req, "address_name");
                a.address = text(req, "address");
                a.type = text(req, "type");
                a.create_time = dateTime();
                store.addresses.add(a);
                return ok(null);
            }
            case "vpnWithdrawalPreview": {
                int fen = (int) Double.parseDouble(text(req, "withdrawal_amount"));
                String error = withdrawalError(user, fen);
                if (error != null) return fail(error);
                double[] q = quote(fen);
                Map<String, Object> preview = new LinkedHashMap<>();
                preview.put("service_fee", q[1]);
                preview.put("withdrawal_amount", fen / 100.0);
                preview.put("withdrawal_amount_u", String.format("%.2f", q[0]));
                preview.put("arrival_amount", q[2]);
                return ok(preview);
            }
            case "createVpnWithdrawal": {
                int fen = (int) Double.parseDouble(text(req, "withdrawal_amount"));
                String error = withdrawalError(user, fen);
                if (error != null) return fail(error);
                if (text(req, "address").isEmpty()) return fail("请选择提现地址");
                for (String amount : new String[]{"withdrawal_amount_u", "arrival_amount", "service_fee"})
                    if (!text(req, amount).matches("\\d+(\\.\\d+)?")) return fail("金额格式错误");
                double[] q = quote(fen);
                BackendStore.Withdrawal w = new BackendStore.Withdrawal();
                w.id = store.nextId();
                w.userId = user.id;
                w.withdrawal_amount = String.valueOf(fen);
                w.withdrawal_amount_u = String.format("%.2f", q[0]);
                w.service_fee = String.format("%.2f", q[1]);
                w.arrival_amount = String.format("%.2f", q[2]);
                w.address = text(req, "address");
                w.create_time = dateTime();
                user.balance -= fen;
                store.withdrawals.add(0, w);
                return envelope(1, "提现申请已提交", null);
            }
            case "getVpnWithdrawalByUser": {
                List<BackendStore.Withdrawal> list = new ArrayList<>();
                for (BackendStore.Withdrawal w : store.withdrawals) if (w.userId == user.id) list.add(w);
                return ok(list);
            }
            case "version": {
                String device = text(req, "device_type");
                JsonElement latest = null;
                for (JsonElement v : data.getAsJsonArray("versions")) {
                    if (device.isEmpty() || v.getAsJsonObject().get("device").getAsString().equals(device)) latest = v;
                }
                return latest == null ? fail("暂无版本信息") : ok(fill(latest));
            }
            case "getConfig":
                return ok(fill(data.get("config")));
            case "getBanner": {
                String page = text(req, "page_location");
                List<JsonElement> top = new ArrayList<>(), bottom = new ArrayList<>();
                for (JsonElement b : data.getAsJsonArray("banners")) {
                    JsonObject o = b.getAsJsonObject();
                    if (!o.get("page_location").getAsString().equals(page)) continue;
                    (o.get("vertical_position").getAsInt() == 2 ? bottom : top).add(fill(b));
                }
                if (!page.equals("2")) {
                    top.addAll(bottom);
                    return ok(top);
                }
                return ok(Map.of("top", top, "bottom", bottom));
            }
            case "notice": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement n : data.getAsJsonArray("notices")) {
                    if (n.getAsJsonObject().get("show").getAsInt() == 1) list.add(n);
                }
                return ok(list);
            }
            default:
                return fail("接口不存在: " + name);
        }
    }

    private Map<String, Object> login(BackendStore.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u.id);
        u.lastLoginAt = BackendStore.now();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("token", token);
        map.put("auth_data", token);
        map.put("is_admin", 0);
        return map;
    }

    private Map<String, Object> userInfo(BackendStore.User u) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("email", u.email);
        map.put("transfer_enable", store.data.get("transferEnable").getAsLong());
        map.put("last_login_at", u.lastLoginAt);
        map.put("created_at", u.createdAt);
        map.put("banned", 0);
        map.put("remind_expire", 1);
        map.put("remind_traffic", 1);
        map.put("expired_at", u.expiredAt);
        map.put("balance", 0);
        map.put("commission_balance", u.balance);
        map.put("plan_id", u.planId > 0 ? u.planId : null);
        map.put("discount", null);
        map.put("commission_rate", store.data.getAsJsonObject("invite").get("commissionRate").getAsInt());
        map.put("telegram_id", null);
        map.put("uuid", u.uuid);
        map.put("avatar_url", "");
        map.put("user_id", u.id);
        map.put("user_type", store.hasValidVip(u) ? "vip" : "free");
        map.put("is_receive_free", u.receivedFree ? 2 : 1);
        return map;
    }

    /** Plans with the discount ("break") and the price per day worked out from price and days. */
    private JsonArray plans() {
        JsonArray categories = store.data.getAsJsonArray("plans").deepCopy();
        for (JsonElement c : categories) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = i.getAsJsonObject();
                int price = item.get("price").getAsInt();
                item.addProperty("break", Math.round(price * 100.0 / item.get("break_price").getAsInt()) / 10.0);
                item.addProperty("unit_price", price / item.get("days").getAsInt());
            }
        }
        return categories;
    }

    private JsonObject planItem(int planId, String period) {
        for (JsonElement c : store.data.getAsJsonArray("plans")) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = i.getAsJsonObject();
                if (item.get("plan_id").getAsInt() == planId && item.get("period").getAsString().equals(period)) return item;
            }
        }
        return null;
    }

    /** The data file's coupon with this code (amount in fen), or null. */
    private JsonObject coupon(String code) {
        for (JsonElement c : store.data.getAsJsonArray("coupons")) {
            if (c.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return c.getAsJsonObject();
        }
        return null;
    }

    private BackendStore.Order order(BackendStore.User user, String tradeNo) {
        BackendStore.Order o = store.orders.get(tradeNo);
        return o == null || o.userId != user.id ? null : o;
    }

    private Map<String, Object> payAnswer(BackendStore.Order o) {
        return Map.of("url", store.data.get("payUrl").getAsString().replace("{base}", baseUrl).replace("{trade_no}", o.trade_no),
                "trade_no", o.trade_no);
    }

    /** Free groups are open to all; the others only while the user's VIP time lasts. */
    private List<Map<String, Object>> nodes(BackendStore.User user) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonElement g : store.data.getAsJsonArray("nodeGroups")) {
            JsonObject group = g.getAsJsonObject();
            boolean free = group.get("level").getAsInt() == 0;
            List<Map<String, Object>> items = new ArrayList<>();
            int index = 0;
            for (JsonElement n : group.getAsJsonArray("node")) {
                JsonObject node = n.getAsJsonObject();
                items.add(Map.of("index", index++, "node", node(node.get("node").getAsString(), user),
                        "tag", node.get("tag").getAsString()));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("type", group.get("type").getAsString());
            map.put("use_status", free || store.hasValidVip(user) ? 1 : 0);
            map.put("name", group.get("name").getAsString());
            map.put("node", items);
            map.put("expired_time", free ? BackendStore.now() + 365L * 86400 : user.expiredAt);
            groups.add(map);
        }
        return groups;
    }

    private String node(String template, BackendStore.User user) {
        String s = template.replace("{uuid}", user.uuid).replace("{deadPort}", String.valueOf(deadPort));
        for (int i = 0; i < nodePorts.size(); i++) {
            s = s.replace("{port" + (i + 1) + "}", String.valueOf(nodePorts.get(i).getLocalPort()));
        }
        Matcher m = BASE64_TEMPLATE.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String encoded = Base64.getEncoder().encodeToString(m.group(1).getBytes(StandardCharsets.UTF_8));
            m.appendReplacement(sb, Matcher.quoteReplacement(encoded));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private Map<String, Object> invite(BackendStore.User user, boolean sum) {
        JsonObject invite = store.data.getAsJsonObject("invite");
        int count = 0, amount = 0, hours = 0;
        for (BackendStore.Invite i : store.invites) {
            if (i.inviterId != user.id) continue;
            count++;
            amount += i.get_amount;
            hours += i.get_duration;
        }
        String link = invite.get("link").getAsString().replace("{base}", baseUrl).replace("{code}", user.inviteCode);
        String rule = invite.get("rule").getAsString();
        Map<String, Object> map = new LinkedHashMap<>();
        if (sum) {
            map.put("sum", user.balance);
            map.put("txt", rule);
            map.put("total_sum", amount);
            map.put("total_count", count);
            map.put("total_duration", hours);
        } else {
            map.put("invite_count", count);
            map.put("invite_amount", amount);
            map.put("invite_rule", rule);
        }
        map.put("invite_code", user.inviteCode);
        map.put("invite_link", link);
        return map;
    }

    private String withdrawalError(BackendStore.User user, int fen) {
        if (fen < store.data.getAsJsonObject("wallet").get("minAmount").getAsInt()) return "未达到最低提现金额";
        if (fen > user.balance) return "余额不足";
        return null;
    }

    /** USDT total, fee and arrival for an amount in fen, at the data file's price and fee rate. */
    private double[] quote(int fen) {
        JsonObject wallet = store.data.getAsJsonObject("wallet");
        double usdt = Math.round(fen / 100.0 / wallet.get("uPrice").getAsDouble() * 100) / 100.0;
        double fee = Math.max(wallet.get("minFee").getAsDouble(), Math.round(usdt * wallet.get("feeRate").getAsDouble() * 100) / 100.0);
        return new double[]{usdt, fee, Math.max(0, Math.round((usdt - fee) * 100) / 100.0)};
    }

    private static String dateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A copy of a data.json entry with {base} replaced by this server's base URL. */
    private JsonElement fill(JsonElement element) {
        return JsonParser.parseString(element.toString().replace("{base}", baseUrl));
    }
}
