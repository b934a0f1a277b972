// Stand-in for the app's backend (stubs/backend): a tiny writer for the XML replies (root <response>).
package backend;

import java.util.ArrayDeque;
import java.util.Deque;

final class Xml {
    private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>");
    private final Deque<String> open = new ArrayDeque<>();

    /** Opens an element; attrs are name/value pairs, pairs with a null value are left out. */
    Xml open(String name, Object... attrs) {
        sb.append('<').append(name);
        attrs(attrs);
        sb.append('>');
        open.push(name);
        return this;
    }

    Xml close() {
        sb.append("</").append(open.pop()).append('>');
        return this;
    }

    /** A text element; nothing at all is written when value is null (every reply field is optional). */
    Xml el(String name, Object value, Object... attrs) {
        if (value == null) return this;
        sb.append('<').append(name);
        attrs(attrs);
        sb.append('>').append(esc(String.valueOf(value))).append("</").append(name).append('>');
        return this;
    }

    /** An element with attributes only. */
    Xml empty(String name, Object... attrs) {
        sb.append('<').append(name);
        attrs(attrs);
        sb.append("/>");
        return this;
    }

    Xml text(Object value) {
        if (value != null) sb.append(esc(String.valueOf(value)));
        return this;
    }

    private void attrs(Object[] attrs) {
        for (int i = 0; i + 1 < attrs.length; i += 2) {
            if (attrs[i + 1] == null) continue;
            sb.append(' ').append(attrs[i]).append("=\"").append(esc(String.valueOf(attrs[i + 1]))).append('"');
        }
    }

    String finish() {
        while (!open.isEmpty()) close();
        return sb.append("</response>").toString();
    }

    static String esc(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                default:
                    if (c < 0x20 && c != '\n' && c != '\r' && c != '\t') continue;
                    out.append(c);
            }
        }
        return out.toString();
    }
}
