// Stand-in for the app's backend (stubs/backend): reads seed.xml into fresh per-resort State objects.
package backend;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Seed {
    private Seed() {}

    /** System property backend.seed, else stubs/backend/seed.xml or seed.xml under the working dir; null = class path. */
    static Path locate() {
        String prop = System.getProperty("backend.seed");
        if (prop != null && !prop.isBlank()) return Paths.get(prop);
        for (String p : new String[]{"stubs/backend/seed.xml", "seed.xml"})
            if (Files.isRegularFile(Paths.get(p))) return Paths.get(p);
        return null;
    }

    static Map<String, State> load(Path path) {
        try (InputStream in = path != null ? Files.newInputStream(path) : Seed.class.getResourceAsStream("/backend/seed.xml")) {
            if (in == null) throw new IllegalStateException("seed.xml not found (set -Dbackend.seed=PATH)");
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            Document doc = f.newDocumentBuilder().parse(in);
            Map<String, State> map = new LinkedHashMap<>();
            for (Element r : kids(doc.getDocumentElement(), "resort")) {
                State s = resort(r);
                map.put(s.code, s);
            }
            return map;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed " + path + ": " + e, e);
        }
    }

    private static State resort(Element r) {
        State s = new State(a(r, "code"));
        s.title = a(r, "title", "");
        Element e = kid(r, "services");
        if (e != null)
            for (int i = 0; i < e.getAttributes().getLength(); i++) {
                Node n = e.getAttributes().item(i);
                s.services.put(n.getNodeName(), Integer.parseInt(n.getNodeValue()));
            }
        e = kid(r, "weather");
        if (e != null) {
            s.weather.main = a(e, "main");
            s.weather.icon = a(e, "icon");
            s.weather.desc = a(e, "desc");
            s.weather.temperature = a(e, "temperature");
            s.weather.humidity = intOrNull(a(e, "humidity"));
            s.weather.windSpeed = dblOrNull(a(e, "wind_speed"));
            s.weather.windDeg = intOrNull(a(e, "wind_deg"));
            s.weather.rain = dblOrNull(a(e, "rain"));
        }
        e = kid(r, "holidays");
        if (e != null) {
            s.weekendsAreHolidays = "true".equals(a(e, "weekends"));
            for (String d : text(e).split(",")) if (!d.isBlank()) s.holidays.add(date(d.trim()));
        }
        for (Element t : kids(kid(r, "event_types"), "type")) s.eventTypes.put(i(t, "id"), a(t, "value"));

        Element c = kid(r, "content");
        for (Element x : kids(c, "article")) {
            State.Article ar = new State.Article();
            ar.title = a(x, "title");
            ar.description = a(x, "description");
            ar.image = a(x, "image");
            ar.needFilledProfile = "1".equals(a(x, "need_filled_profile"));
            ar.markdown = text(x);
            s.articles.add(ar);
        }
        for (Element x : kids(c, "banner")) s.mainBanners.add(a(x, "image"));
        for (Element x : kids(c, "textual")) {
            State.TextBanner tb = new State.TextBanner();
            tb.shortText = a(x, "short");
            tb.markdown = text(x);
            s.textBanners.add(tb);
        }
        for (Element x : kids(kid(r, "pages"), "page")) {
            State.Page p = new State.Page();
            for (String m : a(x, "match").split(",")) p.match.add(m.trim());
            p.title = a(x, "title");
            p.kind = a(x, "kind", "text");
            p.cameras = i(x, "cameras", 0);
            p.text = text(x);
            s.pages.add(p);
        }
        for (Element x : kids(kid(r, "site_events"), "event")) {
            State.SiteEvent ev = new State.SiteEvent();
            ev.date = date(a(x, "date"));
            ev.title = a(x, "title");
            ev.text = text(x);
            s.siteEvents.add(ev);
        }
        for (Element x : kids(kid(r, "sales"), "category")) {
            State.SaleCategory cat = new State.SaleCategory();
            cat.name = a(x, "name");
            for (Element y : kids(x, "item")) {
                State.SaleItem it = new State.SaleItem();
                it.id = i(y, "id");
                it.name = a(y, "name");
                it.desc = a(y, "desc");
                it.price = i(y, "price");
                it.workday = i(y, "workday", 1) == 1;
                it.holiday = i(y, "holiday", 1) == 1;
                it.ticket = a(y, "ticket");
                it.count = i(y, "count", 1);
                it.subscription = a(y, "subscription");
                it.days = i(y, "days", 1);
                cat.items.add(it);
            }
            s.saleCategories.add(cat);
        }
        Element food = kid(r, "food");
        for (Element x : kids(food, "group")) {
            State.FoodGroup g = new State.FoodGroup();
            g.id = a(x, "id");
            g.name = a(x, "name");
            g.description = a(x, "description");
            g.parent = a(x, "parent");
            s.foodGroups.add(g);
        }
        for (Element x : kids(food, "product")) {
            State.FoodProduct p = new State.FoodProduct();
            p.id = a(x, "id");
            p.name = a(x, "name");
            p.group = a(x, "group");
            p.price = i(x, "price");
            p.unit = a(x, "unit");
            p.image = a(x, "image");
            p.additionalInfo = a(x, "info");
            p.description = text(x).isEmpty() ? null : text(x);
            s.products.add(p);
        }
        for (Element x : kids(food, "stop")) s.stopList.add(a(x, "product"));

        for (Element x : kids(kid(r, "hotels"), "hotel")) {
            State.Hotel h = new State.Hotel();
            h.id = i(x, "id");
            h.name = a(x, "name");
            for (Element y : kids(x, "room")) {
                State.RoomType rt = new State.RoomType();
                rt.id = i(y, "type");
                rt.name = a(y, "name");
                rt.tariff = i(y, "tariff");
                rt.rooms = i(y, "rooms", 1);
                for (int n = 1; n <= 3; n++) if (a(y, "price" + n) != null) rt.nightPrice.put(n, i(y, "price" + n));
                for (String ph : a(y, "photos", "").split(",")) if (!ph.isBlank()) rt.photos.add(ph.trim());
                Element d = kid(y, "description");
                rt.description = d == null ? null : text(d);
                for (Element k : kids(y, "key")) rt.keyFeatures.add(text(k));
                for (Element k : kids(y, "feature")) rt.features.add(text(k));
                h.rooms.add(rt);
            }
            s.hotels.add(h);
        }
        Element ins = kid(r, "instructors");
        if (ins != null) {
            s.workFrom = a(ins, "from", "09:00");
            s.workTo = a(ins, "to", "18:00");
            for (Element x : kids(ins, "equipment")) s.equipments.add(dict(x));
            for (Element x : kids(ins, "category")) s.categories.add(dict(x));
            for (Element x : kids(ins, "event_type")) {
                State.LessonType t = new State.LessonType();
                t.id = i(x, "id");
                t.name = a(x, "name");
                t.hours = Double.parseDouble(a(x, "hours"));
                t.count = i(x, "count", 1);
                t.barsId = i(x, "bars_id");
                t.price = i(x, "price");
                t.holiday = i(x, "holiday", 0) == 1;
                s.lessonTypes.add(t);
            }
            for (Element x : kids(ins, "instructor")) {
                State.Instructor in = new State.Instructor();
                in.id = i(x, "id");
                in.title = a(x, "title");
                in.fio = a(x, "fio");
                in.ski = i(x, "ski", 0) == 1;
                in.snowboard = i(x, "snowboard", 0) == 1;
                in.child = i(x, "child", 0) == 1;
                in.qualification = a(x, "qualification");
                in.photo = a(x, "photo");
                in.certificate = a(x, "certificate");
                in.description = text(x);
                for (String d : a(x, "days", "0,1,2,3,4,5,6").split(",")) in.weekDays.add(Integer.parseInt(d.trim()));
                s.instructors.add(in);
            }
        }
        for (Element x : kids(kid(r, "bus"), "trip")) {
            State.Trip t = new State.Trip();
            t.id = i(x, "id");
            t.dateStart = date(a(x, "date_start"));
            t.dateEnd = date(a(x, "date_end"));
            t.timeGoing = a(x, "time_going");
            t.timeTo = LocalTime.parse(a(x, "time_to"));
            t.timeBack = LocalTime.parse(a(x, "time_back"));
            t.type = i(x, "type");
            t.seats = i(x, "seats");
            t.price = i(x, "price");
            t.typeTitle = a(x, "type_title");
            t.routeTitle = a(x, "route");
            for (String d : a(x, "days", "").split(",")) if (!d.isBlank()) t.weekDays.add(Integer.parseInt(d.trim()));
            for (Element y : kids(x, "point")) {
                State.Point p = new State.Point();
                p.title = a(y, "title");
                p.lat = Double.parseDouble(a(y, "latitude"));
                p.lon = Double.parseDouble(a(y, "longitude"));
                p.description = text(y).isEmpty() ? null : text(y);
                t.points.add(p);
            }
            s.trips.add(t);
        }
        for (Element x : kids(kid(r, "users"), "user")) {
            State.User u = new State.User();
            u.id = i(x, "id");
            u.login = a(x, "login");
            u.phone = a(x, "phone");
            u.confirmed = true;
            u.setPassword(State.sha256(a(x, "password"))); // the app sends sha256(plain)
            s.users.add(u);
            s.nextId = Math.max(s.nextId, u.id);
        }
        for (Element x : kids(kid(r, "accounts"), "account")) {
            State.Account ac = new State.Account();
            ac.id = i(x, "id");
            ac.ownerId = intOrNull(a(x, "owner"));
            ac.firstname = blankToNull(a(x, "firstname"));
            ac.lastname = blankToNull(a(x, "lastname"));
            ac.secondname = blankToNull(a(x, "secondname"));
            ac.birthday = a(x, "birthday") == null ? null : date(a(x, "birthday"));
            ac.email = a(x, "email");
            ac.phone = a(x, "phone");
            ac.balance = i(x, "balance", 0);
            ac.bonus = i(x, "bonus", 0);
            for (Element y : kids(x, "card")) {
                State.Card cd = new State.Card();
                cd.uid = a(y, "uid");
                cd.num = a(y, "num");
                ac.cards.add(cd);
            }
            for (Element y : kids(x, "ticket")) ac.tickets.put(a(y, "name"), i(y, "remain"));
            for (Element y : kids(x, "subscription")) ac.subscriptions.put(a(y, "name"), date(a(y, "until")).atTime(23, 59, 59));
            for (Element y : kids(x, "event")) {
                State.AccEvent ev = new State.AccEvent();
                ev.date = date(a(y, "date")).atTime(10, 15);
                ev.type = i(y, "type");
                ev.deposit = i(y, "deposit", 0);
                ev.bonus = i(y, "bonus", 0);
                ev.text = text(y);
                ac.events.add(ev);
            }
            s.accounts.add(ac);
            s.nextId = Math.max(s.nextId, ac.id);
        }
        for (Element x : kids(kid(r, "gifts"), "gift")) {
            State.Gift g = new State.Gift();
            g.id = a(x, "id");
            g.accountId = i(x, "account");
            g.type = i(x, "type");
            g.name = a(x, "name");
            g.description = text(x);
            g.date = date(a(x, "received")).atTime(12, 0);
            g.expires = date(a(x, "expires")).atTime(23, 59, 59);
            g.activated = a(x, "activated") == null ? null : date(a(x, "activated")).atTime(12, 30);
            g.bonus = i(x, "bonus", 0);
            g.ticket = a(x, "ticket");
            s.gifts.add(g);
        }
        for (Element x : kids(kid(r, "certificates"), "certificate")) {
            State.Certificate ce = new State.Certificate();
            ce.uid = a(x, "uid");
            ce.sum = i(x, "sum");
            ce.state = a(x, "state", State.Certificate.NEW);
            ce.recipientName = a(x, "recipient_name");
            ce.recipientPhone = a(x, "recipient_phone");
            ce.skipass = a(x, "skipass");
            ce.created = State.now().minusDays(7);
            if (ce.skipass != null) {
                State.Account owner = s.accountByCard(ce.skipass);
                ce.accountId = owner == null ? null : owner.id;
                ce.activatedAt = State.now().minusDays(3);
            }
            s.certificates.add(ce);
        }
        for (Element x : kids(kid(r, "pushes"), "push")) {
            int count = i(x, "count", 1);
            for (int n = 1; n <= count; n++) {
                State.Push p = new State.Push();
                p.id = s.newId();
                p.clientId = i(x, "client");
                p.date = date(a(x, "date")).atTime(9, 0).plusHours(n);
                p.title = a(x, "title").replace("{n}", String.valueOf(n));
                p.text = text(x).replace("{n}", String.valueOf(n));
                s.pushes.add(p);
            }
        }
        return s;
    }

    private static State.Dict dict(Element x) {
        State.Dict d = new State.Dict();
        d.tag = a(x, "tag");
        d.label = a(x, "label");
        d.value = i(x, "value");
        return d;
    }

    // ---- DOM helpers ----

    /** yyyy-MM-dd, or days from today: "+3", "-10", "0". */
    static LocalDate date(String s) {
        if (s.matches("[+-]?\\d{1,4}")) return State.today().plusDays(Long.parseLong(s.replace("+", "")));
        return LocalDate.parse(s);
    }

    private static List<Element> kids(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        if (parent == null) return list;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) list.add((Element) n);
        return list;
    }

    private static Element kid(Element parent, String name) {
        List<Element> l = kids(parent, name);
        return l.isEmpty() ? null : l.get(0);
    }

    private static String a(Element e, String name) { return e.hasAttribute(name) ? e.getAttribute(name) : null; }

    private static String a(Element e, String name, String def) { return e.hasAttribute(name) ? e.getAttribute(name) : def; }

    private static int i(Element e, String name) { return Integer.parseInt(e.getAttribute(name).trim()); }

    private static int i(Element e, String name, int def) { return e.hasAttribute(name) ? i(e, name) : def; }

    private static String text(Element e) { return e.getTextContent().trim(); }

    private static Integer intOrNull(String s) { return s == null || s.isBlank() ? null : Integer.valueOf(s.trim()); }

    private static Double dblOrNull(String s) { return s == null || s.isBlank() ? null : Double.valueOf(s.trim()); }

    private static String blankToNull(String s) { return s == null || s.isBlank() ? null : s; }
}
