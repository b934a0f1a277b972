// Stand-in for the app's backend (stubs/backend): web side of a resort host — the bank pay pages,
// generated PNG pictures, and the small HTML pages (events, web cameras, documents) the app opens.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class Web {
    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.[A-Za-z]+$");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMMM yyyy", new Locale("ru"));
    private final BackendServer srv;
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();

    Web(BackendServer srv) { this.srv = srv; }

    void index(BackendServer.Req req, Collection<String> resorts) throws IOException {
        StringBuilder sb = new StringBuilder("<ul>");
        for (String r : resorts) sb.append("<li>").append(r).append(": API <code>").append(srv.apiUrl(r)).append("</code></li>");
        req.send(200, "text/html; charset=utf-8", html("Backend stand-in", sb.append("</ul>").toString()));
    }

    void handle(State st, BackendServer.Req req, String rest) throws IOException {
        if (rest.startsWith("pay/")) pay(st, req, rest.substring(4));
        else if (rest.startsWith("img/")) req.sendBytes("image/png", png(st.code + "/" + rest));
        else if (rest.matches("camera/\\d+/?")) camera(st, req, Integer.parseInt(rest.replaceAll("\\D", "")));
        else page(st, req, rest);
    }

    // ------------------------------------------------------------------------------ bank pay page

    String payUrl(State st, State.PayOrder o) { return srv.pictureUrl(st.code) + "pay/" + o.id; }

    String successUrl(State st, State.PayOrder o) { return payUrl(st, o) + "/success"; }

    String failUrl(State st, State.PayOrder o) { return payUrl(st, o) + "/fail"; }

    private void pay(State st, BackendServer.Req req, String rest) throws IOException {
        String[] p = rest.split("/");
        State.PayOrder o = p[0].matches("\\d+") ? st.payOrder(Integer.parseInt(p[0])) : null;
        if (o == null) {
            req.send(404, "text/html; charset=utf-8", html("Заказ не найден", "<p>Нет заказа " + Xml.esc(p[0]) + "</p>"));
            return;
        }
        String action = p.length > 1 ? p[1] : "";
        switch (action) {
            case "confirm":
                if (o.status == 0) srv.api.settle(st, o, true);
                req.redirect(o.status == 1 ? successUrl(st, o) : failUrl(st, o));
                return;
            case "cancel":
                if (o.status == 0) srv.api.settle(st, o, false);
                req.redirect(o.status == 1 ? successUrl(st, o) : failUrl(st, o));
                return;
            case "success":
            case "fail":
                req.send(200, "text/html; charset=utf-8", html(o.status == 1 ? "Оплата прошла успешно" : o.status == 2 ? "Оплата отменена" : "Заказ ожидает оплаты",
                        "<p>Заказ №" + o.id + ": " + Xml.esc(o.description) + "</p><p>Сумма: " + rub(o.sum) + "</p>"));
                return;
            case "":
                String body = "<p>Заказ №" + o.id + "</p><p>" + Xml.esc(o.description) + "</p><p>Сумма: <b id=\"sum\">" + rub(o.sum) + "</b></p>";
                if (o.status == 0)
                    body += "<p><a id=\"pay\" href=\"" + payUrl(st, o) + "/confirm\">Оплатить</a></p>"
                            + "<p><a id=\"cancel\" href=\"" + payUrl(st, o) + "/cancel\">Отмена</a></p>";
                else
                    body += "<p>" + (o.status == 1 ? "Заказ уже оплачен. <a href=\"" + successUrl(st, o) + "\">Далее</a>"
                            : "Заказ отменён. <a href=\"" + failUrl(st, o) + "\">Далее</a>") + "</p>";
                req.send(200, "text/html; charset=utf-8", html("Оплата банковской картой", body));
                return;
            default:
                req.send(404, "text/html; charset=utf-8", html("Не найдено", "<p>Неизвестное действие</p>"));
        }
    }

    static String rub(int kop) { return String.format(Locale.ROOT, "%d.%02d ₽", kop / 100, Math.abs(kop % 100)); }

    // ------------------------------------------------------------------------------ pages

    private void camera(State st, BackendServer.Req req, int n) throws IOException {
        req.send(200, "text/html; charset=utf-8", html("Камера " + n,
                "<img alt=\"Камера " + n + "\" style=\"width:100%\" src=\"" + imageUrl(st, "img/cameras/camera" + n + "_640x360.png") + "\"/>"));
    }

    private void page(State st, BackendServer.Req req, String rest) throws IOException {
        State.Page page = null;
        for (State.Page p : st.pages)
            for (String m : p.match) if (!m.isEmpty() && rest.toLowerCase().contains(m.toLowerCase())) page = page == null ? p : page;
        if (page == null) {
            req.send(404, "text/html; charset=utf-8", html("Страница не найдена", "<p>" + Xml.esc(rest) + "</p>"));
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String para : page.text.split("\n")) if (!para.isBlank()) sb.append("<p>").append(Xml.esc(para.trim())).append("</p>");
        if ("events".equals(page.kind)) {
            LocalDate today = State.today();
            sb.append("<ul class=\"events\">");
            st.siteEvents.stream().filter(e -> !e.date.isBefore(today)).sorted(Comparator.comparing(e -> e.date)).forEach(e ->
                    sb.append("<li><b>").append(e.date.format(DAY)).append("</b> — ").append(Xml.esc(e.title))
                            .append("<br/>").append(Xml.esc(e.text)).append("</li>"));
            sb.append("</ul>");
        } else if ("webcams".equals(page.kind)) {
            for (int i = 1; i <= page.cameras; i++)
                sb.append("<iframe width=\"640\" height=\"360\" title=\"Камера ").append(i).append("\" src=\"")
                        .append(srv.pictureUrl(st.code)).append("camera/").append(i).append("\"></iframe>\n");
        }
        req.send(200, "text/html; charset=utf-8", html(page.title, sb.toString()));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + Xml.esc(title) + "</title></head><body><h1>" + Xml.esc(title) + "</h1>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------------------ pictures

    String imageUrl(State st, String relative) { return srv.pictureUrl(st.code) + relative; }

    static int[] size(String path) {
        Matcher m = SIZE.matcher(path);
        if (!m.find()) return new int[]{400, 300};
        return new int[]{Math.max(1, Math.min(2000, Integer.parseInt(m.group(1)))), Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))))};
    }

    /** A solid-colour PNG; size from a "_WxH" suffix in the name, colour from the path. */
    byte[] png(String key) {
        return pngCache.computeIfAbsent(key, k -> {
            int[] wh = size(k);
            int h = k.hashCode();
            byte r = (byte) (64 + (h & 0x7f)), g = (byte) (64 + ((h >> 8) & 0x7f)), b = (byte) (64 + ((h >> 16) & 0x7f));
            try {
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
                    byte[] row = new byte[1 + wh[0] * 3];
                    for (int x = 0; x < wh[0]; x++) {
                        row[1 + x * 3] = r;
                        row[2 + x * 3] = g;
                        row[3 + x * 3] = b;
                    }
                    for (int y = 0; y < wh[1]; y++) z.write(row);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(out);
                d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
                DataOutputStream hd = new DataOutputStream(ihdr);
                hd.writeInt(wh[0]);
                hd.writeInt(wh[1]);
                hd.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
                chunk(d, "IHDR", ihdr.toByteArray());
                chunk(d, "IDAT", raw.toByteArray());
                chunk(d, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    String md5(byte[] b) {
        try {
            return State.hex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
