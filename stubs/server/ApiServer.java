// Stand-in for the app's server: an in-memory HTTP JSON API on 127.0.0.1 that answers the app's /ApiForApp/<Endpoint> calls (JDK HttpServer only).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/**
 * Every request is a form (urlencoded body and/or query string, UTF-8; names matched without case)
 * sent to /ApiForApp/&lt;Endpoint&gt;. Answers are JSON with "resultcode" ("000" on success) and
 * "resultmsg", plus the fields the app's beans read. Money is kept in fen and written as yuan text.
 * The Chinese texts are written as Unicode escapes so the file compiles under any default encoding.
 */
public final class ApiServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final long CODE_LIFE_MILLIS = 10 * 60 * 1000;

    private final HttpServer http;
    private final Random random = new Random();
    private int nextId = 1;

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // mobile -> {code, expiry millis}
    private final List<Bid> bids = new ArrayList<>();
    private final List<Lend> lends = new ArrayList<>(); // investments, and claims held or on sale
    private final List<Product> products = new ArrayList<>();
    private final List<Map<String, Object>> exchanges = new ArrayList<>(); // every user's, newest first
    private final Map<String, Order> orders = new HashMap<>(); // recharge orders by ordid
    private final List<String> banners = new ArrayList<>(); // names of the pages they open
    private final List<String[]> banks = new ArrayList<>(); // {code, name}
    private final List<String[]> provinces = new ArrayList<>(); // {code, name}
    private final List<String[]> cities = new ArrayList<>(); // {code, name, province code}
    private final Map<String, String[]> pages = new HashMap<>(); // name -> {title, body}
    private final List<String[]> notices = new ArrayList<>(), novices = new ArrayList<>(); // {title, time, HTML}

    static final class User {
        final String mobile;
        String password, payPwd = "", realName = "", idCard = "";
        String bankCode = "", bankName = "", bankId = "";
        int idChecked, bankChecked;
        long balance;
        final List<Map<String, Object>> trades = new ArrayList<>(), recharges = new ArrayList<>(), withdraws = new ArrayList<>();
        final List<int[]> ingots = new ArrayList<>(); // {amount, left}
        final List<String[]> ingotInfo = new ArrayList<>(); // {status name, create time}
        final List<Coupon> coupons = new ArrayList<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();

        User(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }
    }

    static final class Bid {
        int id, days, shares, sold, minShares;
        String borrowId, title, typeName, rate, intro;
        double expRate;
        long unit;
        LocalDate fullOn; // the day the last share sold: interest starts then
    }

    static final class Lend {
        int id;
        String owner; // "" for claims the seed puts on sale
        Bid bid;
        long money;
        LocalDateTime time; // when this holder got it
        LocalDate until; // when this holder stopped earning (settled)
        int status; // 0 held, 1 on sale (transfer asked), 2 sold on, 3 settled
    }

    static final class Coupon {
        int id, status = 1; // 1 usable, 2 used, 3 expired
        String title, endDate;
        long amount, minUse;
    }

    static final class Product {
        int id, integral, left;
        String title, price, desc;
    }

    static final class Order {
        String id, owner, mobile = "";
        long amount;
        boolean done;
    }

    private ApiServer(int port) throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("ApiServer listening on http://127.0.0.1:" + server.port() + "/ApiForApp/");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            Object out;
            if (!path.startsWith("/ApiForApp/")) {
                status = 404;
                out = fail("404", "no such endpoint");
            } else {
                synchronized (this) {
                    out = handle(path.substring("/ApiForApp/".length()), p, base);
                }
                if (out == null) {
                    status = 404;
                    out = fail("404", "no such endpoint");
                }
            }
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = "image/png";
            } else if (out instanceof String) {
                body = ((String) out).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else {
                body = json(out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = json(fail("999", "server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(), URLDecoder.decode(v, StandardCharsets.UTF_8).trim());
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Object handle(String ep, Map<String, String> p, String base) {
        String mobile = p.getOrDefault("mobile", "");
        User u = users.get(p.getOrDefault("username", ""));
        settle();
        switch (ep) {
            case "SendCode": {
                if (!isMobile(mobile)) return fail("101", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                // Only stores a six-digit code that lives ten minutes. No text message goes out,
                // unlike the app's server, which sends the code to the phone. QueryCode returning
                // it is the only way to learn it here.
                newCode(mobile);
                return ok("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
            }
            case "QueryCode": {
                String[] c = codes.get(mobile);
                if (c == null) return fail("102", "\u8bf7\u5148\u83b7\u53d6\u9a8c\u8bc1\u7801");
                Map<String, Object> r = ok("");
                r.put("smscode", c[0]);
                return r;
            }
            case "AppRegister": {
                String pwd = p.getOrDefault("password", "");
                if (!isMobile(mobile)) return fail("101", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                if (users.containsKey(mobile)) return fail("103", "\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
                if (!pwd.matches("[0-9A-Za-z]{6,18}")) return fail("104", "\u5bc6\u7801\u4e3a6-18\u4f4d\u6570\u5b57\u5b57\u6bcd");
                if (p.containsKey("repassword") && !pwd.equals(p.get("repassword"))) return fail("105", "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
                if (!checkCode(mobile, p.get("smscode"))) return fail("106", "\u9a8c\u8bc1\u7801\u9519\u8bef\u6216\u5df2\u8fc7\u671f");
                User n = new User(mobile, pwd);
                users.put(mobile, n);
                addPoints(n, "\u6ce8\u518c\u5956\u52b1", 500);
                addCoupon(n, "\u65b0\u624b\u4ee3\u91d1\u5238", 1000, 100000);
                addCoupon(n, "\u6295\u8d44\u4ee3\u91d1\u5238", 5000, 500000);
                Map<String, Object> r = ok("\u6ce8\u518c\u6210\u529f");
                r.put("username", mobile);
                return r;
            }
            case "AppLogin": {
                User n = users.get(mobile);
                if (n == null) return fail("107", "\u8be5\u624b\u673a\u53f7\u5c1a\u672a\u6ce8\u518c");
                if (!n.password.equals(p.get("password"))) return fail("108", "\u5bc6\u7801\u9519\u8bef");
                Map<String, Object> r = ok("\u767b\u5f55\u6210\u529f");
                r.put("username", n.mobile);
                return r;
            }
            case "AppFindLoginPwd": {
                User n = users.get(mobile);
                if (n == null) return fail("107", "\u8be5\u624b\u673a\u53f7\u5c1a\u672a\u6ce8\u518c");
                String err = newPassword(p, 6, 18);
                if (err != null) return fail("104", err);
                if (!checkCode(mobile, p.get("smscode"))) return fail("106", "\u9a8c\u8bc1\u7801\u9519\u8bef\u6216\u5df2\u8fc7\u671f");
                n.password = p.get("newpassword");
                return ok("\u5bc6\u7801\u5df2\u91cd\u7f6e\uff0c\u8bf7\u767b\u5f55");
            }
            case "AppChangePwd": {
                if (u == null) return noUser();
                if (!u.password.equals(p.get("oldpassword"))) return fail("109", "\u5f53\u524d\u5bc6\u7801\u9519\u8bef");
                String err = newPassword(p, 6, 18);
                if (err != null) return fail("104", err);
                u.password = p.get("newpassword");
                return ok("\u5bc6\u7801\u4fee\u6539\u6210\u529f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
            }
            case "AppMyAccount": {
                if (u == null) return noUser();
                Map<String, Object> r = ok("");
                r.put("mobile", u.mobile);
                r.put("realname", u.realName);
                r.put("idcard", u.idCard);
                r.put("bankcard", u.bankId);
                r.put("usableamt", yuan(u.balance));
                long yesterday = 0, total = 0;
                for (Lend l : mine(u)) {
                    yesterday += interest(l, true);
                    total += interest(l, false);
                }
                r.put("yesterdayinterest", yuan(yesterday));
                r.put("totalinterest", yuan(total));
                r.put("idcardchecked", u.idChecked);
                r.put("bankchecked", u.bankChecked);
                r.put("paypwdset", u.payPwd.isEmpty() ? 0 : 1);
                return r;
            }
            case "AppMyProperty": {
                if (u == null) return noUser();
                long invested = 0;
                for (Lend l : lends) if (l.owner.equals(u.mobile) && l.status < 2) invested += l.money;
                Map<String, Object> r = ok("");
                r.put("totalamt", yuan(u.balance + invested));
                r.put("yetmoney", yuan(invested));
                r.put("usableamt", yuan(u.balance));
                r.put("frozenamt", yuan(0));
                return r;
            }
            case "AppIdentity": {
                if (u == null) return noUser();
                if (u.idChecked == 1) return fail("110", "\u5df2\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1");
                String name = p.getOrDefault("realname", ""), id = p.getOrDefault("idcard", "").toUpperCase();
                if (name.length() < 2 || name.length() > 20) return fail("111", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u771f\u5b9e\u59d3\u540d");
                if (!id.matches("\\d{17}[\\dX]|\\d{15}")) return fail("112", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801");
                for (User o : users.values()) if (id.equals(o.idCard)) return fail("113", "\u8be5\u8eab\u4efd\u8bc1\u53f7\u5df2\u88ab\u8ba4\u8bc1");
                u.realName = name;
                u.idCard = id;
                u.idChecked = 1;
                return ok("\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f");
            }
            case "AppBindCard": {
                if (u == null) return noUser();
                if (u.idChecked != 1) return fail("114", "\u8bf7\u5148\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1");
                if (u.bankChecked == 1) return fail("115", "\u5df2\u7ed1\u5b9a\u94f6\u884c\u5361");
                String[] bank = find(banks, p.get("bankcode"));
                if (bank == null) return fail("116", "\u8bf7\u9009\u62e9\u94f6\u884c");
                String card = p.getOrDefault("bankid", "").replace(" ", "");
                if (!card.matches("\\d{12,19}")) return fail("117", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u94f6\u884c\u5361\u53f7");
                if (find(cities, p.get("citycode")) == null) return fail("118", "\u9009\u62e9\u57ce\u5e02\u4fe1\u606f");
                if (!mobile.isEmpty() && !isMobile(mobile)) return fail("101", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u94f6\u884c\u9884\u7559\u624b\u673a\u53f7");
                u.bankCode = bank[0];
                u.bankName = bank[1];
                u.bankId = card;
                u.bankChecked = 1;
                return ok("\u94f6\u884c\u5361\u7ed1\u5b9a\u6210\u529f");
            }
            case "AppSetPayPwd": {
                if (u == null) return noUser();
                if (!u.payPwd.isEmpty()) return fail("119", "\u5df2\u8bbe\u7f6e\u4ea4\u6613\u5bc6\u7801");
                String err = payPassword(p);
                if (err != null) return fail("120", err);
                u.payPwd = p.get("newpassword");
                return ok("\u4ea4\u6613\u5bc6\u7801\u8bbe\u7f6e\u6210\u529f");
            }
            case "AppResetPayPwd": {
                if (u == null) return noUser();
                if (u.idChecked != 1 || !u.idCard.equalsIgnoreCase(p.getOrDefault("idcard", ""))) return fail("121", "\u8eab\u4efd\u8bc1\u53f7\u7801\u4e0d\u6b63\u786e");
                String err = payPassword(p);
                if (err != null) return fail("120", err);
                if (!checkCode(u.mobile, p.get("smscode"))) return fail("106", "\u9a8c\u8bc1\u7801\u9519\u8bef\u6216\u5df2\u8fc7\u671f");
                u.payPwd = p.get("newpassword");
                return ok("\u4ea4\u6613\u5bc6\u7801\u91cd\u7f6e\u6210\u529f");
            }
            case "AppGetProvinceList":
                return list("data", provinces, "provincecode", "provincename", null);
            case "AppGetCityList":
                return list("data", cities, "citycode", "cityname", p.getOrDefault("provincecode", ""));
            case "AppGetBankList":
                return list("data", banks, "bankcode", "bankname", null);
            case "AppSubbranch": {
                String[] bank = find(banks, p.get("bankcode")), city = find(cities, p.get("citycode"));
                List<Object> data = new ArrayList<>();
                if (bank != null && city != null) {
                    for (String part : new String[] {"\u8425\u4e1a\u90e8", "\u4e2d\u5fc3\u652f\u884c", "\u4eba\u6c11\u8def\u652f\u884c", "\u79d1\u6280\u56ed\u652f\u884c"}) {
                        data.add(map("subbranch", bank[1] + city[1] + part));
                    }
                }
                Map<String, Object> r = ok("");
                r.put("data", data);
                return r;
            }
            case "AppGetRechargeInfo": {
                if (u == null) return noUser();
                if (u.bankChecked != 1) return fail("122", "\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361");
                Map<String, Object> r = ok("");
                r.put("bankname", u.bankName);
                r.put("bankid", u.bankId);
                r.put("realname", u.realName);
                r.put("idcard", u.idCard);
                r.put("ordid", newOrderId());
                r.put("bindcardid", u.bankCode + u.bankId);
                return r;
            }
            // This page is the whole payment step. Both buttons go straight back to
            // RechargeBackUrl, and no bank or payment service is contacted, unlike the app's
            // server.
            case "AppFuiouRecharge": {
                long amount = money(p.get("amount"));
                if (u == null || u.bankChecked != 1 || amount <= 0) {
                    return page("\u5145\u503c", u == null ? "\u8bf7\u5148\u767b\u5f55" : u.bankChecked != 1 ? "\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361" : "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5145\u503c\u91d1\u989d");
                }
                Order o = newOrder(u, amount, null);
                String action = base + "/ApiForApp/RechargeBackUrl";
                return page("\u5145\u503c", "<p>\u5145\u503c\u91d1\u989d\uff1a" + yuan(amount) + "\u5143</p><p>" + u.bankName + " \u5c3e\u53f7" + tail(u.bankId) + "</p>"
                        + "<form method=\"get\" action=\"" + action + "\"><input type=\"hidden\" name=\"success\" value=\"1\">"
                        + "<input type=\"hidden\" name=\"ordid\" value=\"" + o.id + "\"><button type=\"submit\">\u786e\u8ba4\u652f\u4ed8</button></form>"
                        + "<form method=\"get\" action=\"" + action + "\"><input type=\"hidden\" name=\"success\" value=\"0\">"
                        + "<input type=\"hidden\" name=\"ordid\" value=\"" + o.id + "\"><button type=\"submit\">\u53d6\u6d88</button></form>");
            }
            case "RechargeBackUrl": {
                Order o = orders.get(p.getOrDefault("ordid", ""));
                if (o == null || o.done) return page("\u5145\u503c", "\u8ba2\u5355\u4e0d\u5b58\u5728\u6216\u5df2\u5904\u7406");
                if (!"1".equals(p.get("success"))) {
                    o.done = true;
                    return page("\u5145\u503c", "\u5145\u503c\u5df2\u53d6\u6d88");
                }
                completeRecharge(o);
                return page("\u5145\u503c", "\u5145\u503c\u6210\u529f\uff1a" + yuan(o.amount) + "\u5143\u5df2\u5b58\u5165\u8d26\u6237\u4f59\u989d");
            }
            case "AppSendRechargeCode": {
                long amount = money(p.get("amount"));
                if (u == null) return noUser();
                if (u.bankChecked != 1) return fail("122", "\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361");
                if (!isMobile(mobile)) return fail("101", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                if (amount <= 0) return fail("123", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5145\u503c\u91d1\u989d");
                Order o = newOrder(u, amount, p.get("ordid"));
                o.mobile = mobile;
                // As in SendCode, the code is only stored. Nothing is texted to this number.
                newCode(mobile);
                Map<String, Object> r = ok("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
                r.put("ordid", o.id);
                return r;
            }
            case "AppRecharge": {
                Order o = orders.get(p.getOrDefault("ordid", ""));
                if (o == null || o.done || o.mobile.isEmpty()) return fail("124", "\u8bf7\u5148\u83b7\u53d6\u9a8c\u8bc1\u7801");
                if (!checkCode(o.mobile, p.get("smscode"))) return fail("106", "\u9a8c\u8bc1\u7801\u9519\u8bef\u6216\u5df2\u8fc7\u671f");
                completeRecharge(o);
                return ok("\u5145\u503c\u6210\u529f");
            }
            case "AppWithdraw": {
                long amount = money(p.get("amount"));
                if (u == null) return noUser();
                if (u.bankChecked != 1) return fail("122", "\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361");
                if (u.payPwd.isEmpty() || !u.payPwd.equals(p.get("paypwd"))) return fail("135", "\u4ea4\u6613\u5bc6\u7801\u9519\u8bef");
                if (amount <= 0) return fail("142", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u63d0\u73b0\u91d1\u989d");
                if (amount > u.balance) return fail("143", "\u53ef\u7528\u4f59\u989d\u4e0d\u8db3");
                // No money is paid out to the card here. Only the balance and the withdraw and
                // trade records change.
                u.balance -= amount;
                u.withdraws.add(0, map("tradetype", "\u63d0\u73b0", "trademoney", yuan(amount), "tradedate", now(), "status", "\u63d0\u73b0\u6210\u529f"));
                trade(u, "\u63d0\u73b0", -amount);
                return ok("\u63d0\u73b0\u6210\u529f");
            }
            case "AppRechargeList":
                if (u == null) return noUser();
                return paged("data", u.recharges, p);
            case "AppWithdrawList":
                if (u == null) return noUser();
                return paged("data", u.withdraws, p);
            case "AppTradeList":
                if (u == null) return noUser();
                return paged("data", u.trades, p);
            case "AppBanner": {
                List<Object> data = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    data.add(map("imgurl", base + "/ApiForApp/Image?id=" + (i + 1), "linkurl", base + "/ApiForApp/Page?name=" + banners.get(i)));
                }
                Map<String, Object> r = ok("");
                r.put("data", data);
                return r;
            }
            case "AppHomeBid": {
                List<Object> onSale = new ArrayList<>();
                for (Bid b : bids) if (b.sold < b.shares) onSale.add(bidJson(b, base, false));
                Map<String, Object> r = ok("");
                r.put("total", onSale.size());
                r.put("data", onSale.isEmpty() ? onSale : onSale.subList(0, 1));
                return r;
            }
            case "AppBidList": {
                List<Object> all = new ArrayList<>();
                for (Bid b : bids) all.add(bidJson(b, base, false));
                return paged("data", all, p);
            }
            case "AppBidDetail": {
                Bid b = bid(p.get("productid"));
                if (b == null) return fail("125", "\u6807\u7684\u4e0d\u5b58\u5728");
                if (u == null && !p.getOrDefault("username", "").isEmpty()) return noUser();
                Map<String, Object> r = ok("");
                r.putAll(bidJson(b, base, true));
                if (u != null) {
                    r.put("userinfo", map("usableamt", yuan(u.balance), "idcardchecked", u.idChecked,
                            "bankchecked", u.bankChecked, "paypwdset", u.payPwd.isEmpty() ? 0 : 1));
                    List<Object> usable = new ArrayList<>();
                    for (Coupon c : coupons(u, 1)) {
                        usable.add(map("id", c.id, "title", c.title, "goldAmt", yuan(c.amount), "useAmt", yuan(c.minUse)));
                    }
                    r.put("expgoldlist", usable);
                }
                return r;
            }
            case "AppBuyBid": {
                if (u == null) return noUser();
                Bid b = bid(p.get("productid"));
                int num = toInt(p.get("buynum"), 0);
                if (b == null) return fail("125", "\u6807\u7684\u4e0d\u5b58\u5728");
                if (u.idChecked != 1 || u.bankChecked != 1) return fail("114", "\u8bf7\u5148\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1\u5e76\u7ed1\u5b9a\u94f6\u884c\u5361");
                if (u.payPwd.isEmpty() || !u.payPwd.equals(p.get("paypwd"))) return fail("135", "\u4ea4\u6613\u5bc6\u7801\u9519\u8bef");
                if (b.sold >= b.shares) return fail("136", "\u4ea7\u54c1\u4e0d\u5728\u9500\u552e\u4e2d");
                if (num > b.shares - b.sold) return fail("137", "\u5269\u4f59\u4efd\u6570\u4e0d\u8db3");
                if (num < Math.min(b.minShares, b.shares - b.sold) || num < 1) return fail("138", b.minShares + "\u4efd\u8d77\u8d2d");
                long amount = b.unit * num, pay = amount;
                Coupon c = null;
                int couponId = toInt(p.get("expgoldid"), 0);
                if (couponId != 0) {
                    for (Coupon k : coupons(u, 1)) if (k.id == couponId) c = k;
                    if (c == null) return fail("139", "\u4ee3\u91d1\u5238\u4e0d\u53ef\u7528");
                    if (amount < c.minUse) return fail("140", "\u6295\u8d44\u91d1\u989d\u672a\u8fbe\u5230\u4ee3\u91d1\u5238\u8d77\u7528\u91d1\u989d");
                    pay = amount - c.amount;
                }
                if (pay > u.balance) return fail("141", "\u53ef\u7528\u4f59\u989d\u4e0d\u8db3\uff0c\u8bf7\u5148\u5145\u503c");
                u.balance -= pay;
                if (c != null) c.status = 2;
                b.sold += num;
                if (b.sold == b.shares) b.fullOn = LocalDate.now();
                newLend(u.mobile, b, amount);
                trade(u, "\u6295\u8d44", -pay);
                if (amount >= 10000) addPoints(u, "\u6295\u8d44\u5956\u52b1", (int) (amount / 10000));
                return ok("\u8d2d\u4e70\u6210\u529f");
            }
            case "AppLendList": {
                if (u == null) return noUser();
                int type = toInt(p.get("type"), 0); // 1 bidding, 2 repaying, 3 ended; else all
                List<Object> data = new ArrayList<>();
                for (Lend l : mine(u)) {
                    int kind = l.status >= 2 ? 3 : l.bid.fullOn == null ? 1 : 2;
                    if (type < 1 || type > 3 || type == kind) data.add(recordJson(l, base));
                }
                return paged("data", data, p);
            }
            case "AppCreditingAllList": {
                List<Object> data = new ArrayList<>();
                for (Lend l : lends) if (l.status == 1) data.add(claimJson(l));
                return paged("list", data, p);
            }
            case "AppCreditList":
            case "AppCreditingList":
            case "AppCreditedList": {
                if (u == null) return noUser();
                int want = ep.equals("AppCreditList") ? 0 : ep.equals("AppCreditingList") ? 1 : 2;
                List<Object> data = new ArrayList<>();
                for (Lend l : mine(u)) if (l.status == want && (want > 0 || leftDays(l) > 0 && l.bid.fullOn != null)) data.add(claimJson(l));
                return paged("list", data, p);
            }
            case "AppMyExpGold": {
                if (u == null) return noUser();
                int type = toInt(p.get("exptype"), 0);
                List<Object> data = new ArrayList<>();
                for (Coupon c : coupons(u, type)) {
                    data.add(map("id", c.id, "title", c.title, "goldAmt", yuan(c.amount), "useAmt", yuan(c.minUse), "enddate", c.endDate));
                }
                return paged("explist", data, p);
            }
            case "AppMyIngotGold": {
                if (u == null) return noUser();
                List<Object> data = new ArrayList<>();
                String type = p.getOrDefault("exptype", "1"); // 1 all, 2 points still held, 3 points spent
                for (int i = u.ingots.size() - 1; i >= 0; i--) {
                    int[] g = u.ingots.get(i);
                    if (type.equals("2") && g[1] == 0 || type.equals("3") && g[1] == g[0]) continue;
                    data.add(map("statusname", u.ingotInfo.get(i)[0], "createtime", u.ingotInfo.get(i)[1], "leftamt", String.valueOf(u.ingots.get(i)[1])));
                }
                return paged("ingotlist", data, p);
            }
            case "AppShopDetail": {
                Product pr = product(p.get("shopid"));
                if (pr == null) return fail("126", "\u5546\u54c1\u4e0d\u5b58\u5728");
                Map<String, Object> r = ok("");
                r.put("detail", map("shopid", pr.id, "imageurl", base + "/ApiForApp/Image?id=" + (100 + pr.id), "title", pr.title,
                        "integral", pr.integral, "price", pr.price, "leftcount", pr.left, "shopdesc", pr.desc));
                List<Object> trades = new ArrayList<>();
                for (Map<String, Object> e : exchanges) if (e.get("shopid").equals(pr.id)) trades.add(exchangeJson(e));
                r.put("tradelist", trades);
                return r;
            }
            case "AppShopping": {
                if (u == null) return noUser();
                Product pr = product(p.get("shopid"));
                int count = toInt(p.get("buycount"), 0);
                Map<String, Object> addr = byId(u.addresses, toInt(p.get("addressid"), -1));
                if (pr == null) return fail("126", "\u5546\u54c1\u4e0d\u5b58\u5728");
                if (count < 1) return fail("127", "\u8bf7\u9009\u62e9\u5151\u6362\u6570\u91cf");
                if (addr == null) return fail("128", "\u8bf7\u9009\u62e9\u6536\u4ef6\u5730\u5740");
                if (count > pr.left) return fail("129", "\u5e93\u5b58\u4e0d\u8db3");
                int cost = pr.integral * count;
                if (cost > points(u)) return fail("130", "\u79ef\u5206\u4e0d\u8db3");
                takePoints(u, cost);
                pr.left -= count;
                Map<String, Object> e = map("orderid", "EX" + System.currentTimeMillis() + (nextId++), "owner", u.mobile, "shopid", pr.id,
                        "title", pr.title, "status", "\u5f85\u53d1\u8d27", "tradetime", now(), "buycount", count, "integral", pr.integral,
                        "address", addr.get("name") + " " + addr.get("mobile") + " " + addr.get("address"));
                exchanges.add(0, e);
                Map<String, Object> r = ok("\u5151\u6362\u6210\u529f");
                r.put("orderid", e.get("orderid"));
                return r;
            }
            case "AppShopList": {
                List<Object> data = new ArrayList<>();
                for (Product pr : products) {
                    data.add(map("shopid", pr.id, "imageurl", base + "/ApiForApp/Image?id=" + (100 + pr.id), "title", pr.title,
                            "integral", pr.integral, "leftcount", pr.left));
                }
                Map<String, Object> r = ok("");
                r.put("shoplist", data);
                r.put("total", u == null ? 0 : points(u));
                return r;
            }
            case "AppExchangeList": {
                if (u == null) return noUser();
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> e : exchanges) if (e.get("owner").equals(u.mobile)) data.add(exchangeJson(e));
                return paged("exchangelist", data, p);
            }
            case "AppAddressList": {
                if (u == null) return noUser();
                Map<String, Object> r = ok("");
                r.put("addresslist", u.addresses);
                return r;
            }
            case "AppAddAddress": {
                if (u == null) return noUser();
                String name = p.getOrDefault("name", ""), address = p.getOrDefault("address", "");
                if (name.isEmpty()) return fail("131", "\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u59d3\u540d");
                if (!isMobile(mobile)) return fail("101", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                if (address.isEmpty()) return fail("132", "\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740");
                u.addresses.add(map("id", nextId++, "name", name, "mobile", mobile, "address", address));
                return ok("\u5730\u5740\u5df2\u6dfb\u52a0");
            }
            case "AppNoticeList":
            case "AppNoviceList": {
                List<Object> data = new ArrayList<>();
                for (String[] n : ep.equals("AppNoticeList") ? notices : novices) data.add(map("title", n[0], "createtime", n[1], "content", n[2]));
                Map<String, String> q = new HashMap<>(p);
                q.put("pageindex", String.valueOf(toInt(p.get("pageindex"), 1) - 1)); // this list counts pages from 1
                return paged("noticelist", data, q);
            }
            case "AppCreditDetail": {
                Lend l = lend(p.get("lendid"));
                if (l == null) return fail("133", "\u503a\u6743\u4e0d\u5b58\u5728");
                Map<String, Object> r = ok("");
                r.putAll(claimJson(l));
                r.put("lendTime", l.time.format(TIME));
                r.put("endDate", endOf(l) == null ? "\u6ee1\u6807\u540e\u8d77\u606f" : endOf(l).format(DAY));
                return r;
            }
            case "AppCreditTransfer": {
                if (u == null) return noUser();
                Lend l = lend(p.get("lendid"));
                if (l == null || !l.owner.equals(u.mobile)) return fail("133", "\u503a\u6743\u4e0d\u5b58\u5728");
                if (l.status != 0 || l.bid.fullOn == null || leftDays(l) < 1) return fail("134", "\u8be5\u503a\u6743\u5f53\u524d\u4e0d\u53ef\u8f6c\u8ba9");
                if (u.payPwd.isEmpty() || !u.payPwd.equals(p.get("paypwd"))) return fail("135", "\u4ea4\u6613\u5bc6\u7801\u9519\u8bef");
                l.status = 1;
                return ok("\u8f6c\u8ba9\u7533\u8bf7\u5df2\u63d0\u4ea4");
            }
            case "AppBrandIntro":
            case "AppSafeGuarantee":
            case "AppAgreement":
            case "Page": {
                String name = ep.equals("Page") ? p.getOrDefault("name", "") : ep;
                String[] pg = pages.getOrDefault(name, new String[] {"\u9875\u9762", "\u9875\u9762\u4e0d\u5b58\u5728"});
                String body = pg[1];
                Bid b = bid(p.get("productid"));
                if (b != null) body = "<h3>" + b.title + "</h3>" + body;
                return page(pg[0], body);
            }
            case "Image":
                return image(toInt(p.get("id"), 0));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- work

    private void newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[] {code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MILLIS)});
    }

    /** True when code is the live one for mobile; a code that passes is used up. */
    private boolean checkCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || code == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) return false;
        codes.remove(mobile);
        return true;
    }

    private static String newPassword(Map<String, String> p, int min, int max) {
        String a = p.getOrDefault("newpassword", "");
        if (a.length() < min || a.length() > max) return "\u5bc6\u7801\u957f\u5ea6\u5e94\u4e3a" + min + "-" + max + "\u4f4d";
        if (p.containsKey("newpassword2") && !a.equals(p.get("newpassword2"))) return "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4";
        return null;
    }

    private static String payPassword(Map<String, String> p) {
        String a = p.getOrDefault("newpassword", "");
        if (!a.matches("\\d{6}")) return "\u652f\u4ed8\u5bc6\u7801\u4e3a6\u4f4d\u6570\u5b57";
        if (!a.equals(p.get("newpassword2"))) return "\u4e24\u6b21\u8f93\u5165\u7684\u652f\u4ed8\u5bc6\u7801\u4e0d\u4e00\u81f4";
        return null;
    }

    private Order newOrder(User u, long amount, String wanted) {
        Order o = new Order();
        o.id = wanted != null && !wanted.isEmpty() && !orders.containsKey(wanted) ? wanted : newOrderId();
        o.owner = u.mobile;
        o.amount = amount;
        orders.put(o.id, o);
        return o;
    }

    private String newOrderId() {
        return "RC" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (nextId++);
    }

    private void completeRecharge(Order o) {
        User u = users.get(o.owner);
        o.done = true;
        u.balance += o.amount;
        u.recharges.add(0, map("tradetype", "\u5145\u503c", "trademoney", yuan(o.amount), "tradedate", now(), "status", "\u5145\u503c\u6210\u529f"));
        trade(u, "\u5145\u503c", o.amount);
    }

    private void trade(User u, String type, long signedAmount) {
        u.trades.add(0, map("tradetype", type, "trademoney", yuan(signedAmount), "tradedate", now(), "leftmoney", yuan(u.balance)));
    }

    private void addPoints(User u, String why, int amount) {
        u.ingots.add(new int[] {amount, amount});
        u.ingotInfo.add(new String[] {why, now()});
    }

    private static int points(User u) {
        int sum = 0;
        for (int[] g : u.ingots) sum += g[1];
        return sum;
    }

    /** Spends points from the oldest grants first. */
    private static void takePoints(User u, int cost) {
        for (int[] g : u.ingots) {
            int take = Math.min(g[1], cost);
            g[1] -= take;
            cost -= take;
        }
    }

    private void addCoupon(User u, String title, long amount, long minUse) {
        Coupon c = new Coupon();
        c.id = nextId++;
        c.title = title;
        c.amount = amount;
        c.minUse = minUse;
        c.endDate = LocalDateTime.now().plusDays(30).format(DAY);
        u.coupons.add(c);
    }

    /** The user's coupons of one status (1 usable, 2 used, 3 expired), or all for another value. */
    private static List<Coupon> coupons(User u, int status) {
        String today = LocalDateTime.now().format(DAY);
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : u.coupons) {
            if (c.status == 1 && c.endDate.compareTo(today) < 0) c.status = 3;
            if (status < 1 || status > 3 || c.status == status) out.add(c);
        }
        return out;
    }

    /** The user's lends, newest first. */
    private List<Lend> mine(User u) {
        List<Lend> out = new ArrayList<>();
        for (Lend l : lends) if (l.owner.equals(u.mobile)) out.add(0, l);
        return out;
    }

    private Lend lend(String id) {
        for (Lend l : lends) if (String.valueOf(l.id).equals(id)) return l;
        return null;
    }

    private static LocalDate endOf(Lend l) {
        return l.bid.fullOn == null ? null : l.bid.fullOn.plusDays(l.bid.days);
    }

    /** Days until repayment; the whole term while the bid still sells. */
    private static int leftDays(Lend l) {
        return l.bid.fullOn == null ? l.bid.days : (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), endOf(l)));
    }

    /** Interest in fen this holder has earned since the bid filled; with lastDay, what the last day earned. */
    private static long interest(Lend l, boolean lastDay) {
        if (l.bid.fullOn == null) return 0;
        LocalDate from = l.time.toLocalDate().isAfter(l.bid.fullOn) ? l.time.toLocalDate() : l.bid.fullOn;
        LocalDate to = l.until != null ? l.until : LocalDate.now();
        if (to.isAfter(endOf(l))) to = endOf(l);
        long days = Math.max(0, ChronoUnit.DAYS.between(from, to));
        if (lastDay) days = l.until == null ? Math.min(days, 1) : 0;
        return BigDecimal.valueOf(l.money).multiply(new BigDecimal(l.bid.rate)).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(36500), 0, RoundingMode.DOWN).longValue();
    }

    /** Repays principal and interest of every lend whose term has ended. */
    private void settle() {
        for (Lend l : lends) {
            if (l.status < 2 && l.bid.fullOn != null && !endOf(l).isAfter(LocalDate.now())) {
                long due = l.money + interest(l, false);
                l.status = 3;
                l.until = endOf(l);
                User u = users.get(l.owner);
                if (u != null) {
                    u.balance += due;
                    trade(u, "\u56de\u6b3e", due);
                }
            }
        }
    }

    private Lend newLend(String owner, Bid b, long money) {
        Lend l = new Lend();
        l.id = nextId++;
        l.owner = owner;
        l.bid = b;
        l.money = money;
        l.time = LocalDateTime.now();
        lends.add(l);
        return l;
    }

    private Map<String, Object> bidJson(Bid b, String base, boolean detail) {
        Map<String, Object> m = map("productid", b.id, "borrowid", b.borrowId, "borrowtitle", b.title, "borrowtypename", b.typeName,
                "rateofyear", b.rate, "exprateofyear", b.expRate, "showdateline", b.days + "\u5929", "surplusnum", b.shares - b.sold,
                "soldnum", b.sold, "minlendnum", b.minShares,
                "finishpercent", BigDecimal.valueOf(b.sold * 100L).divide(BigDecimal.valueOf(b.shares), 2, RoundingMode.DOWN).toPlainString(),
                "borrowstatusName", b.sold < b.shares ? "\u9500\u552e\u4e2d" : "\u5df2\u6ee1\u6807");
        if (detail) {
            m.remove("productid");
            m.remove("borrowid");
            m.remove("borrowstatusName");
            m.put("borrowmoney", yuan(b.unit * b.shares));
            m.put("unitmoney", yuan(b.unit));
            m.put("borrowdesc", "<p>" + b.intro + "</p><p>\u501f\u6b3e\u7f16\u53f7\uff1a" + b.borrowId + "\uff0c\u501f\u6b3e\u671f\u9650" + b.days + "\u5929\uff0c\u5230\u671f\u4e00\u6b21\u6027\u8fd8\u672c\u4ed8\u606f\u3002</p>");
            m.put("activitydesc", "<h3>" + b.title + "</h3><p>" + b.intro + "</p><p>\u6d3b\u52a8\u671f\u95f4\u6295\u8d44\u6bcf100\u5143\u5f971\u79ef\u5206\uff0c\u79ef\u5206\u53ef\u5728\u79ef\u5206\u5546\u57ce\u5151\u6362\u793c\u54c1\u3002</p>");
            m.put("contract", base + "/ApiForApp/Page?name=contract&productid=" + b.id);
        }
        return m;
    }

    private static String statusName(Lend l) {
        return l.status == 2 ? "\u5df2\u8f6c\u8ba9" : l.status == 3 ? "\u5df2\u7ed3\u6e05" : l.bid.fullOn == null ? "\u6295\u8d44\u4e2d" : "\u6b63\u5728\u8fd8\u6b3e";
    }

    private Map<String, Object> recordJson(Lend l, String base) {
        return map("borrowTitle", l.bid.title, "statusName", statusName(l), "leftDays", leftDays(l), "lendMoney", yuan(l.money),
                "totalIncome", yuan(interest(l, false)), "yesterDayIncome", yuan(interest(l, true)), "lendDate", l.time.format(TIME),
                "contract", base + "/ApiForApp/Page?name=contract&productid=" + l.bid.id);
    }

    private static Map<String, Object> claimJson(Lend l) {
        return map("lendId", l.id, "lendType", 1, "borrowTitle", l.bid.title, "rateOfYear", l.bid.rate,
                "leftDays", leftDays(l), "lendMoney", yuan(l.money));
    }

    private static Map<String, Object> exchangeJson(Map<String, Object> e) {
        return map("title", e.get("title"), "status", e.get("status"), "tradetime", e.get("tradetime"),
                "buycount", e.get("buycount"), "integral", e.get("integral"));
    }

    private Bid bid(String id) {
        for (Bid b : bids) if (String.valueOf(b.id).equals(id)) return b;
        return null;
    }

    private Product product(String id) {
        for (Product pr : products) if (String.valueOf(pr.id).equals(id)) return pr;
        return null;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> m : list) if (m.get("id").equals(id)) return m;
        return null;
    }

    private static String[] find(List<String[]> rows, String code) {
        for (String[] r : rows) if (r[0].equals(code)) return r;
        return null;
    }

    private static Map<String, Object> list(String key, List<String[]> rows, String codeName, String nameName, String parent) {
        List<Object> data = new ArrayList<>();
        for (String[] r : rows) if (parent == null || r[2].equals(parent)) data.add(map(codeName, r[0], nameName, r[1]));
        Map<String, Object> m = ok("");
        m.put(key, data);
        return m;
    }

    /** One page of all by the page fields sent (pageindex from 0, pagesize); the whole list when none are sent. */
    private static Map<String, Object> paged(String key, List<?> all, Map<String, String> p) {
        int size = toInt(p.get("pagesize"), 0), index = toInt(p.get("pageindex"), 0);
        List<?> page = all;
        if (size > 0) {
            int from = Math.min(all.size(), Math.max(0, index) * size);
            page = all.subList(from, Math.min(all.size(), from + size));
        }
        Map<String, Object> m = ok("");
        m.put("total", all.size());
        m.put(key, new ArrayList<>(page));
        return m;
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> ok(String msg) {
        return map("resultcode", "000", "resultmsg", msg);
    }

    private static Map<String, Object> fail(String code, String msg) {
        return map("resultcode", code, "resultmsg", msg);
    }

    private static Map<String, Object> noUser() {
        return fail("100", "\u7528\u6237\u4e0d\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Yuan text to fen; -1 when it is not an amount. */
    private static long money(String s) {
        try {
            return new BigDecimal(s.trim()).movePointRight(2).setScale(0, RoundingMode.DOWN).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private static String tail(String s) {
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static byte[] image(int id) {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id * 0.13f) % 1f, 0.5f, 0.9f));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** JSON text of maps, lists, strings, numbers, booleans and null; non-ASCII is written as \\u escapes. */
    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, v);
        return sb.toString();
    }

    private static void writeJson(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, o);
            }
            sb.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        addBid(1001, "\u65b0\u624b\u4e13\u4eab30\u5929", "\u65b0\u624b\u6807", "10.00", 2.0, 30, 10000, 500, 120, 1, -1, "\u65b0\u7528\u6237\u4e13\u4eab\uff0c100\u5143\u8d77\u6295\uff0c\u5230\u671f\u8fd8\u672c\u4ed8\u606f\u3002");
        addBid(1002, "\u7a33\u5065\u7406\u8d2290\u5929", "\u8f66\u8f86\u62b5\u62bc", "8.50", 0, 90, 10000, 2000, 1460, 10, -1, "\u4ee5\u767b\u8bb0\u8f66\u8f86\u4f5c\u62b5\u62bc\u7684\u77ed\u671f\u501f\u6b3e\uff0c\u5230\u671f\u8fd8\u672c\u4ed8\u606f\u3002");
        addBid(1003, "\u5b89\u5fc3\u6295180\u5929", "\u623f\u4ea7\u62b5\u62bc", "9.60", 0.5, 180, 100000, 300, 300, 1, 45, "\u4ee5\u4f4f\u5b85\u623f\u4ea7\u4f5c\u62b5\u62bc\uff0c\u501f\u6b3e\u7528\u4e8e\u7ecf\u8425\u5468\u8f6c\u3002");
        addBid(1004, "\u6708\u6708\u76c860\u5929", "\u4fe1\u7528\u501f\u6b3e", "7.80", 0, 60, 10000, 1000, 0, 1, -1, "\u4f18\u8d28\u4f01\u4e1a\u4e3b\u4fe1\u7528\u501f\u6b3e\uff0c\u62c5\u4fdd\u516c\u53f8\u5168\u989d\u62c5\u4fdd\u3002");
        addBid(1005, "\u5b63\u5b63\u4eab120\u5929", "\u4f01\u4e1a\u7ecf\u8425", "9.00", 0, 120, 10000, 800, 800, 5, 20, "\u5236\u9020\u4f01\u4e1a\u91c7\u8d2d\u539f\u6599\u7684\u6d41\u52a8\u8d44\u91d1\u501f\u6b3e\uff0c\u5e94\u6536\u8d26\u6b3e\u8d28\u62bc\u3002");
        newLend("", bids.get(2), 1000000).status = 1;
        newLend("", bids.get(4), 500000).status = 1;
        newLend("", bids.get(4), 300000).status = 1;
        for (Lend l : lends) l.time = l.bid.fullOn.minusDays(1).atTime(10, 0);
        notices.add(new String[] {"\u7cfb\u7edf\u5347\u7ea7\u516c\u544a", now(), "<p>\u5e73\u53f0\u5c06\u4e8e\u672c\u5468\u65e5\u51cc\u66682:00\u81f34:00\u8fdb\u884c\u7cfb\u7edf\u5347\u7ea7\uff0c\u671f\u95f4\u6682\u505c\u5145\u503c\u4e0e\u63d0\u73b0\u3002</p>"});
        notices.add(new String[] {"\u79ef\u5206\u5546\u57ce\u4e0a\u65b0", now(), "<p>\u79ef\u5206\u5546\u57ce\u65b0\u589e\u84dd\u7259\u8033\u673a\u7b49\u793c\u54c1\uff0c\u6b22\u8fce\u5151\u6362\u3002</p>"});
        novices.add(new String[] {"\u5982\u4f55\u6ce8\u518c\u4e0e\u5b9e\u540d\u8ba4\u8bc1", now(), "<p>\u4f7f\u7528\u624b\u673a\u53f7\u6ce8\u518c\u540e\uff0c\u5728\u8d26\u6237\u9875\u7ed1\u5b9a\u94f6\u884c\u5361\u65f6\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1\u3002</p>"});
        novices.add(new String[] {"\u5982\u4f55\u6295\u8d44", now(), "<p>\u5b8c\u6210\u5b9e\u540d\u3001\u7ed1\u5361\u5e76\u8bbe\u7f6e\u4ea4\u6613\u5bc6\u7801\u540e\uff0c\u5728\u9879\u76ee\u9875\u9009\u62e9\u6807\u7684\uff0c\u8f93\u5165\u4efd\u6570\u5373\u53ef\u8d2d\u4e70\u3002</p>"});
        novices.add(new String[] {"\u5982\u4f55\u5145\u503c\u4e0e\u63d0\u73b0", now(), "<p>\u5728\u8d26\u6237\u9875\u70b9\u51fb\u5145\u503c\u6216\u63d0\u73b0\uff0c\u8d44\u91d1\u901a\u8fc7\u5df2\u7ed1\u5b9a\u7684\u94f6\u884c\u5361\u8fdb\u51fa\u3002</p>"});
        banners.add("banner1");
        banners.add("AppSafeGuarantee");
        banners.add("banner3");
        pages.put("banner1", new String[] {"\u65b0\u624b\u798f\u5229", "<p>\u6ce8\u518c\u5373\u9001500\u79ef\u5206\u548c\u65b0\u624b\u4ee3\u91d1\u5238\uff0c\u6295\u8d44\u65b0\u624b\u4e13\u4eab\u6807\u4eab\u53d7\u989d\u5916\u52a0\u606f\u3002</p>"});
        pages.put("banner3", new String[] {"\u79ef\u5206\u5546\u57ce", "<p>\u6295\u8d44\u6bcf100\u5143\u5f971\u79ef\u5206\uff0c\u79ef\u5206\u53ef\u5728\u79ef\u5206\u5546\u57ce\u5151\u6362\u793c\u54c1\u3002</p>"});
        pages.put("AppAgreement", new String[] {"\u6ce8\u518c\u670d\u52a1\u534f\u8bae", "<p>\u7528\u6237\u6ce8\u518c\u5373\u8868\u793a\u540c\u610f\u672c\u5e73\u53f0\u7684\u670d\u52a1\u6761\u6b3e\u4e0e\u9690\u79c1\u653f\u7b56\u3002</p>"});
        pages.put("AppBrandIntro", new String[] {"\u54c1\u724c\u4ecb\u7ecd", "<p>\u5e73\u53f0\u4e13\u6ce8\u4e8e\u4e3a\u4e2a\u4eba\u4e0e\u5c0f\u5fae\u4f01\u4e1a\u63d0\u4f9b\u5b89\u5168\u900f\u660e\u7684\u501f\u8d37\u64ae\u5408\u670d\u52a1\u3002</p>"});
        pages.put("AppSafeGuarantee", new String[] {"\u5b89\u5168\u4fdd\u969c", "<p>\u8d44\u91d1\u7531\u94f6\u884c\u5b58\u7ba1\uff0c\u501f\u6b3e\u5747\u6709\u62b5\u62bc\u6216\u62c5\u4fdd\uff0c\u4fe1\u606f\u5168\u7a0b\u52a0\u5bc6\u3002</p>"});
        pages.put("contract", new String[] {"\u5408\u540c", "<p>\u501f\u6b3e\u534f\u8bae\uff1a\u51fa\u501f\u4eba\u901a\u8fc7\u5e73\u53f0\u5411\u501f\u6b3e\u4eba\u51fa\u501f\u8d44\u91d1\uff0c\u501f\u6b3e\u4eba\u6309\u7ea6\u5b9a\u671f\u9650\u8fd8\u672c\u4ed8\u606f\u3002</p>"});
        banks.add(new String[] {"0102", "\u5de5\u5546\u94f6\u884c"});
        banks.add(new String[] {"0103", "\u519c\u4e1a\u94f6\u884c"});
        banks.add(new String[] {"0104", "\u4e2d\u56fd\u94f6\u884c"});
        banks.add(new String[] {"0105", "\u5efa\u8bbe\u94f6\u884c"});
        banks.add(new String[] {"0308", "\u62db\u5546\u94f6\u884c"});
        provinces.add(new String[] {"11", "\u5317\u4eac\u5e02"});
        provinces.add(new String[] {"31", "\u4e0a\u6d77\u5e02"});
        provinces.add(new String[] {"44", "\u5e7f\u4e1c\u7701"});
        cities.add(new String[] {"1100", "\u5317\u4eac\u5e02", "11"});
        cities.add(new String[] {"3100", "\u4e0a\u6d77\u5e02", "31"});
        cities.add(new String[] {"4401", "\u5e7f\u5dde\u5e02", "44"});
        cities.add(new String[] {"4403", "\u6df1\u5733\u5e02", "44"});
        addProduct("50\u5143\u8bdd\u8d39\u5145\u503c\u5361", 500, "50.00", 100, "<p>\u5168\u56fd\u901a\u7528\u8bdd\u8d39\u5145\u503c\u5361\uff0c\u5151\u6362\u540e3\u4e2a\u5de5\u4f5c\u65e5\u5185\u5145\u503c\u5230\u8d26\u3002</p>");
        addProduct("\u54c1\u724c\u4fdd\u6e29\u676f", 800, "89.00", 30, "<p>316\u4e0d\u9508\u94a2\u5185\u80c6\uff0c\u4fdd\u6e2912\u5c0f\u65f6\u3002</p>");
        addProduct("\u84dd\u7259\u8033\u673a", 2000, "199.00", 10, "<p>\u65e0\u7ebf\u84dd\u72595.0\uff0c\u7eed\u822a20\u5c0f\u65f6\u3002</p>");
        addProduct("\u5b9a\u5236\u96e8\u4f1e", 300, "39.00", 0, "<p>\u6674\u96e8\u4e24\u7528\u6298\u53e0\u4f1e\u3002</p>");
    }

    private void addBid(int id, String title, String type, String rate, double exp, int days, long unit, int shares, int sold, int min,
            int fullDaysAgo, String intro) {
        Bid b = new Bid();
        b.id = id;
        b.borrowId = "JK" + id;
        b.title = title;
        b.typeName = type;
        b.rate = rate;
        b.expRate = exp;
        b.days = days;
        b.unit = unit;
        b.shares = shares;
        b.sold = sold;
        b.minShares = min;
        b.intro = intro;
        b.fullOn = fullDaysAgo < 0 ? null : LocalDate.now().minusDays(fullDaysAgo);
        bids.add(b);
    }

    private void addProduct(String title, int integral, String price, int left, String desc) {
        Product pr = new Product();
        pr.id = products.size() + 1;
        pr.title = title;
        pr.integral = integral;
        pr.price = price;
        pr.left = left;
        pr.desc = desc;
        products.add(pr);
    }
}
