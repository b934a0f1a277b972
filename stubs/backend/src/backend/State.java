// Stand-in for the app's backend (stubs/backend): the in-memory state of one resort.
// Everything here is plain public data so tests can read (and, if they must, change) it.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class State {
    public static final ZoneId ZONE = ZoneId.of("Asia/Yekaterinburg");
    static final SecureRandom RANDOM = new SecureRandom();

    /** Event type ids used for the account operations history (names come from the seed). */
    public static final int EV_TOPUP = 1, EV_PURCHASE = 2, EV_BONUS = 3, EV_PASS = 4;

    public final String code;
    public String title = "";

    // ---- catalogue (from the seed) ----
    public final Map<String, Integer> services = new LinkedHashMap<>();
    public final Weather weather = new Weather();
    public final Set<LocalDate> holidays = new TreeSet<>();
    public boolean weekendsAreHolidays;
    public final Map<Integer, String> eventTypes = new LinkedHashMap<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<String> mainBanners = new ArrayList<>();
    public final List<TextBanner> textBanners = new ArrayList<>();
    public final List<Page> pages = new ArrayList<>();
    public final List<SiteEvent> siteEvents = new ArrayList<>();
    public final List<SaleCategory> saleCategories = new ArrayList<>();
    public final List<FoodGroup> foodGroups = new ArrayList<>();
    public final List<FoodProduct> products = new ArrayList<>();
    public final Set<String> stopList = new LinkedHashSet<>();
    public final List<Hotel> hotels = new ArrayList<>();
    public String workFrom = "09:00", workTo = "18:00";
    public final List<Dict> equipments = new ArrayList<>();
    public final List<Dict> categories = new ArrayList<>();
    public final List<LessonType> lessonTypes = new ArrayList<>();
    public final List<Instructor> instructors = new ArrayList<>();
    public final List<Trip> trips = new ArrayList<>();

    // ---- people and money ----
    public final List<User> users = new ArrayList<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Certificate> certificates = new ArrayList<>();
    public final List<Push> pushes = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Sms> sms = new ArrayList<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** Session ids (idempotency keys) of card-balance payments already done. */
    public final Set<String> doneSessions = new LinkedHashSet<>();

    // ---- orders ----
    public final List<PayOrder> payOrders = new ArrayList<>();
    public final List<FoodOrder> foodOrders = new ArrayList<>();
    public final List<RoomBooking> roomBookings = new ArrayList<>();
    public final List<Lesson> lessons = new ArrayList<>();
    public final List<BusTicket> busTickets = new ArrayList<>();

    int nextId = 1000;

    public State(String code) { this.code = code; }

    synchronized int newId() { return ++nextId; }

    // ---------------------------------------------------------------- lookups for tests and handlers

    public User user(String loginOrPhone) {
        if (loginOrPhone == null) return null;
        for (User u : users) if (u.login.equalsIgnoreCase(loginOrPhone.trim())) return u;
        String digits = digits(loginOrPhone);
        if (digits.length() >= 10)
            for (User u : users) if (digits(u.phone).endsWith(digits.substring(digits.length() - 10))) return u;
        return null;
    }

    public User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public Account account(int id) {
        for (Account a : accounts) if (a.id == id) return a;
        return null;
    }

    public Account accountByCard(String num) {
        for (Account a : accounts) for (Card c : a.cards) if (c.num.equals(num)) return a;
        return null;
    }

    public List<Account> accountsOf(User u) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) if (a.ownerId != null && a.ownerId == u.id && !a.hidden) list.add(a);
        return list;
    }

    public Certificate certificate(String uid) {
        for (Certificate c : certificates) if (c.uid.equalsIgnoreCase(uid.trim())) return c;
        return null;
    }

    public PayOrder payOrder(int id) {
        for (PayOrder o : payOrders) if (o.id == id) return o;
        return null;
    }

    public SaleItem saleItem(int id) {
        for (SaleCategory c : saleCategories) for (SaleItem i : c.items) if (i.id == id) return i;
        return null;
    }

    public FoodProduct product(String id) {
        for (FoodProduct p : products) if (p.id.equals(id)) return p;
        return null;
    }

    public Hotel hotel(int id) {
        for (Hotel h : hotels) if (h.id == id) return h;
        return null;
    }

    public Instructor instructor(int id) {
        for (Instructor i : instructors) if (i.id == id) return i;
        return null;
    }

    public LessonType lessonType(int id) {
        for (LessonType t : lessonTypes) if (t.id == id) return t;
        return null;
    }

    public Trip trip(int id) {
        for (Trip t : trips) if (t.id == id) return t;
        return null;
    }

    public List<Push> pushesOf(User u) {
        List<Push> list = new ArrayList<>();
        for (Push p : pushes) if (p.clientId == u.id) list.add(p);
        return list;
    }

    /** The PIN sent by SMS to a user who has registered but not yet confirmed, or null. */
    public String pinFor(String loginOrPhone) {
        User u = user(loginOrPhone);
        return u == null ? null : u.pin;
    }

    /** The text of the last SMS sent to this user's phone, or null. */
    public String lastSms(String loginOrPhone) {
        User u = user(loginOrPhone);
        String phone = u != null ? u.phone : loginOrPhone;
        for (int i = sms.size() - 1; i >= 0; i--)
            if (digits(sms.get(i).phone).equals(digits(phone))) return sms.get(i).text;
        return null;
    }

    public boolean isHoliday(LocalDate d) {
        return holidays.contains(d)
                || (weekendsAreHolidays && (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY));
    }

    // ---------------------------------------------------------------- rules shared by handlers

    public Push push(User u, String title, String text) {
        Push p = new Push();
        p.id = newId();
        p.clientId = u.id;
        p.date = now();
        p.title = title;
        p.text = text;
        pushes.add(p);
        return p;
    }

    public void addEvent(Account a, int type, String text, int depositKop, int bonusKop) {
        AccEvent e = new AccEvent();
        e.date = now();
        e.type = type;
        e.text = text;
        e.deposit = depositKop;
        e.bonus = bonusKop;
        a.events.add(e);
    }

    public void addTicket(Account a, String name, int count) {
        a.tickets.merge(name, count, Integer::sum);
    }

    public void addSubscription(Account a, String name, int days) {
        LocalDateTime until = a.subscriptions.get(name);
        LocalDate from = until == null || until.isBefore(now()) ? today() : until.toLocalDate().plusDays(1);
        a.subscriptions.put(name, from.plusDays(days - 1L).atTime(23, 59, 59));
    }

    /** Gives a bought sale item (ticket or subscription) to the account. */
    public void grant(Account a, SaleItem item, int count) {
        for (int i = 0; i < count; i++) {
            if (item.subscription != null) addSubscription(a, item.subscription, item.days);
            else addTicket(a, item.ticket != null ? item.ticket : item.name, item.count);
        }
    }

    public static LocalDateTime now() { return LocalDateTime.now(ZONE).withNano(0); }

    public static LocalDate today() { return LocalDate.now(ZONE); }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + RANDOM.nextInt(9));
        while (sb.length() < n) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- data classes

    public static final class Weather {
        public String main, icon, desc, temperature;
        public Integer humidity, windDeg;
        public Double windSpeed, rain;
    }

    public static final class Article {
        public String title, description, markdown, image;
        public boolean needFilledProfile;
    }

    public static final class TextBanner { public String shortText, markdown; }

    public static final class Page {
        public List<String> match = new ArrayList<>();
        public String title, text, kind = "text";
        public int cameras;
    }

    public static final class SiteEvent {
        public LocalDate date;
        public String title, text;
    }

    public static final class SaleCategory {
        public String name;
        public final List<SaleItem> items = new ArrayList<>();
    }

    public static final class SaleItem {
        public int id, price, count = 1, days;
        public String name, desc, ticket, subscription;
        public boolean workday = true, holiday = true;
    }

    public static final class FoodGroup { public String id, name, description, parent; }

    public static final class FoodProduct {
        public String id, name, description, additionalInfo, unit, group, image;
        public int price;
    }

    public static final class Hotel {
        public int id;
        public String name;
        public final List<RoomType> rooms = new ArrayList<>();
    }

    public static final class RoomType {
        public int id, tariff, rooms;
        public String name, description;
        public final List<String> keyFeatures = new ArrayList<>(), features = new ArrayList<>(), photos = new ArrayList<>();
        /** Price per night by adults count (1..3), kopecks. */
        public final Map<Integer, Integer> nightPrice = new LinkedHashMap<>();
    }

    public static final class Dict { public String tag, label; public int value; }

    public static final class LessonType {
        public int id, count, barsId, price;
        public String name;
        public double hours;
        public boolean holiday;
    }

    public static final class Instructor {
        public int id;
        public String title, fio, qualification, description, photo, certificate;
        public boolean ski, snowboard, child;
        public final Set<Integer> weekDays = new TreeSet<>();
    }

    public static final class Trip {
        public int id, type, seats, price;
        public String typeTitle, timeGoing, routeTitle;
        public LocalDate dateStart, dateEnd;
        public LocalTime timeTo, timeBack;
        public final Set<Integer> weekDays = new TreeSet<>();
        public final List<Point> points = new ArrayList<>();

        public boolean runsOn(LocalDate d) {
            if (d.isBefore(dateStart) || d.isAfter(dateEnd)) return false;
            return type == 1 || weekDays.contains(d.getDayOfWeek().getValue() - 1);
        }
    }

    public static final class Point { public String title, description; public double lat, lon; }

    public static final class User {
        public int id;
        public String login, phone, pushToken, osType, osVersion, clientVersion;
        /** sha256(salt + the hash the app sends); the app itself sends sha256(plain password). */
        public String passwordHash, salt;
        public boolean confirmed, spam = true;
        public String pin;
        public LocalDateTime pinExpires;
        public int pinAttempts;

        public boolean checkPassword(String sent) { return sent != null && sha256(salt + sent).equals(passwordHash); }

        public void setPassword(String sent) {
            salt = randomHex(8);
            passwordHash = sha256(salt + sent);
        }
    }

    public static final class Card { public String uid, num; }

    public static final class Account {
        public int id;
        public Integer ownerId;
        public boolean hidden;
        public String firstname, lastname, secondname, email, phone;
        public LocalDate birthday;
        public int balance, bonus;
        public final Map<String, Integer> tickets = new LinkedHashMap<>();
        public final Map<String, LocalDateTime> subscriptions = new LinkedHashMap<>();
        public final List<Card> cards = new ArrayList<>();
        public final List<AccEvent> events = new ArrayList<>();

        public List<String> skipasses() {
            List<String> l = new ArrayList<>();
            for (Card c : cards) l.add(c.num);
            return l;
        }

        public String fullName() {
            StringBuilder sb = new StringBuilder();
            for (String s : new String[]{lastname, firstname, secondname})
                if (s != null && !s.isBlank()) sb.append(sb.length() > 0 ? " " : "").append(s);
            return sb.toString();
        }
    }

    public static final class AccEvent {
        public LocalDateTime date;
        public int type, deposit, bonus;
        public String text;
    }

    public static final class Gift {
        public String id, name, description, ticket;
        public int accountId, type, bonus;
        public LocalDateTime date, expires, activated;
        public boolean needsActivation() { return type != 5; }
    }

    public static final class Certificate {
        public static final String PENDING = "pending", NEW = "new", ACTIVATED = "activated", CANCELLED = "cancelled";
        public String uid, state = NEW;
        public int sum;
        public String recipientEmail, recipientPhone, recipientName, senderEmail, senderPhone, senderName, text;
        public String skipass;
        public Integer accountId;
        public LocalDateTime created, activatedAt;
    }

    public static final class Push {
        public int id, clientId;
        public LocalDateTime date;
        public String title, text;
    }

    public static final class Feedback {
        public int id;
        public Integer clientId;
        public String fio, phone, email, text, technicalData;
        public LocalDateTime date;
    }

    public static final class Sms {
        public String phone, text;
        public LocalDateTime date;
    }

    /** A payment through the bank page. status: 0 waiting, 1 paid, 2 cancelled. */
    public static final class PayOrder {
        public int id, sum, status;
        public String kind, description, ofdRecipient;
        public Integer clientId, accountId;
        public LocalDateTime created, closed;
        /** The thing this payment is for (FoodOrder, RoomBooking, Lesson, BusTicket, Certificate) or, for sales, the items. */
        public Object target;
        public final List<int[]> saleLines = new ArrayList<>(); // {itemId (0 = top-up), count, sum}
    }

    public static final class FoodOrder {
        public int requestId, number, sum, bonus, clientId;
        public Integer accountId;
        public String guid, customerName, customerPhone, ofdRecipient;
        public boolean paid, cancelled, finished;
        public LocalDateTime created;
        public final Map<String, Integer> items = new LinkedHashMap<>();
        public Integer payOrderId;
    }

    public static final class RoomBooking {
        public int number, hotelId, roomType, tariff, adults, amount;
        public LocalDateTime from, to;
        public String firstName, lastName, phone, email;
        public Integer diet;
        public int status; // 0 waiting for payment, 1 paid, 2 cancelled
        public Integer payOrderId;
    }

    public static final class Lesson {
        public int id, instructorId, lessonType, equipment, category, accountId, clientId, sum, bonus;
        public LocalDate day;
        public LocalTime begin, end;
        public String fio, phone;
        public int status; // 0 waiting for payment, 1 paid, 2 cancelled
        public Integer payOrderId;
    }

    public static final class BusTicket {
        public int id, tripId, clientId, sum, status; // status 0 waiting, 1 paid, 2 cancelled
        public String account, fio, phone, email;
        public LocalDate travelDate;
        public LocalDateTime created, updated;
        public Integer payOrderId;
    }
}
