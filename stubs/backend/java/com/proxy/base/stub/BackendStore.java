/*
 * Stands in for the app's backend database: the in-memory state of BackendServer (users, tokens,
 * email codes, orders, invite records, wallet addresses, withdrawals) plus data.json. The maps are
 * public so that tests can read email codes, expire tokens (remove them from tokens) and mark an
 * order paid (orders.get(tradeNo).status = 3); settle() applies paid orders on the next request.
 */
package com.proxy.base.stub;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendStore {
    public static class User {
        public int id;
        public String email;
        public String password;
        public String uuid;
        public String inviteCode;
        public Integer invitedBy;
        public long createdAt;
        public long lastLoginAt;
        public long expiredAt;
        public int planId;
        public boolean receivedFree;
        /** Commission balance in fen (the wallet). */
        public int balance;
    }

    /** Fields named as data/OrderInfo.kt reads them; transient ones stay out of the JSON. */
    public static class Order {
        public Integer invite_user_id;
        public int plan_id;
        public Integer coupon_id;
        public int payment_id = 1;
        public int type = 1;
        public String period;
        public String trade_no;
        public String callback_no;
        public int total_amount;
        public int handling_amount;
        public int discount_amount;
        /** 0 pending, 2 cancelled, 3 paid (set by tests: nothing here marks an order paid). */
        public volatile int status;
        public int commission_status;
        public int commission_balance;
        public Long paid_at;
        public long created_at;
        public long updated_at;
        public String payment_name;
        public transient int userId;
        public transient int days;
        public transient boolean applied;
    }

    /** Fields named as data/InviteRecord.kt reads them. */
    public static class Invite {
        public int id;
        public String email;
        public long created_at;
        public int get_amount;
        public int get_duration;
        public int commission_status;
        public transient int inviterId;
        public transient int inviteeId;
    }

    /** Fields named as data/WalletAddress.kt reads them. */
    public static class Address {
        public int id;
        public String address_name;
        public String address;
        public String create_time;
        public String type;
        public transient int userId;
    }

    /** Fields named as data/WithdrawalRecord.kt reads them. */
    public static class Withdrawal {
        public int id;
        public String withdrawal_amount;
        public String withdrawal_amount_u;
        public String arrival_amount;
        public String service_fee;
        public int status;
        public String address;
        public String create_time;
        public transient int userId;
    }

    public final JsonObject data;
    /** email -> user */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** token -> user id; remove an entry to expire that login. */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** email -> the last code getCode "sent". */
    public final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    /** trade_no -> order */
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final List<Invite> invites = new CopyOnWriteArrayList<>();
    public final List<Address> addresses = new CopyOnWriteArrayList<>();
    public final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    BackendStore(JsonObject data) {
        this.data = data;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized int nextId() {
        return nextId++;
    }

    String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    User userById(int id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    boolean hasValidVip(User u) {
        return u.planId > 0 && u.expiredAt >= now();
    }

    /** Adds seconds to the user's time, counting from now when it has lapsed. */
    void extend(User u, long seconds, int planId) {
        u.expiredAt = Math.max(u.expiredAt, now()) + seconds;
        if (planId > 0) u.planId = planId;
    }

    /** Applies every order whose paid status (3) is seen for the first time. */
    synchronized void settle() {
        for (Order o : orders.values()) {
            if (o.status != 3 || o.applied) continue;
            o.applied = true;
            o.updated_at = now();
            if (o.paid_at == null) o.paid_at = o.updated_at;
            User u = userById(o.userId);
            if (u == null) continue;
            extend(u, o.days * 86400L, o.plan_id);
            User inviter = u.invitedBy == null ? null : userById(u.invitedBy);
            if (inviter == null) continue;
            int commission = o.total_amount * data.getAsJsonObject("invite").get("commissionRate").getAsInt() / 100;
            o.commission_balance = commission;
            o.commission_status = 1;
            inviter.balance += commission;
            for (Invite i : invites) {
                if (i.inviterId == inviter.id && i.inviteeId == u.id) {
                    i.get_amount += commission;
                    i.commission_status = 1;
                }
            }
        }
    }
}
