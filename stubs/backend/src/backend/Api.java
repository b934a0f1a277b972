// Stand-in for the app's backend (stubs/backend): the v3 API. Every reply is computed from the request
// and the resort's in-memory State; XML shapes follow the app's SimpleXML response classes.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

final class Api {
    static final DateTimeFormatter YMDHMS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter YMDHM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DMYHMS = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    static final DateTimeFormatter DMYHM = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final String[] DAY_TITLES = {"Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"};
    static final int FOOD_READY_MINUTES = 20;
    /** A bank payment left unpaid this long is cancelled, which frees its room, slot or seat. */
    static final int PAY_MINUTES = 15;

    interface Handler { void run(State s, Req r, Xml x); }

    private final BackendServer srv;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final LocalDateTime started = State.now();

    Api(BackendServer srv) {
        this.srv = srv;
        on("GET services/state", this::servicesState);
        on("GET custom-content/get", this::customContent);
        on("GET user/get-weather", (s, r, x) -> weather(s, x));
        on("POST user/feedback", this::feedback);
        on("POST user/auth", this::auth);
        on("POST user/register", this::register);
        on("POST user/pin-confirm", this::pinConfirm);
        on("POST user/reset-password", this::resetPassword);
        on("GET user/profile", this::profile);
        on("POST user/profile", this::editProfile);
        on("POST user/change-password", this::changePassword);
        on("POST user/change-card-owner", this::changeCardOwner);
        on("POST user/unlink-card", this::unlinkCard);
        on("POST user/hide-account", this::hideAccount);
        on("POST user/unsubscribe", (s, r, x) -> user(s, r).spam = false);
        on("GET user/get-events", this::events);
        on("POST user/buy-ticket", this::buyTicket);
        on("GET user/push-messages", this::pushMessages);
        on("GET bonus/available", this::gifts);
        on("POST bonus/activate", this::activateGift);
        on("POST certificate/new", this::newCertificate);
        on("POST certificate/activate-by-uid", this::activateCertificate);
        on("GET iiko/get-products", this::products);
        on("GET iiko/stop-list", (s, r, x) -> {
            x.open("items");
            for (String id : s.stopList) x.el("item", id);
        });
        on("POST iiko/add-order", this::addFoodOrder);
        on("GET iiko/history-lite", this::foodHistory);
        on("GET iiko/payment-state", this::foodPaymentState);
        on("GET iiko/get-order-info", this::foodOrderInfo);
        on("GET ecvi/hotels", (s, r, x) -> {
            x.open("hotels");
            for (State.Hotel h : s.hotels) x.open("hotel").el("id", h.id).el("name", h.name).close();
        });
        on("POST ecvi/reservations", this::rooms);
        on("POST ecvi/make-reservation", this::bookRoom);
        on("GET instructors/dictionaries", this::instructorDictionaries);
        on("GET instructors/list", this::instructorList);
        on("GET instructors/instructor-work-dates", this::workDates);
        on("POST instructors/search", this::searchInstructors);
        on("POST instructors/pay-bank-card", (s, r, x) -> payLesson(s, r, x, false));
        on("POST instructors/pay-ski-pass", (s, r, x) -> payLesson(s, r, x, true));
        on("GET sales/product-list", this::productList);
        on("POST sales/create-order", this::salesOrder);
        on("GET bus/trips", this::trips);
        on("POST bus/create-order", this::busOrder);
        on("GET bus/orders", this::busOrders);
    }

    private void on(String key, Handler h) { routes.put(key, h); }

    void handle(State st, Req req, String route) throws IOException {
        String path = route.endsWith("/") ? route.substring(0, route.length() - 1) : route;
        Handler h = routes.get(req.method + " " + path);
        Xml x = new Xml();
        int code = 200;
        try {
            if (h == null) {
                boolean otherVerb = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
                throw new ApiError(otherVerb ? 405 : 404, otherVerb ? "Метод " + req.method + " не поддерживается для " + path : "Неизвестный метод API: " + path);
            }
            h.run(st, req, x);
        } catch (ApiError e) {
            x = new Xml();
            code = e.http;
            x.el("result", 1).el("message", e.getMessage());
        }
        req.send(code, "application/xml; charset=utf-8", x.finish());
    }

    static ApiError fail(String message) { return ApiError.fail(message); }

    // ================================================================================ users

    /** The user behind the User-Access-Token / User-Client-Id headers (HTTP 401 otherwise). */
    private State.User user(State s, Req r) {
        String token = r.header("User-Access-Token"), cid = r.header("User-Client-Id");
        State.User u = token == null ? null : s.tokens.get(token.trim());
        if (u == null || cid == null || !cid.trim().equals(String.valueOf(u.id)))
            throw new ApiError(401, "Требуется авторизация");
        return u;
    }

    private State.Account own(State s, State.User u, int accountId) {
        State.Account a = s.account(accountId);
        if (a == null || a.ownerId == null || a.ownerId != u.id || a.hidden) throw fail("Карта не найдена среди ваших карт");
        return a;
    }

    private State.User byLogin(State s, String login) {
        for (State.User u : s.users) if (u.login.equalsIgnoreCase(login.trim())) return u;
        return null;
    }

    private State.User byPhone(State s, String phone) {
        String d = State.digits(phone);
        if (d.length() < 10) return null;
        for (State.User u : s.users) if (State.digits(u.phone).endsWith(d.substring(d.length() - 10))) return u;
        return null;
    }

    private void sms(State s, String phone, String text) {
        State.Sms m = new State.Sms();
        m.phone = phone;
        m.text = text;
        m.date = State.now();
        s.sms.add(m);
        System.out.println("[sms " + s.code + "] " + phone + ": " + text); // the stand-in's "SMS gateway"
    }

    private void auth(State s, Req r, Xml x) {
        String login = r.str("login"), pass = r.str("password");
        if (login == null || pass == null) throw new ApiError(400, "Укажите логин и пароль");
        State.User u = byLogin(s, login);
        if (u == null) u = byPhone(s, login);
        if (u == null || !u.checkPassword(pass)) throw fail("Неверный логин или пароль");
        if (!u.confirmed) throw fail("Регистрация не подтверждена: введите код из СМС");
        if (r.str("push_token") != null) u.pushToken = r.str("push_token");
        u.osType = r.str("os_type");
        u.osVersion = r.str("os_version");
        u.clientVersion = r.str("client_version");
        String token = State.randomHex(16);
        s.tokens.put(token, u);
        x.el("client_id", u.id).el("token", token).el("phone", u.phone).el("needToMakeChoise", 0);
    }

    private void register(State s, Req r, Xml x) {
        String login = r.need("login"), pass = r.need("password"), phone = r.need("phone");
        if (State.digits(phone).length() < 10) throw fail("Неверный номер телефона");
        State.User sameLogin = byLogin(s, login), samePhone = byPhone(s, phone);
        if (sameLogin != null && sameLogin.confirmed) throw fail("Пользователь с таким логином уже зарегистрирован");
        if (samePhone != null && samePhone.confirmed) throw fail("Пользователь с таким телефоном уже зарегистрирован");
        State.User u = sameLogin != null ? sameLogin : samePhone;
        if (u != null && u.pin != null && u.pinExpires.isAfter(State.now()))
            throw fail("Срок действия высланной Вам СМС еще не истек.");
        if (u == null) {
            u = new State.User();
            u.id = s.newId();
            s.users.add(u);
        }
        u.login = login;
        u.phone = phone;
        u.setPassword(pass);
        u.confirmed = false;
        u.spam = !"false".equals(r.str("spam")) && !"0".equals(r.str("spam"));
        u.pushToken = r.str("push_token");
        u.osType = r.str("os_type");
        u.osVersion = r.str("os_version");
        u.clientVersion = r.str("client_version");
        u.pin = State.randomDigits(4);
        u.pinExpires = State.now().plusMinutes(5);
        u.pinAttempts = 0;
        sms(s, phone, "Код подтверждения регистрации: " + u.pin);
        // <pin> is required by the app but not used by it; the PIN itself goes only by "SMS".
        x.el("client_id", u.id).el("pin", u.pin.length());
    }

    private void pinConfirm(State s, Req r, Xml x) {
        State.User u = s.userById(r.integer("client_id"));
        int pin = r.integer("pin");
        if (u == null) throw fail("Пользователь не найден");
        if (!u.confirmed) {
            if (u.pin == null || u.pinExpires.isBefore(State.now())) throw fail("Срок действия кода истёк. Зарегистрируйтесь повторно");
            if (Integer.parseInt(u.pin) != pin) {
                if (++u.pinAttempts >= 5) {
                    u.pin = null;
                    throw fail("Превышено число попыток. Зарегистрируйтесь повторно");
                }
                throw fail("Неверный код подтверждения");
            }
            u.confirmed = true;
            u.pin = null;
        }
        x.el("needToMakeChoise", 0);
    }

    private void resetPassword(State s, Req r, Xml x) {
        String login = r.str("login"), phone = r.str("phone");
        if (login == null && phone == null) throw new ApiError(400, "Укажите логин или телефон");
        State.User u = login != null ? byLogin(s, login) : byPhone(s, phone);
        if (u == null || !u.confirmed)
            throw fail(login != null ? "Пользователь с таким логином не найден" : "Пользователь с таким телефоном не найден");
        String plain = State.randomHex(4);
        u.setPassword(State.sha256(plain));
        final State.User target = u;
        s.tokens.values().removeIf(v -> v == target);
        sms(s, u.phone, "Ваш новый пароль: " + plain);
        String d = State.digits(u.phone);
        x.el("login", u.login).el("sms", "Новый пароль отправлен в СМС на номер ***" + d.substring(Math.max(0, d.length() - 4)));
    }

    private void profile(State s, Req r, Xml x) {
        State.User u = user(s, r);
        x.open("accounts");
        for (State.Account a : s.accountsOf(u)) {
            x.open("account", "id", a.id).el("firstname", a.firstname).el("lastname", a.lastname).el("secondname", a.secondname)
                    .el("birthday", a.birthday == null ? null : a.birthday.atStartOfDay().format(YMDHMS))
                    .el("email", a.email).el("phone", a.phone).el("balance", a.balance).el("bonus", a.bonus);
            x.open("tickets");
            a.tickets.forEach((name, remain) -> { if (remain > 0) x.empty("ticket", "name", name, "remain", remain); });
            x.close().open("subscriptions");
            a.subscriptions.forEach((name, until) -> { if (until.isAfter(State.now())) x.empty("subscription", "name", name, "remain", until.format(YMDHMS)); });
            x.close().open("skipasses");
            for (String sp : a.skipasses()) x.el("skipass", sp);
            x.close().close();
        }
        x.close();
        weather(s, x);
    }

    private void editProfile(State s, Req r, Xml x) {
        State.User u = user(s, r);
        State.Account a = own(s, u, r.integer("account"));
        LocalDate birthday = null;
        if (r.str("birthday") != null) {
            try {
                birthday = LocalDate.parse(r.str("birthday").substring(0, Math.min(10, r.str("birthday").length())));
            } catch (DateTimeParseException e) {
                throw new ApiError(400, "Неверный формат даты рождения (ожидается yyyy-MM-dd)");
            }
            if (birthday.isAfter(State.today())) throw fail("Дата рождения не может быть в будущем");
            if (a.birthday != null && !a.birthday.equals(birthday)) throw fail("Дату рождения можно указать только один раз");
        }
        String email = r.str("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("Неверный формат e-mail");
        if (r.params.containsKey("firstname")) a.firstname = r.str("firstname");
        if (r.params.containsKey("lastname")) a.lastname = r.str("lastname");
        if (r.params.containsKey("secondname")) a.secondname = r.str("secondname");
        if (r.params.containsKey("email")) a.email = email;
        if (birthday != null) a.birthday = birthday;
    }

    private void changePassword(State s, Req r, Xml x) {
        State.User u = user(s, r);
        String old = r.need("password"), np = r.need("new_password"), rep = r.need("new_password_repeat");
        if (!u.checkPassword(old)) throw fail("Неверный текущий пароль");
        if (!np.equals(rep)) throw fail("Новый пароль и его повтор не совпадают");
        if (u.checkPassword(np)) throw fail("Новый пароль совпадает с текущим");
        u.setPassword(np);
    }

    private static String uid(String s) { return s.replaceAll("[^0-9A-Za-z]", "").toUpperCase(Locale.ROOT); }

    private void changeCardOwner(State s, Req r, Xml x) {
        State.User u = user(s, r);
        String uid = uid(r.need("card_uid")), num = r.need("card_num");
        State.Account a = s.accountByCard(num);
        if (a == null) throw fail("Карта с номером " + num + " не найдена");
        State.Card card = a.cards.stream().filter(c -> c.num.equals(num)).findFirst().orElseThrow();
        if (!uid(card.uid).equals(uid)) throw fail("Номер карты не соответствует её UID");
        if (a.ownerId != null && a.ownerId == u.id && !a.hidden) throw fail("Карта уже привязана к вашей учётной записи");
        a.ownerId = u.id;
        a.hidden = false;
    }

    private void unlinkCard(State s, Req r, Xml x) {
        State.User u = user(s, r);
        State.Account a = s.accountByCard(r.need("card_num"));
        if (a == null || a.ownerId == null || a.ownerId != u.id) throw fail("Карта не найдена среди ваших карт");
        a.ownerId = null;
        a.hidden = false;
    }

    private void hideAccount(State s, Req r, Xml x) {
        own(s, user(s, r), r.integer("account")).hidden = true;
    }

    private static String rubles(int kop) { return String.format(Locale.ROOT, "%.2f", kop / 100.0); }

    private void events(State s, Req r, Xml x) {
        State.Account a = own(s, user(s, r), r.integer("account"));
        int days = r.integer("days", 30);
        Integer type = r.intOrNull("event_type");
        if (type != null && !s.eventTypes.containsKey(type)) throw fail("Неизвестный тип операций");
        LocalDateTime since = State.now().minusDays(days);
        x.open("events");
        a.events.stream().filter(e -> e.date.isAfter(since) && (type == null || e.type == type))
                .sorted(Comparator.comparing((State.AccEvent e) -> e.date).reversed())
                .forEach(e -> x.el("event", e.text, "date", e.date.format(DMYHMS), "deposit", rubles(e.deposit), "bonus", rubles(e.bonus)));
        x.close().open("event_types");
        s.eventTypes.forEach((id, value) -> x.empty("event_type", "id", id, "value", value));
        x.close();
    }

    /** Pays from the card: sum in full, of it `bonus` from bonuses and `cash` at the desk, the rest from the balance. */
    private void debit(State s, State.Account a, int sum, int bonus, int cash, String text) {
        if (sum <= 0) throw fail("Неверная сумма заказа");
        if (bonus < 0 || cash < 0 || bonus + cash > sum) throw fail("Неверная сумма оплаты бонусами");
        if (bonus > a.bonus) throw fail("Недостаточно бонусов на карте");
        int money = sum - bonus - cash;
        if (money > a.balance) throw fail("Недостаточно средств на карте");
        a.balance -= money;
        a.bonus -= bonus;
        s.addEvent(a, State.EV_PURCHASE, text, -money, -bonus);
    }

    private void buyTicket(State s, Req r, Xml x) {
        State.User u = user(s, r);
        State.Account a = own(s, u, r.integer("account"));
        State.SaleItem it = s.saleItem(r.integer("ticket_id"));
        if (it == null) throw fail("Услуга не найдена");
        int sum = r.integer("sum"), bonus = r.integer("bonus", 0), cash = r.integer("cash", 0);
        String key = r.str("session_id") == null ? null : "ticket|" + r.str("session_id") + "|" + a.id + "|" + it.id + "|" + sum;
        if (key != null && s.doneSessions.contains(key)) return; // the same purchase again: already done
        if (sum != it.price) throw fail("Цена услуги изменилась: " + Web.rub(it.price));
        debit(s, a, sum, bonus, cash, "Покупка: " + it.name);
        s.grant(a, it, 1);
        if (key != null) s.doneSessions.add(key);
        s.push(u, "Покупка оплачена", it.name + " — " + Web.rub(sum));
    }

    private void pushMessages(State s, Req r, Xml x) {
        State.User u = user(s, r);
        int page = r.integer("page", 1), per = r.integer("per-page", 20);
        if (page < 1 || per < 1 || per > 100) throw new ApiError(400, "Неверные параметры страницы");
        List<State.Push> list = s.pushesOf(u);
        list.sort(Comparator.comparing((State.Push p) -> p.date).thenComparing(p -> p.id).reversed());
        x.open("messages", "count", list.size(), "pageSize", per);
        for (int i = (page - 1) * per; i < Math.min(page * per, list.size()); i++) {
            State.Push p = list.get(i);
            x.open("message", "id", p.id, "date", p.date.format(YMDHMS), "title", p.title).el("text", p.text).close();
        }
        x.close();
    }

    private void gifts(State s, Req r, Xml x) {
        State.Account a = own(s, user(s, r), r.integer("account"));
        x.open("gifts");
        for (State.Gift g : s.gifts) {
            if (g.accountId != a.id) continue;
            x.open("gift").el("gift_id", g.id).el("gift_type", g.type).el("name", g.name).el("description", g.description)
                    .el("gift_datetime", g.date.format(YMDHMS)).el("gift_expiration_datetime", g.expires.format(YMDHMS))
                    .el("gift_activation_datetime", g.activated == null ? null : g.activated.format(YMDHMS))
                    .el("enable_activation", g.needsActivation() ? 1 : 0).close();
        }
        x.close();
    }

    private void activateGift(State s, Req r, Xml x) {
        State.User u = user(s, r);
        State.Account a = own(s, u, r.integer("account"));
        String id = r.need("gift_id");
        State.Gift g = s.gifts.stream().filter(v -> v.id.equals(id) && v.accountId == a.id).findFirst().orElseThrow(() -> fail("Подарок не найден"));
        if (!g.needsActivation()) throw fail("Купон не требует активации: покажите его на кассе");
        if (g.activated != null) throw fail("Подарок уже активирован");
        if (g.expires.isBefore(State.now())) throw fail("Срок действия подарка истёк");
        g.activated = State.now();
        if (g.bonus > 0) {
            a.bonus += g.bonus;
            s.addEvent(a, State.EV_BONUS, "Подарок: " + g.name, 0, g.bonus);
        }
        if (g.ticket != null) s.addTicket(a, g.ticket, 1);
        s.push(u, "Подарок активирован", g.name);
    }

    private void feedback(State s, Req r, Xml x) {
        State.Feedback f = new State.Feedback();
        String token = r.header("User-Access-Token"), cid = r.header("User-Client-Id");
        if (token != null && cid != null) {
            State.User u = s.tokens.get(token.trim());
            if (u != null && cid.trim().equals(String.valueOf(u.id))) f.clientId = u.id;
        }
        f.fio = r.str("fio");
        f.phone = r.str("phone");
        f.email = r.str("email");
        f.text = r.str("text");
        f.technicalData = r.str("technical_data");
        if (f.text == null) throw fail("Введите текст сообщения");
        if (f.email != null && !f.email.contains("@")) throw fail("Неверный формат e-mail");
        f.id = s.newId();
        f.date = State.now();
        s.feedback.add(f);
        x.empty("feedback", "id", f.id);
    }

    // ================================================================================ content

    private void servicesState(State s, Req r, Xml x) {
        s.services.forEach(x::el);
    }

    private void weather(State s, Xml x) {
        State.Weather w = s.weather;
        if (w.main == null) return;
        x.open("weather").open("current", "main", w.main, "icon", w.icon, "desc", w.desc).el("temperature", w.temperature).el("humidity", w.humidity);
        if (w.windSpeed != null) x.open("wind").el("speed", w.windSpeed).el("deg", w.windDeg).close();
        if (w.rain != null) x.open("rain").el("mm_1h", w.rain).close();
        x.close().close();
    }

    private void image(State s, Xml x, String path) {
        byte[] png = srv.web.png(s.code + "/" + path);
        int[] wh = Web.size(path);
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[A-Za-z]+$", "");
        x.empty("image", "code", name, "md5", srv.web.md5(png), "url", srv.web.imageUrl(s, path), "date-modify", started.format(YMDHMS),
                "human-size", png.length < 1024 ? png.length + " Б" : (png.length + 1023) / 1024 + " КБ", "width", wh[0], "height", wh[1]);
    }

    private void customContent(State s, Req r, Xml x) {
        List<String> codes = r.str("codes") == null ? List.of("actions", "banners") : Arrays.asList(r.str("codes").split(","));
        for (String code : codes) {
            switch (code.trim()) {
                case "actions":
                    x.open("actions").open("articles");
                    for (State.Article a : s.articles) {
                        x.open("article").open("title").el("text", a.title).close().open("description").el("text", a.description).close();
                        if (a.markdown != null && !a.markdown.isEmpty()) x.open("details").el("markdown", a.markdown).close();
                        if (a.image != null) image(s, x, a.image);
                        if (a.needFilledProfile) x.open("need_filled_profile").el("text", 1).close();
                        x.close();
                    }
                    x.close().close();
                    break;
                case "banners":
                    x.open("banners").open("mobile").open("main").open("bottom");
                    for (String img : s.mainBanners) image(s, x, img);
                    x.close().close().open("charge").open("textual");
                    for (State.TextBanner t : s.textBanners)
                        x.open("textualBanner").open("short_text").el("text", t.shortText).close().open("detailed_text").el("markdown", t.markdown).close().close();
                    x.close().close().close().close();
                    break;
                default:
                    throw new ApiError(400, "Неизвестный код содержимого: " + code);
            }
        }
    }

    // ================================================================================ certificates

    private void newCertificate(State s, Req r, Xml x) {
        String email = r.need("recipient_email"), phone = r.need("recipient_phone");
        int sum = r.integer("order_sum");
        if (!email.contains("@")) throw fail("Неверный e-mail получателя");
        if (State.digits(phone).length() < 10) throw fail("Неверный телефон получателя");
        if (sum < 50000 || sum > 5000000) throw fail("Сумма сертификата — от 500 до 50 000 ₽");
        State.Certificate c = new State.Certificate();
        do c.uid = s.code.toUpperCase(Locale.ROOT) + "-" + State.randomDigits(6); while (s.certificate(c.uid) != null);
        c.state = State.Certificate.PENDING;
        c.sum = sum;
        c.recipientEmail = email;
        c.recipientPhone = phone;
        c.recipientName = r.str("recipient_name");
        c.senderEmail = r.str("sender_email");
        c.senderPhone = r.str("sender_phone");
        c.senderName = r.str("sender_name");
        c.text = r.str("congratulation_text");
        c.created = State.now();
        s.certificates.add(c);
        State.PayOrder o = payOrder(s, "certificate", sum, null, null, "Подарочный сертификат на " + Web.rub(sum), r.str("ofd_recipient"));
        o.target = c;
        orderUrl(s, x, o);
    }

    private void activateCertificate(State s, Req r, Xml x) {
        String uid = r.need("uid"), skipass = r.need("skipass_bort_num");
        State.Certificate c = s.certificate(uid);
        if (c == null) throw fail("Сертификат не найден");
        if (State.Certificate.PENDING.equals(c.state)) throw fail("Сертификат ещё не оплачен");
        if (State.Certificate.CANCELLED.equals(c.state)) throw fail("Сертификат аннулирован");
        if (State.Certificate.ACTIVATED.equals(c.state)) throw fail("Сертификат уже активирован");
        State.Account a = s.accountByCard(skipass);
        if (a == null) throw fail("Карта " + skipass + " не найдена");
        c.state = State.Certificate.ACTIVATED;
        c.skipass = skipass;
        c.accountId = a.id;
        c.activatedAt = State.now();
        a.balance += c.sum;
        s.addEvent(a, State.EV_TOPUP, "Активация сертификата " + c.uid, c.sum, 0);
        State.User owner = a.ownerId == null ? null : s.userById(a.ownerId);
        if (owner != null) s.push(owner, "Сертификат активирован", "На карту зачислено " + Web.rub(c.sum));
    }

    // ================================================================================ payments

    private State.PayOrder payOrder(State s, String kind, int sum, Integer clientId, Integer accountId, String description, String ofd) {
        State.PayOrder o = new State.PayOrder();
        o.id = s.newId();
        o.kind = kind;
        o.sum = sum;
        o.clientId = clientId;
        o.accountId = accountId;
        o.description = description;
        o.ofdRecipient = ofd;
        o.created = State.now();
        s.payOrders.add(o);
        return o;
    }

    private void orderUrl(State s, Xml x, State.PayOrder o) {
        x.el("url", srv.web.payUrl(s, o), "googlePay", "false", "successUrl", srv.web.successUrl(s, o), "failUrl", srv.web.failUrl(s, o));
    }

    /** Cancels bank payments that have waited longer than PAY_MINUTES. */
    void expireStale(State s) {
        LocalDateTime limit = State.now().minusMinutes(PAY_MINUTES);
        for (State.PayOrder o : new ArrayList<>(s.payOrders)) if (o.status == 0 && o.created.isBefore(limit)) settle(s, o, false);
    }

    /** Closes a bank payment as paid or cancelled and applies its effect. */
    void settle(State s, State.PayOrder o, boolean paid) {
        o.status = paid ? 1 : 2;
        o.closed = State.now();
        switch (o.kind) {
            case "sales":
                State.Account a = s.account(o.accountId);
                if (paid && a != null)
                    for (int[] line : o.saleLines) {
                        if (line[0] == 0) {
                            a.balance += line[2];
                            s.addEvent(a, State.EV_TOPUP, "Пополнение банковской картой", line[2], 0);
                        } else {
                            State.SaleItem it = s.saleItem(line[0]);
                            s.grant(a, it, line[1]);
                            s.addEvent(a, State.EV_PURCHASE, "Покупка банковской картой: " + it.name, 0, 0);
                        }
                    }
                break;
            case "food":
                State.FoodOrder f = (State.FoodOrder) o.target;
                f.paid = paid;
                f.cancelled = !paid;
                if (paid) f.created = State.now();
                break;
            case "booking":
                ((State.RoomBooking) o.target).status = paid ? 1 : 2;
                break;
            case "lesson":
                ((State.Lesson) o.target).status = paid ? 1 : 2;
                break;
            case "bus":
                State.BusTicket b = (State.BusTicket) o.target;
                b.status = paid ? 1 : 2;
                b.updated = State.now();
                break;
            case "certificate":
                State.Certificate c = (State.Certificate) o.target;
                c.state = paid ? State.Certificate.NEW : State.Certificate.CANCELLED;
                if (paid) sms(s, c.recipientPhone, "Вам подарен сертификат на " + Web.rub(c.sum) + ". Код: " + c.uid);
                break;
            default:
                break;
        }
        State.User u = o.clientId == null ? null : s.userById(o.clientId);
        if (u != null && paid) s.push(u, "Оплата прошла успешно", o.description + " — " + Web.rub(o.sum));
    }

    // ================================================================================ sales

    private void productList(State s, Req r, Xml x) {
        boolean group = "true".equals(r.str("group")) || "1".equals(r.str("group"));
        if (group) x.open("categories");
        for (State.SaleCategory c : s.saleCategories) {
            if (group) x.open("category", "name", c.name);
            for (State.SaleItem it : c.items) {
                if (group)
                    x.empty("item", "id", it.id, "name", it.name, "desc", it.desc, "price", it.price,
                            "workday_allowed", it.workday ? 1 : 0, "holiday_allowed", it.holiday ? 1 : 0);
                else
                    x.open("item", "workday_allowed", it.workday ? 1 : 0, "holiday_allowed", it.holiday ? 1 : 0)
                            .el("category", c.name).el("id", it.id).el("name", it.name).el("descr", it.desc).el("price", it.price).close();
            }
            if (group) x.close();
        }
    }

    private void salesOrder(State s, Req r, Xml x) {
        State.User u = user(s, r);
        State.Account a = own(s, u, r.integer("account"));
        int orderSum = r.integer("order_sum");
        List<int[]> lines = new ArrayList<>();
        for (String part : r.need("items").split(";")) {
            if (part.isBlank()) continue;
            String[] f = part.trim().split(":");
            try {
                lines.add(new int[]{Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])});
            } catch (RuntimeException e) {
                throw new ApiError(400, "Неверный формат items (id:количество:сумма;)");
            }
        }
        if (lines.isEmpty()) throw new ApiError(400, "Заказ пуст");
        int total = 0;
        List<String> names = new ArrayList<>();
        for (int[] l : lines) {
            if (l[1] < 1 || l[2] < 0) throw new ApiError(400, "Неверное количество или сумма");
            total += l[2];
            if (l[0] == 0) {
                if (l[2] < 10000) throw fail("Минимальная сумма пополнения — 100 ₽");
                if (l[2] > 10000000) throw fail("Максимальная сумма пополнения — 100 000 ₽");
                names.add("Пополнение карты " + String.join(", ", a.skipasses()));
            } else {
                State.SaleItem it = s.saleItem(l[0]);
                if (it == null) throw fail("Услуга не найдена: " + l[0]);
                if (l[2] != it.price * l[1]) throw fail("Цена услуги «" + it.name + "» изменилась: " + Web.rub(it.price));
                names.add(it.name + (l[1] > 1 ? " × " + l[1] : ""));
            }
        }
        if (total != orderSum) throw fail("Сумма заказа не совпадает с суммой позиций");
        State.PayOrder o = payOrder(s, "sales", orderSum, u.id, a.id, String.join("; ", names), r.str("ofd_recipient"));
        o.saleLines.addAll(lines);
        x.el("orderNum", o.id);
        orderUrl(s, x, o);
    }

    // ================================================================================ food

    private void products(State s, Req r, Xml x) {
        x.open("groups");
        for (State.FoodGroup g : s.foodGroups)
            x.open("group").el("id", g.id).el("name", g.name).el("description", g.description).el("parentGroup", g.parent).close();
        x.close().open("products");
        for (State.FoodProduct p : s.products) {
            if (s.stopList.contains(p.id)) continue;
            x.open("product").el("id", p.id).el("name", p.name).el("description", p.description).el("additionalInfo", p.additionalInfo)
                    .el("measureUnit", p.unit).el("price", p.price).el("type", "dish").el("parentGroup", p.group);
            if (p.image != null)
                x.open("images").open("image").el("imageId", State.sha256(p.image).substring(0, 16)).el("imageUrl", srv.web.imageUrl(s, p.image))
                        .el("uploadDate", started.format(YMDHMS)).close().close();
            x.close();
        }
        x.close();
    }

    private void addFoodOrder(State s, Req r, Xml x) {
        State.User u = user(s, r);
        Map<String, Integer> items = new LinkedHashMap<>();
        r.params.forEach((k, v) -> {
            if (k.startsWith("order[items][") && k.endsWith("]")) {
                int n;
                try {
                    n = Integer.parseInt(v.trim());
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "Неверное количество для " + k);
                }
                if (n < 1) throw new ApiError(400, "Неверное количество для " + k);
                items.put(k.substring("order[items][".length(), k.length() - 1), n);
            }
        });
        String guid = r.str("order[guid]");
        if (guid != null)
            for (State.FoodOrder f : s.foodOrders)
                if (guid.equals(f.guid) && f.clientId == u.id) { // the same order sent again
                    x.el("orderRequestId", f.requestId).el("orderGuid", f.guid).el("orderExternalId", "EXT-" + f.requestId).el("number", f.number);
                    return;
                }
        if (items.isEmpty()) throw fail("Корзина пуста");
        int sum = 0;
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            State.FoodProduct p = s.product(e.getKey());
            if (p == null) throw fail("Блюдо не найдено в меню: " + e.getKey());
            if (s.stopList.contains(p.id)) throw fail("Блюдо «" + p.name + "» сейчас недоступно");
            sum += p.price * e.getValue();
        }
        if (r.integer("order[full_sum]") != sum) throw fail("Сумма заказа изменилась: " + Web.rub(sum) + ". Обновите меню");
        Integer cid = r.intOrNull("customer[client_id]");
        if (cid != null && cid != u.id) throw new ApiError(400, "customer[client_id] не совпадает с пользователем");
        State.FoodOrder f = new State.FoodOrder();
        f.requestId = s.newId();
        f.number = 101 + s.foodOrders.size();
        f.guid = guid != null ? guid : UUID.randomUUID().toString();
        f.clientId = u.id;
        f.customerName = r.need("customer[name]");
        f.customerPhone = r.need("customer[phone]");
        f.ofdRecipient = r.str("ofd_recipient");
        f.sum = sum;
        f.items.putAll(items);
        f.created = State.now();
        int type = r.integer("pay[type]", 0);
        State.PayOrder o = null;
        if (type == 1) {
            State.Account a = own(s, u, r.integer("pay[account]"));
            f.bonus = r.integer("pay[bonus]", 0);
            debit(s, a, sum, f.bonus, 0, "Заказ еды №" + f.number);
            f.accountId = a.id;
            f.paid = true;
            s.push(u, "Заказ №" + f.number + " принят", "Сумма " + Web.rub(sum) + ". Мы сообщим, когда он будет готов.");
        } else if (type == 0) {
            o = payOrder(s, "food", sum, u.id, null, "Заказ еды №" + f.number, f.ofdRecipient);
            o.target = f;
            f.payOrderId = o.id;
        } else {
            throw new ApiError(400, "Неизвестный способ оплаты pay[type]=" + type);
        }
        s.foodOrders.add(f);
        x.el("orderRequestId", f.requestId).el("orderGuid", f.guid).el("orderExternalId", "EXT-" + f.requestId).el("number", f.number);
        if (o != null) orderUrl(s, x, o);
    }

    static boolean finished(State.FoodOrder f) {
        return f.finished || f.created.plusMinutes(FOOD_READY_MINUTES).isBefore(State.now());
    }

    private void foodHistory(State s, Req r, Xml x) {
        State.User u = user(s, r);
        boolean newOnly = "true".equals(r.str("new_only")) || "1".equals(r.str("new_only"));
        for (int i = s.foodOrders.size() - 1; i >= 0; i--) {
            State.FoodOrder f = s.foodOrders.get(i);
            if (f.clientId != u.id || !f.paid || (newOnly && finished(f))) continue;
            boolean fin = finished(f);
            String status = fin ? "Готов" : f.created.plusMinutes(2).isAfter(State.now()) ? "Принят" : "Готовится";
            x.open("item", "finish", fin ? "true" : "false").el("number", f.number).el("date", f.created.format(DMYHM))
                    .el("sum", f.sum).el("status", status).open("items");
            f.items.forEach((id, n) -> {
                State.FoodProduct p = s.product(id);
                x.open("item").el("id", id).el("name", p == null ? id : p.name).el("sum", p == null ? 0 : p.price * n).el("amount", n).close();
            });
            x.close().close();
        }
    }

    private State.FoodOrder foodOrder(State s, State.User u, java.util.function.Predicate<State.FoodOrder> p) {
        for (State.FoodOrder f : s.foodOrders) if (f.clientId == u.id && p.test(f)) return f;
        throw fail("Заказ не найден");
    }

    private void foodPaymentState(State s, Req r, Xml x) {
        State.User u = user(s, r);
        int id = r.integer("order_request_id");
        State.FoodOrder f = foodOrder(s, u, v -> v.requestId == id);
        if (f.cancelled) throw fail("Оплата заказа отменена");
        if (!f.paid) throw fail("Заказ ожидает оплаты");
        x.el("message", "Заказ оплачен");
    }

    private void foodOrderInfo(State s, Req r, Xml x) {
        State.User u = user(s, r);
        String id = r.need("orderId");
        State.FoodOrder f = foodOrder(s, u, v -> v.guid.equals(id) || String.valueOf(v.requestId).equals(id));
        x.el("orderId", f.guid).el("customerId", f.clientId).el("createdTime", f.created.format(YMDHMS)).el("number", f.number).el("sum", f.sum)
                .el("comment", "").open("customer").el("id", f.clientId).el("name", f.customerName).el("phone", f.customerPhone).close();
        f.items.forEach((pid, n) -> {
            State.FoodProduct p = s.product(pid);
            x.open("item").el("id", pid).el("name", p == null ? pid : p.name).el("amount", n).el("sum", p == null ? 0 : p.price * n).close();
        });
        if (f.paid) x.open("payment").el("sum", f.sum).el("name", f.accountId != null ? "ЗОЖ карта" : "Банковская карта").close();
    }

    // ================================================================================ rooms

    private static LocalDateTime ymdhm(String v, String name) {
        try {
            return LocalDateTime.parse(v.length() == 10 ? v + " 00:00" : v.substring(0, 16), YMDHM);
        } catch (RuntimeException e) {
            throw new ApiError(400, "Неверный формат " + name + " (ожидается yyyy-MM-dd HH:mm)");
        }
    }

    private int freeRooms(State s, int hotelId, State.RoomType rt, LocalDate from, LocalDate to) {
        int taken = 0;
        for (State.RoomBooking b : s.roomBookings)
            if (b.hotelId == hotelId && b.roomType == rt.id && b.status != 2
                    && b.from.toLocalDate().isBefore(to) && from.isBefore(b.to.toLocalDate())) taken++;
        return rt.rooms - taken;
    }

    private long nights(LocalDateTime from, LocalDateTime to) {
        long n = java.time.temporal.ChronoUnit.DAYS.between(from.toLocalDate(), to.toLocalDate());
        if (n < 1) throw fail("Дата выезда должна быть позже даты заезда");
        if (from.toLocalDate().isBefore(State.today())) throw fail("Дата заезда уже прошла");
        return n;
    }

    private void rooms(State s, Req r, Xml x) {
        State.Hotel h = s.hotel(r.integer("hotel_id"));
        if (h == null) throw fail("Гостиница не найдена");
        LocalDateTime from = ymdhm(r.need("date_from"), "date_from"), to = ymdhm(r.need("date_to"), "date_to");
        long nights = nights(from, to);
        x.open("reservations");
        for (State.RoomType rt : h.rooms) {
            int free = Math.max(0, freeRooms(s, h.id, rt, from.toLocalDate(), to.toLocalDate()));
            x.open("reservation").el("room_type_id", rt.id).el("room_type_name", rt.name).el("description", rt.description);
            if (!rt.keyFeatures.isEmpty() || !rt.features.isEmpty()) {
                x.open("features");
                for (String k : rt.keyFeatures) x.el("key_feature", k);
                for (String f : rt.features) x.el("feature", f);
                x.close();
            }
            x.el("tariff", free > 0 ? rt.tariff : 0).el("free_rooms_count", free);
            if (free > 0) {
                x.open("prices");
                rt.nightPrice.forEach((adults, price) -> x.el("Price" + adults + "Adult", price * nights));
                x.close();
            }
            x.open("photos");
            for (String p : rt.photos) x.el("photo", p);
            x.close().close();
        }
        x.close();
    }

    private void bookRoom(State s, Req r, Xml x) {
        State.Hotel h = s.hotel(r.integer("hotel_id"));
        if (h == null) throw fail("Гостиница не найдена");
        int type = r.integer("room_type");
        State.RoomType rt = h.rooms.stream().filter(v -> v.id == type).findFirst().orElseThrow(() -> fail("Тип номера не найден"));
        LocalDateTime from = ymdhm(r.need("date_from"), "date_from"), to = ymdhm(r.need("date_to"), "date_to");
        long nights = nights(from, to);
        if (r.integer("tariff") != rt.tariff) throw fail("Тариф недоступен");
        int adults = r.integer("adults_count");
        Integer night = rt.nightPrice.get(adults);
        if (night == null) throw fail("Номер «" + rt.name + "» не рассчитан на " + adults + " взрослых");
        int amount = r.integer("amount");
        if (amount != night * nights) throw fail("Стоимость проживания изменилась: " + Web.rub((int) (night * nights)));
        if (freeRooms(s, h.id, rt, from.toLocalDate(), to.toLocalDate()) <= 0) throw fail("На эти даты свободных номеров нет");
        State.RoomBooking b = new State.RoomBooking();
        b.number = s.newId();
        b.hotelId = h.id;
        b.roomType = rt.id;
        b.tariff = rt.tariff;
        b.adults = adults;
        b.amount = amount;
        b.from = from;
        b.to = to;
        b.firstName = r.need("first_name");
        b.lastName = r.need("last_name");
        b.phone = r.need("phone");
        b.email = r.need("email");
        b.diet = r.intOrNull("diet");
        s.roomBookings.add(b);
        State.PayOrder o = payOrder(s, "booking", amount, null, null,
                "Бронирование №" + b.number + ": " + h.name + ", " + rt.name + ", " + from.format(DMYHM) + " — " + to.format(DMYHM), r.str("ofd_recipient"));
        o.target = b;
        b.payOrderId = o.id;
        x.open("reservation").el("orderNum", b.number);
        orderUrl(s, x, o);
        x.close();
    }

    // ================================================================================ instructors

    private String holidays(State s) {
        TreeSet<LocalDate> all = new TreeSet<>(s.holidays);
        if (s.weekendsAreHolidays)
            for (LocalDate d = State.today().minusDays(7); d.isBefore(State.today().plusDays(120)); d = d.plusDays(1))
                if (s.isHoliday(d)) all.add(d);
        List<String> l = new ArrayList<>();
        for (LocalDate d : all) l.add(d.toString());
        return BackendServer.join(l);
    }

    private void instructorDictionaries(State s, Req r, Xml x) {
        x.open("equipments");
        for (State.Dict d : s.equipments) x.empty("equipment", "tag", d.tag, "label", d.label, "value", d.value);
        x.close().open("categories");
        for (State.Dict d : s.categories) x.empty("category", "tag", d.tag, "label", d.label, "value", d.value);
        x.close().open("event_types");
        for (State.LessonType t : s.lessonTypes)
            x.empty("event_type", "id", t.id, "name", t.name, "hours", t.hours, "count", t.count, "bars_id", t.barsId, "price", t.price, "day_type", t.holiday ? 9 : 1);
        x.close().open("instructors");
        for (State.Instructor i : s.instructors)
            x.empty("instructor", "id", i.id, "title", i.title, "child", i.child ? 1 : 0, "ski", i.ski ? 1 : 0, "snowboard", i.snowboard ? 1 : 0);
        x.close().el("holidays", holidays(s)).empty("work_time", "from", s.workFrom, "to", s.workTo);
    }

    private void instructorList(State s, Req r, Xml x) {
        x.open("instructors");
        for (State.Instructor i : s.instructors)
            x.open("instructor", "said", i.id, "fio", i.fio, "ski", i.ski ? 1 : 0, "snowboard", i.snowboard ? 1 : 0, "child", i.child ? 1 : 0)
                    .el("qualification", i.qualification).el("description", i.description)
                    .el("photo", i.photo == null ? null : srv.web.imageUrl(s, i.photo))
                    .el("certificate", i.certificate == null ? null : srv.web.imageUrl(s, i.certificate)).close();
        x.close();
    }

    private List<LocalDate> workDates(State s, State.Instructor i) {
        List<LocalDate> l = new ArrayList<>();
        for (LocalDate d = State.today(); d.isBefore(State.today().plusDays(30)); d = d.plusDays(1))
            if (i.weekDays.contains(d.getDayOfWeek().getValue() - 1)) l.add(d);
        return l;
    }

    private void workDates(State s, Req r, Xml x) {
        State.Instructor i = s.instructor(r.integer("said"));
        if (i == null) throw fail("Инструктор не найден");
        List<String> l = new ArrayList<>();
        for (LocalDate d : workDates(s, i)) l.add(d.toString());
        x.open("instructor", "said", i.id).el("dates", BackendServer.join(l)).close();
    }

    private State.Dict dict(List<State.Dict> list, int value) {
        for (State.Dict d : list) if (d.value == value) return d;
        return null;
    }

    private boolean suits(State.Instructor i, State.Dict eq, State.Dict cat) {
        if (eq != null && "ski".equals(eq.tag) && !i.ski) return false;
        if (eq != null && "snowboard".equals(eq.tag) && !i.snowboard) return false;
        return cat == null || !"child".equals(cat.tag) || i.child;
    }

    /** Free periods of one instructor on a day: from the work-time grid, or only the one starting at `at`. */
    private List<LocalTime[]> freePeriods(State s, State.Instructor i, LocalDate day, State.LessonType t, LocalTime at) {
        List<LocalTime[]> out = new ArrayList<>();
        if (!i.weekDays.contains(day.getDayOfWeek().getValue() - 1)) return out;
        LocalTime from = LocalTime.parse(s.workFrom), to = LocalTime.parse(s.workTo);
        long minutes = Math.round(t.hours * 60);
        List<LocalTime> starts = new ArrayList<>();
        if (at != null) starts.add(at);
        else for (LocalTime b = from; !b.plusMinutes(minutes).isAfter(to) && !b.plusMinutes(minutes).isBefore(b); b = b.plusMinutes(minutes)) starts.add(b);
        for (LocalTime b : starts) {
            LocalTime e = b.plusMinutes(minutes);
            if (b.isBefore(from) || e.isAfter(to) || !e.isAfter(b)) continue;
            if (day.equals(State.today()) && !b.isAfter(LocalTime.now(State.ZONE))) continue;
            boolean busy = false;
            for (State.Lesson l : s.lessons)
                if (l.instructorId == i.id && l.day.equals(day) && l.status != 2 && l.begin.isBefore(e) && b.isBefore(l.end)) busy = true;
            if (!busy) out.add(new LocalTime[]{b, e});
        }
        return out;
    }

    private static LocalDate ymd(String v, String name) {
        try {
            return LocalDate.parse(v.substring(0, Math.min(10, v.length())));
        } catch (RuntimeException e) {
            throw new ApiError(400, "Неверный формат " + name + " (ожидается yyyy-MM-dd)");
        }
    }

    private static LocalTime hm(String v, String name) {
        try {
            return LocalTime.parse(v.length() > 5 ? v.substring(0, 5) : v, HM);
        } catch (RuntimeException e) {
            throw new ApiError(400, "Неверный формат " + name + " (ожидается HH:mm)");
        }
    }

    private State.LessonType lessonType(State s, Req r, LocalDate day) {
        State.LessonType t = s.lessonType(r.integer("event_type"));
        if (t == null) throw fail("Выберите тип занятия");
        if (day.isBefore(State.today())) throw fail("Выбранная дата уже прошла");
        if (t.holiday != s.isHoliday(day))
            throw fail(t.holiday ? "Этот тариф действует только в выходные и праздничные дни" : "Этот тариф действует только в будние дни");
        return t;
    }

    private void searchInstructors(State s, Req r, Xml x) {
        LocalDate day = ymd(r.need("search_day"), "search_day");
        State.LessonType t = lessonType(s, r, day);
        State.Dict eq = dict(s.equipments, r.integer("equipment", -1)), cat = dict(s.categories, r.integer("category", -1));
        LocalTime at = r.str("search_time") == null ? null : hm(r.str("search_time"), "search_time");
        Integer said = r.intOrNull("said");
        x.open("instructors");
        for (State.Instructor i : s.instructors) {
            if ((said != null && i.id != said) || !suits(i, eq, cat)) continue;
            List<LocalTime[]> periods = freePeriods(s, i, day, t, at);
            if (periods.isEmpty()) continue;
            x.open("instructor", "said", i.id, "fio", i.fio, "qualification", i.qualification, "photo", i.photo == null ? null : srv.web.imageUrl(s, i.photo));
            for (LocalTime[] p : periods) x.empty("period", "time_begin", p[0].format(HM), "time_end", p[1].format(HM));
            x.close();
        }
        x.close();
    }

    private void payLesson(State s, Req r, Xml x, boolean fromCard) {
        State.User u = user(s, r);
        LocalDate day = ymd(r.need("search_day"), "search_day");
        LocalTime begin = hm(r.need("search_time"), "search_time");
        String key = "lesson|" + r.str("session_id") + "|" + r.str("said") + "|" + day + "|" + begin;
        if (fromCard && r.str("session_id") != null && s.doneSessions.contains(key)) return; // the same booking again
        State.LessonType t = lessonType(s, r, day);
        State.Instructor i = s.instructor(r.integer("said"));
        if (i == null) throw fail("Инструктор не найден");
        State.Dict eq = dict(s.equipments, r.integer("equipment", -1)), cat = dict(s.categories, r.integer("category", -1));
        if (!suits(i, eq, cat)) throw fail("Инструктор не проводит такие занятия");
        if (!i.weekDays.contains(day.getDayOfWeek().getValue() - 1)) throw fail("Инструктор не работает в этот день");
        List<LocalTime[]> slot = freePeriods(s, i, day, t, begin);
        if (slot.isEmpty()) throw fail("Это время уже занято, выберите другое");
        State.Account a = own(s, u, r.integer("account"));
        State.Lesson l = new State.Lesson();
        l.id = s.newId();
        l.instructorId = i.id;
        l.lessonType = t.id;
        l.equipment = eq == null ? -1 : eq.value;
        l.category = cat == null ? -1 : cat.value;
        l.day = day;
        l.begin = begin;
        l.end = slot.get(0)[1];
        l.fio = r.need("fio");
        l.phone = r.need("phone");
        l.accountId = a.id;
        l.clientId = u.id;
        l.sum = t.price;
        String what = "Занятие с инструктором " + i.fio + ", " + day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " " + begin.format(HM);
        if (fromCard) {
            if (r.integer("sum") != t.price) throw fail("Стоимость занятия изменилась: " + Web.rub(t.price));
            l.bonus = r.integer("bonus", 0);
            debit(s, a, t.price, l.bonus, 0, what);
            l.status = 1;
            s.lessons.add(l);
            if (r.str("session_id") != null) s.doneSessions.add(key);
            s.push(u, "Занятие оплачено", what);
        } else {
            s.lessons.add(l);
            State.PayOrder o = payOrder(s, "lesson", t.price, u.id, a.id, what, r.str("ofd_recipient"));
            o.target = l;
            l.payOrderId = o.id;
            orderUrl(s, x, o);
        }
    }

    // ================================================================================ bus

    private int activeTickets(State s, State.Trip t, LocalDate day) {
        int n = 0;
        for (State.BusTicket b : s.busTickets) if (b.tripId == t.id && b.status != 2 && (day == null || b.travelDate.equals(day))) n++;
        return n;
    }

    private void route(Xml x, State.Trip t) {
        x.open("route", "title", t.routeTitle).open("points");
        for (State.Point p : t.points)
            x.open("point", "title", p.title, "latitude", p.lat, "longitude", p.lon).el("description", p.description).close();
        x.close().close();
    }

    private void trips(State s, Req r, Xml x) {
        x.open("trips");
        for (State.Trip t : s.trips) {
            x.open("trip", "id", t.id, "date_start", t.dateStart, "date_end", t.dateEnd, "time_going", t.timeGoing, "time_to", t.timeTo.format(HM),
                    "time_back", t.timeBack.format(HM), "type", t.type, "seats", t.seats, "price", t.price, "type-title", t.typeTitle).open("week-days");
            for (int d : t.weekDays) x.empty("day", "num", d, "title", DAY_TITLES[d]);
            x.close().empty("orders", "count", activeTickets(s, t, null));
            route(x, t);
            x.close();
        }
        x.close();
    }

    private void busOrder(State s, Req r, Xml x) {
        State.User u = user(s, r);
        String account = r.need("account");
        State.Account a = s.accountByCard(account);
        if (a == null || a.ownerId == null || a.ownerId != u.id || a.hidden) throw fail("Карта не найдена среди ваших карт");
        State.Trip t = s.trip(r.integer("trip_id"));
        if (t == null) throw fail("Рейс не найден");
        LocalDate day = ymd(r.need("travel_date"), "travel_date");
        if (!t.runsOn(day)) throw fail("В этот день рейс не выполняется");
        if (day.atTime(t.timeTo).isBefore(State.now())) throw fail("Рейс уже отправился");
        if (activeTickets(s, t, day) >= t.seats) throw fail("Свободных мест на этот рейс нет");
        State.BusTicket b = new State.BusTicket();
        b.id = s.newId();
        b.tripId = t.id;
        b.clientId = u.id;
        b.account = account;
        b.fio = r.need("fio");
        b.phone = r.need("phone");
        b.email = r.str("ofd_recipient");
        b.travelDate = day;
        b.sum = t.price;
        b.created = State.now();
        s.busTickets.add(b);
        State.PayOrder o = payOrder(s, "bus", t.price, u.id, a.id,
                "Билет на автобус «" + t.routeTitle + "», " + day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " " + t.timeTo.format(HM), b.email);
        o.target = b;
        b.payOrderId = o.id;
        orderUrl(s, x, o);
    }

    private void busOrders(State s, Req r, Xml x) {
        State.User u = user(s, r);
        x.open("orders");
        for (State.BusTicket b : s.busTickets) {
            if (b.clientId != u.id) continue;
            State.Trip t = s.trip(b.tripId);
            x.open("order", "id", b.id, "trip_id", b.tripId, "status", b.status, "created_at", b.created.format(YMDHMS),
                    "updated_at", b.updated == null ? null : b.updated.format(YMDHMS), "travel_date", b.travelDate.atStartOfDay().format(YMDHMS),
                    "time_going", t.timeGoing, "time_to", t.timeTo.format(HM), "time_back", t.timeBack.format(HM), "fio", b.fio, "email", b.email,
                    "phone", b.phone, "client_id", b.clientId, "account", b.account, "account_type", 5, "sum", b.sum);
            route(x, t);
            x.close();
        }
        x.close();
    }
}
