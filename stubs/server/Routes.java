// Stand-in for the app's own server (stubs/server): the route table and the handlers, working on the stored data.
package server;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
final class Routes {
    private final Server srv;
    private final Map<String, Object> db;
    private final SecureRandom rnd = new SecureRandom();
    private String base = "";
    private final Map<String, Long> openedAt = new HashMap<>(); // when each access last opened

    private Routes(Server srv) {
        this.srv = srv;
        this.db = srv.db;
        for (String[] tk : new String[][] {{"users", "idControl"}, {"logs", "idLog"}, {"invitations", "idInvitacion"}, {"residents", "idResidente"}, {"notifications", "idNotificacion"}, {"blackLists", "idBlackList"}, {"purchases", "idDevicePurchase"}})
            for (Map<String, Object> r : t(tk[0])) issued.merge(tk[0], n(r.get(tk[1])), Math::max); // the seed's ids count as given
    }

    static void register(Server s) { Routes t = new Routes(s); t.table(); s.reply = t::localize; }

    /** The server answers in the caller's language (the one the app sends, else her account's): a "status" that is a key of its language map goes out as its text. */
    Object localize(Server.Req r, Object out) {
        String id = r.id("hashControl"), movil = r.id("movil");
        Map<String, Object> u = !id.isEmpty() ? find("users", "hashControl", id) : !movil.isEmpty() ? find("users", "movil", movil) : null;
        String lang = !r.s("language").isEmpty() ? r.s("language") : u != null ? s(u.get("language")) : "es"; // the language the app sends (the one chosen on the phone) first
        return texts(out, langMap(lang), lang);
    }

    static Object texts(Object o, Map<String, Object> words, String lang) {
        if (o instanceof List) { List<Object> l = new ArrayList<>(); for (Object x : (List<Object>) o) l.add(texts(x, words, lang)); return l; }
        if (!(o instanceof Map)) return o;
        Map<String, Object> m = new LinkedHashMap<>();
        ((Map<String, Object>) o).forEach((k, v) -> m.put(k, "status".equals(k) && v instanceof String ? !s(((Map<String, Object>) o).get("freeOn")).isEmpty() ? s(word((String) v, words)).replace("SSS", s(((Map<String, Object>) o).get("freeOn"))) : word((String) v, words) // a busy access says until when
                : "fechaInicioMesText".equals(k) && !s(((Map<String, Object>) o).get("fechaInicioMes")).isEmpty() ? new java.text.DateFormatSymbols(new Locale(lang)).getShortMonths()[Integer.parseInt(s(((Map<String, Object>) o).get("fechaInicioMes"))) - 1] // the month's name in it too
                : texts(v, words, lang)));
        return m;
    }

    /** A status key, alone or before its detail ("TAG.READ 2026-12-16 09:41"), as its text. */
    static Object word(String v, Map<String, Object> words) {
        String key = v.split(" ", 2)[0];
        return words.get(key) instanceof String ? words.get(key) + v.substring(key.length()) : v;
    }

    // ---------- helpers ----------
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) { Map<String, Object> m = map("code", 0, "codeLogin", 0, "status", "OK"); m.putAll(map(kv)); return m; }
    static Map<String, Object> fail(String status) { return map("code", 1, "codeLogin", 0, "status", status); }
    /** An open refused: the app reads the reason in result. */
    static Map<String, Object> refused(String st) { return refused(st, ""); }
    static Map<String, Object> refused(String st, String freeOn) { return map("code", 1, "codeLogin", 0, "status", st, "freeOn", freeOn, "result", map("code", -1, "status", st, "freeOn", freeOn)); }
    static Map<String, Object> denied() { return map("code", -2, "codeLogin", -2, "status", "LOGIN.INVALID"); }

    List<Map<String, Object>> t(String table) { return (List<Map<String, Object>>) db.computeIfAbsent(table, k -> new ArrayList<>()); }
    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) { List<Map<String, Object>> l = new ArrayList<>(); for (Map<String, Object> m : t(table)) if (p.test(m)) l.add(m); return l; }
    Map<String, Object> find(String table, String key, Object v) { for (Map<String, Object> m : t(table)) if (eq(m.get(key), v)) return m; return null; }
    static boolean eq(Object a, Object b) { return a != null && b != null && String.valueOf(a).replaceAll("\\.0$", "").equals(String.valueOf(b).replaceAll("\\.0$", "")); }
    static int n(Object v) { return Server.num(v); }
    static String s(Object v) { return v == null ? "" : String.valueOf(v); }
    /** The last id given per table, so a deleted row's id (an invitation's, whose link and passes derive from it) is not given again. */
    private final Map<String, Integer> issued = new HashMap<>();
    int nextId(String table, String key, int base) { int m = Math.max(base, issued.getOrDefault(table, 0)); for (Map<String, Object> r : t(table)) m = Math.max(m, n(r.get(key))); issued.put(table, m + 1); return m + 1; }
    static Map<String, Object> copy(Map<String, Object> m) { return (Map<String, Object>) Json.parse(Json.write(m)); }
    static List<Object> lst(Object v) { return v instanceof List ? (List<Object>) v : new ArrayList<>(); }
    static String now(String fmt) { return new SimpleDateFormat(fmt).format(new Date()); }
    /** The app's "dd-MM-yyyy HH:mm" as stored here ("yyyy-MM-dd HH:mm"). */
    static String iso(String d) { return d.matches("\\d\\d-\\d\\d-\\d{4}.*") ? d.substring(6, 10) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2) + d.substring(10) : d; }
    /** A date stored here ("yyyy-MM-dd") in the app's "dd-MM-yyyy". */
    static String dmy(String d) { return d.matches("\\d{4}-\\d\\d-\\d\\d") ? d.substring(8) + "-" + d.substring(5, 7) + "-" + d.substring(0, 4) : d; }
    /** A "yyyy-MM-dd HH:mm" wall-clock time in minutes (a day with a clock change still has 24 hours). */
    static long minutes(String d) { try { return java.time.LocalDateTime.parse(d.replace(' ', 'T')).toEpochSecond(java.time.ZoneOffset.UTC) / 60; } catch (Exception e) { return 0; } }
    /** A guest's pass code, one per guest of an invitation. */
    static String passCode(Map<String, Object> g) { return md5("g" + g.get("idInvitacionInvitado")).substring(0, 8); }
    static String md5(String s) {
        try { StringBuilder b = new StringBuilder(); for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x)); return b.toString(); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    String name(Map<String, Object> u) { return u == null ? "" : (s(u.get("nombre")) + " " + s(u.get("apellido"))).trim(); }
    Map<String, Object> userById(Object idControl) { return find("users", "idControl", idControl); }
    Map<String, Object> prop(Object id) { return find("properties", "idPropiedad", id); }
    Map<String, Object> unit(Object id) { return find("units", "idUnidad", id); }
    Map<String, Object> access(Object id) { return find("accesses", "idAcceso", id); }

    /** The caller: movil from the body, the query or a header (else the user of the hashControl sent); a simValidation sent must be one of the user's or the last code made. */
    Map<String, Object> user(Server.Req r) {
        base = "http://" + r.headers.getOrDefault("host", "127.0.0.1:" + srv.port());
        String movil = r.movil(), sim = r.sim();
        Map<String, Object> u = movil.isEmpty() ? find("users", "hashControl", r.id("hashControl")) : find("users", "movil", movil);
        if (movil.isEmpty() && u == null) return null;
        if (movil.isEmpty()) movil = s(u.get("movil"));
        String code = Server.codes.get(movil);
        boolean fresh = !sim.isEmpty() && sim.equals(code);
        if (u == null) {
            if (!fresh) return null;
            u = map("idControl", nextId("users", "idControl", 100), "movil", movil, "nombre", "", "apellido", "", "email", "", "language", r.s("language").isEmpty() ? "es" : r.s("language"),
                    "propertiesOrder", new ArrayList<>(), "favorites", new ArrayList<>()); // in the language she picked before signing in
            u.put("hashControl", "hc-" + u.get("idControl"));
            t("users").add(u);
        }
        List<Object> sims = lst(u.get("sims"));
        if (!sims.contains(s(u.get("simValidation")))) sims.add(s(u.get("simValidation")));
        if (fresh && !sims.contains(sim)) sims.add(sim);
        u.put("sims", sims);
        if (!sim.isEmpty() && !sims.contains(sim)) return null;
        return u;
    }

    /** The caller's admin property (switched by idPropiedadChange / idPropiedadAdmin; an admin route's idPropiedad picks it for that request). */
    Map<String, Object> adminOf(Map<String, Object> u, Server.Req r) {
        return adminOf(u, r, "idPropiedadChange", "idPropiedadAdmin", "idPropiedad");
    }

    Map<String, Object> adminOf(Map<String, Object> u, Server.Req r, String... keys) {
        List<Map<String, Object>> mine = where("admins", a -> eq(a.get("idControl"), u.get("idControl")));
        if (mine.isEmpty()) return null;
        for (String k : keys)
            for (Map<String, Object> a : mine) if (eq(a.get("idPropiedad"), r.get(k))) { if (!k.equals("idPropiedad")) u.put("adminPropiedad", a.get("idPropiedad")); return a; }
        for (Map<String, Object> a : mine) if (eq(a.get("idPropiedad"), u.get("adminPropiedad"))) return a;
        return mine.get(0);
    }

    List<Map<String, Object>> residents(Object idControl, Object idPropiedad) {
        return where("residents", x -> eq(x.get("idControl"), idControl) && (idPropiedad == null || eq(x.get("idPropiedad"), idPropiedad)));
    }

    Map<String, Object> grantOwner(Object idAutorizado, Map<String, Object>[] grantOut) {
        for (Map<String, Object> res : t("residents"))
            for (Object g : lst(res.get("grants")))
                if (eq(((Map<String, Object>) g).get("idAutorizado"), idAutorizado)) { grantOut[0] = (Map<String, Object>) g; return res; }
        return null;
    }

    /** A grant's hashAutorizado, as the app sends it back. */
    static String hashOf(Map<String, Object> g) { return "h" + g.get("idAutorizado"); }

    Map<String, Object> byHash(String hash, Map<String, Object>[] grantOut) {
        if (hash.startsWith("r")) return find("residents", "idResidente", hash.substring(1));
        return grantOwner(hash.startsWith("h") ? hash.substring(1) : hash, grantOut);
    }

    /** One access card as the app reads it: the access merged with the caller's grant. */
    Map<String, Object> card(Map<String, Object> a, Map<String, Object> res, Map<String, Object> g, Map<String, Object> p) {
        Map<String, Object> c = copy(a);
        c.remove("device");
        boolean blocked = n(g.get("isBlocked")) == 1 || n(res.get("isBlocked")) == 1 || n(unit(res.get("idUnidad")) == null ? 0 : unit(res.get("idUnidad")).get("isBlockUnit")) == 1;
        c.putAll(map("idAutorizado", g.get("idAutorizado"), "hashAutorizado", hashOf(g), "isBlocked", blocked ? 1 : 0, "phoneShake", g.get("phoneShake"),
                "allowDistanceOpenAutorizado", res.get("allowDistanceOpenAutorizado"), "fechaAutorizacion", res.get("fechaAutorizacion"), "SNPropiedad", p.get("SNPropiedad"),
                "passCode", md5("pc" + g.get("idAutorizado")).substring(0, 8), "openType", "NORMAL", "countAccesos", 1, "isDelete", 0,
                "from", "", "to", "", "lat", p.get("lat"), "lon", p.get("lon")));
        c.putAll(state(a));
        return c;
    }

    /** An access's state as its cards show it: under repair, active or switched off. */
    static Map<String, Object> state(Map<String, Object> a) {
        boolean active = n(a.get("isActive")) == 1, mant = n(a.get("isMantAcceso")) == 1;
        return map("status", mant ? "STATUS.MANT" : active ? "STATUS.ACTIVE" : "STATUS.INACTIVE", "icon", mant ? "\uf0ad" : "\uf023", "color", mant ? -26368 : active ? -16738680 : -4342339);
    }

    List<Map<String, Object>> properties(Map<String, Object> u) {
        List<Object> order = lst(u.get("propertiesOrder"));
        List<Map<String, Object>> props = new ArrayList<>();
        for (Map<String, Object> p : t("properties")) if (!where("residents", x -> eq(x.get("idControl"), u.get("idControl")) && eq(x.get("idPropiedad"), p.get("idPropiedad")) && n(x.get("authorized")) == 1).isEmpty()) props.add(p);
        props.sort(Comparator.comparingInt(p -> { int i = order.indexOf(n(p.get("idPropiedad"))); return i < 0 ? 999 : i; }));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : props) {
            Map<String, Object> res = where("residents", x -> eq(x.get("idControl"), u.get("idControl")) && eq(x.get("idPropiedad"), p.get("idPropiedad")) && n(x.get("authorized")) == 1).get(0);
            Map<String, Object> un = unit(res.get("idUnidad"));
            Map<String, Object> pm = copy(p);
            for (String k : new String[]{"transactions", "deviceShadow", "sectors"}) pm.remove(k);
            pm.putAll(map("idUnidad", res.get("idUnidad"), "unidad", un == null ? "" : un.get("unidad"), "idControlUnidad", un == null ? 0 : un.get("idControlUnidad"),
                    "reqInfoUnidad", un == null ? 0 : un.get("reqInfoUnidad"), "reqInfo", res.get("reqInfo"), "isOwner", res.get("isOwner")));
            if (un != null && eq(un.get("idControlUnidad"), u.get("idControl")) && !"HOME".equals(p.get("deviceVersion"))) { Map<String, Object> dv = deviceView(p, u); pm.put("usuarios", dv.get("usuarios")); pm.put("logs", dv.get("logs")); }
            pm.put("blackLists", where("blackLists", b -> eq(b.get("idPropiedad"), p.get("idPropiedad"))));
            List<Object> sectors = new ArrayList<>();
            for (Object so : lst(p.get("sectors"))) {
                Map<String, Object> sec = copy((Map<String, Object>) so);
                List<Map<String, Object>> grants = new ArrayList<>();
                for (Object go : lst(res.get("grants"))) {
                    Map<String, Object> g = (Map<String, Object>) go, a = access(g.get("idAcceso"));
                    if (a != null && eq(a.get("idSector"), sec.get("idSector"))) grants.add(g);
                }
                grants.sort(Comparator.comparingInt(g -> n(g.get("order"))));
                List<Object> cards = new ArrayList<>();
                for (Map<String, Object> g : grants) { Map<String, Object> c = card(access(g.get("idAcceso")), res, g, p); c.put("sector", sec.get("sector")); cards.add(c); }
                sec.put("access", cards);
                sectors.add(sec);
            }
            pm.put("sectors", sectors);
            out.add(pm);
        }
        return out;
    }

    String photo(Map<String, Object> x) {
        boolean has = ((Map<String, Object>) db.getOrDefault("images", new HashMap<>())).containsKey(s(x.get("hashNotificacion")));
        return has ? base + "/files/notifications/" + x.get("hashNotificacion") + ".jpg" : "";
    }

    Map<String, Object> notifView(Map<String, Object> x) {
        Map<String, Object> v = copy(x);
        Map<String, Object> p = prop(x.get("idPropiedad")), un = unit(x.get("idUnidad")), to = userById(x.get("idControl"));
        v.putAll(map("SNPropiedad", p == null ? "" : p.get("SNPropiedad"), "unidad", un == null ? "" : un.get("unidad"), "movil", to == null ? "" : to.get("movil"),
                "fechaShort", dmy(s(x.get("fecha"))).replaceAll("-\\d{4}$", ""), "photoUrl", photo(x), "url", photo(x),
                "logoUrl", "", "color", n(x.get("autorizado")) == 1 ? -16738680 : n(x.get("autorizado")) == -1 ? -4056997 : -26368, "nombre", x.containsKey("nombre") ? x.get("nombre") : x.get("displayName"),
                "displayName", to == null ? "" : (s(to.get("nombre")) + " " + s(to.get("apellido"))).trim())); // the page names and calls the resident it is for
        StringJoiner opened = new StringJoiner(",");
        for (Object id : lst(x.get("idAccesosOpen"))) opened.add(String.format("%08d", n(id)));
        v.put("idAccesosOpen", opened.toString());
        if ("TAG.NOTREAD".equals(x.get("status")) && !s(x.get("fechaLectura")).isEmpty()) v.put("status", "TAG.READ " + x.get("fechaLectura")); // read on that date
        // the words the concierge's search looks in, upper case as it types them
        v.put("keyw", String.join(" ", s(x.get("displayName")), s(v.get("unidad")), s(x.get("PPU")), s(x.get("empresa")), s(x.get("RUT"))).toUpperCase());
        return v;
    }

    Map<String, Object> invitationView(Map<String, Object> inv, Map<String, Object> me) {
        Map<String, Object> v = copy(inv);
        boolean sent = eq(inv.get("idControl"), me.get("idControl"));
        Map<String, Object> p = prop(inv.get("idPropiedad")), un = unit(inv.get("idUnidad")), host = userById(inv.get("idControl"));
        String st = s(inv.get("startDate")), en = s(inv.get("endDate")), sd = st.length() >= 10 ? st.substring(0, 10) : st, ed = en.length() >= 10 ? en.substring(0, 10) : en;
        String today = now("yyyy-MM-dd HH:mm");
        v.putAll(map("direction", sent ? "SENT" : "RECV", "INOUT", sent ? "OUT" : "IN", "SNPropiedad", p == null ? "" : p.get("SNPropiedad"), "propiedad", p == null ? "" : p.get("SNPropiedad"),
                "unidad", un == null ? "" : un.get("unidad"), "displayName", name(host), "host", name(host), "fechaInicio", sd, "fechaTermino", ed,
                "fechaInicioShort", sd, "fechaTerminoShort", ed,
                "fechaInicioDia", st.length() >= 10 ? st.substring(8, 10) : "", "fechaInicioMes", st.length() >= 7 ? st.substring(5, 7) : "", "fechaInicioMesText", "", // the month's name, given on the way out in the answer's language (texts)
                "horaInicio", st.length() > 11 ? st.substring(11) : "00:00", "horaTermino", en.length() > 11 ? en.substring(11) : "23:59",
                "hasStarted", st.compareTo(today) <= 0 ? 1 : 0, "hasEnded", en.compareTo(today) < 0 ? 1 : 0,
                "status", n(inv.get("isAutorizada")) == 1 ? "STATUS.AUTH" : "TAG.PENDING-AUTH", "color", n(inv.get("isAutorizada")) == 1 ? -16738680 : -26368, "txtColor", -1, "icon", "\uf0c0",
                "url", "https://invitations.example/i/" + md5("inv" + inv.get("idInvitacion")).substring(0, 10), "logsInvitation", lst(inv.get("logs"))));
        List<Object> guests = new ArrayList<>(), users = new ArrayList<>();
        boolean invited = !sent && lst(inv.get("guests")).stream().anyMatch(go -> eq(((Map<String, Object>) go).get("movil"), me.get("movil")));
        for (Object go : lst(inv.get("guests"))) {
            Map<String, Object> g = copy((Map<String, Object>) go);
            if (invited && !eq(g.get("movil"), me.get("movil"))) continue; // a guest gets her own entry only
            List<Object> acc = new ArrayList<>();
            for (Object id : lst(inv.get("access"))) {
                Map<String, Object> a = access(id);
                if (a == null) continue;
                Map<String, Object> c = copy(a);
                c.remove("device");
                c.putAll(state(a)); // the access's own state, as a resident's card of it gives it
                c.putAll(map("guestType", a.get("accessType"), "accessModes", "APP,SHOW.QR", "countAccesos", lst(inv.get("access")).size(), "fechaArribo", s(g.get("fechaArribo" + n(id))), "horaArribo", s(g.get("horaArribo" + n(id))), "lat", p.get("lat"), "lon", p.get("lon"), "SNPropiedad", p.get("SNPropiedad"),
                        "idInvitacionInvitadoAcceso", n(g.get("idInvitacionInvitado")) * 10000 + n(id), "passCode", passCode(g)));
                acc.add(c);
            }
            g.putAll(map("invitado", g.get("name"), "invitadoMovil", g.get("movil"), "access", acc, "idInvitacion", inv.get("idInvitacion")));
            if (eq(g.get("movil"), me.get("movil"))) v.put("passCode", passCode(g));
            guests.add(g);
            users.add(map("name", g.get("name"), "movil", g.get("movil")));
        }
        v.put("guests", guests);
        v.put("users", users);
        v.put("usuarios", users);
        return v;
    }

    /** The whole config map of /users/user/login. */
    Map<String, Object> login(Map<String, Object> u, Server.Req r) {
        List<Map<String, Object>> props = properties(u);
        List<Object> notes = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> x : t("notifications")) if (eq(x.get("idControl"), u.get("idControl"))) { notes.add(0, notifView(x)); if (s(x.get("fechaLectura")).isEmpty()) unread++; }
        List<Object> invs = new ArrayList<>();
        int rx = 0;
        for (Map<String, Object> inv : t("invitations")) {
            boolean guest = false;
            for (Object g : lst(inv.get("guests"))) guest |= eq(((Map<String, Object>) g).get("movil"), u.get("movil"));
            if (guest || eq(inv.get("idControl"), u.get("idControl"))) { invs.add(invitationView(inv, u)); if (guest && !ended(inv)) rx++; } // an ended one needs nothing of her
        }
        String lang = s(u.get("language"));
        Map<String, Object> langMap = (Map<String, Object>) ((Map<String, Object>) db.get("lang")).getOrDefault(lang, new HashMap<>());
        Map<String, Object> m = ok("idControl", u.get("idControl"), "hashControl", u.get("hashControl"), "movil", u.get("movil"), "nombre", u.get("nombre"), "apellido", u.get("apellido"),
                "email", u.get("email"), "language", lang, "properties", props, "notifications", notes,
                "invitations", map("favorites", lst(u.get("favorites")), "list", invs), "counters", map("notificationsNR", unread, "notifications", notes.size(), "invitationsRX", rx),
                "MD5Properties", md5(Json.write(props)), "MD5Accesos", md5(Json.write(props) + "a"), "versionLanguage", langMap.getOrDefault("versionLanguage", 1),
                "user", map("nombre", u.get("nombre"), "apellido", u.get("apellido"), "email", u.get("email"), "movil", u.get("movil"), "idControl", u.get("idControl")));
        Map<String, Object> adm = adminOf(u, r, "idPropiedadChange", "idPropiedadAdmin"); // a resident's own request names his property, not the hub's
        if (adm != null) m.put("admin", admin(u, adm, r));
        return m;
    }

    /** The property's residents waiting for the administrator's approval. */
    List<Object> pendingUsers(Object pid) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> res : where("residents", x -> eq(x.get("idPropiedad"), pid) && n(x.get("authorized")) == 0)) l.add(userView(res));
        return l;
    }

    Map<String, Object> admin(Map<String, Object> u, Map<String, Object> adm, Server.Req r) {
        Object pid = adm.get("idPropiedad");
        Map<String, Object> p = prop(pid);
        List<Object> props = new ArrayList<>();
        int pendAll = 0;
        for (Map<String, Object> a : where("admins", a -> eq(a.get("idControl"), u.get("idControl")))) {
            Map<String, Object> ap = prop(a.get("idPropiedad"));
            props.add(map("idPropiedad", a.get("idPropiedad"), "SNPropiedad", ap == null ? "" : ap.get("SNPropiedad"), "functions", a.get("functions"),
                    "pendingAuth", pendingResidents(a.get("idPropiedad"))));
            pendAll += pendingResidents(a.get("idPropiedad"));
        }
        List<Object> waiting = pendingUsers(pid);
        int pend = waiting.size();
        int pendG = where("invitations", x -> eq(x.get("idPropiedad"), pid) && n(x.get("isAutorizada")) == 0 && !ended(x)).size();
        int guests = where("invitations", x -> eq(x.get("idPropiedad"), pid)).size();
        int notes = where("notifications", x -> eq(x.get("idPropiedad"), pid) && n(x.get("reqAuth")) == 1 && n(x.get("autorizado")) == 0).size();
        Map<String, Object> pm = copy(p);
        pm.remove("transactions");
        Map<String, Object> data = map("adminFunctions", Arrays.asList(s(adm.get("functions")).split(",")), "idPropiedad", pid, "SNPropiedad", p.get("SNPropiedad"), "units", unitCounts(pid), "authorizations", waiting,
                "accesses", accessesOf(pid), "property", pm, "properties", props,
                "counters", map("pendingAuth", pend, "pendingAuthGlobal", pendAll, "pendingGuests", pendG, "guests", guests, "notifications", notes));
        data.put("notifications", conciergeNotes(pid)); // the concierge list, which its page reads from the admin data
        if (p.containsKey("services")) data.put("services", p.get("services")); // the couriers a concierge picks a delivery's or mail's business from
        return data;
    }

    List<Object> accessesOf(Object pid) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> a : where("accesses", a -> eq(a.get("idPropiedad"), pid))) {
            Map<String, Object> v = copy(a), d = (Map<String, Object>) a.getOrDefault("device", new HashMap<>());
            Map<String, Object> sh = copy(d);
            sh.put("device", a.get("deviceMAC"));
            v.put("deviceShadow", sh);
            Map<String, Object> sec = null;
            for (Object so : lst(prop(pid).get("sectors"))) if (eq(((Map<String, Object>) so).get("idSector"), a.get("idSector"))) sec = (Map<String, Object>) so;
            v.put("sector", sec == null ? "*" : sec.get("sector"));
            v.put("canHandleVisits", prop(pid).get("canHandleVisits"));
            l.add(v);
        }
        return l;
    }

    Map<String, Object> userView(Map<String, Object> res) {
        Map<String, Object> u = userById(res.get("idControl")), un = unit(res.get("idUnidad")), p = prop(res.get("idPropiedad"));
        List<Object> acc = new ArrayList<>();
        for (Object go : lst(res.get("grants"))) {
            Map<String, Object> g = (Map<String, Object>) go, a = access(g.get("idAcceso"));
            if (a != null) acc.add(map("idAcceso", a.get("idAcceso"), "acceso", a.get("acceso"), "idAutorizado", g.get("idAutorizado"), "hashAutorizado", hashOf(g),
                    "relay", a.get("relay"), "isActiveAcceso", a.get("isActive"), "isBlocked", g.get("isBlocked")));
        }
        Map<String, Object> v = copy(res);
        v.remove("grants");
        v.putAll(map("idAutorizado", res.get("idResidente"), "hashAutorizado", "r" + res.get("idResidente"), "idControl", res.get("idControl"), "nombre", u == null ? "" : u.get("nombre"),
                "apellido", u == null ? "" : u.get("apellido"), "displayName", name(u), "movil", u == null ? "" : u.get("movil"), "email", u == null ? "" : u.get("email"),
                "unidad", un == null ? "" : un.get("unidad"), "reqInfoTitle", p == null ? "" : p.get("reqInfoTitle"), "accesses", acc, "accesos", acc, "schedule", res.get("schedules"), "idControlDevice", p == null ? 0 : p.get("idControlDevice")));
        v.put("tags", name(u) + " " + v.get("movil") + " " + v.get("unidad")); // what a search of the residents matches
        return v;
    }

    List<Object> unitsOf(Object pid, boolean withUsers) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> un : where("units", x -> eq(x.get("idPropiedad"), pid))) {
            Map<String, Object> v = copy(un);
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> res : where("residents", x -> eq(x.get("idUnidad"), un.get("idUnidad")) && n(x.get("authorized")) == 1)) users.add(userView(res));
            if (withUsers) v.put("users", users);
            List<String> names = new ArrayList<>();
            for (Object o : users) names.add(s(((Map<String, Object>) o).get("displayName")));
            v.put("tags", String.join(", ", names));
            v.put("reqInfoTitle", prop(pid).get("reqInfoTitle"));
            l.add(v);
        }
        return l;
    }

    /** The property's notifications as the concierge lists them, newest first. */
    List<Object> conciergeNotes(Object pid) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> x : where("notifications", x -> eq(x.get("idPropiedad"), pid))) l.add(0, notifView(x));
        return l;
    }

    /** The property's invitations as the guest pages list them, each with its first guest. */
    List<Object> guests(Map<String, Object> u, Map<String, Object> adm) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> inv : where("invitations", x -> eq(x.get("idPropiedad"), adm.get("idPropiedad")))) {
            // the admin sees every guest, not only her own entry of an invitation she is a guest of
            Map<String, Object> v = invitationView(inv, map("idControl", u.get("idControl"))), first = lst(inv.get("guests")).isEmpty() ? map() : (Map<String, Object>) lst(inv.get("guests")).get(0);
            v.put("invitado", first.get("name"));
            v.put("invitadoMovil", first.get("movil"));
            l.add(v);
        }
        return l;
    }

    int pendingResidents(Object pid) { return pendingUsers(pid).size(); }

    /** The admin's units, each with the count of its residents (the unit picker reads users as a number; E31 gives the list) and, as usuarios, the residents (the users list page). */
    List<Object> unitCounts(Object pid) {
        List<Object> l = unitsOf(pid, true);
        for (Object o : l) { Map<String, Object> un = (Map<String, Object>) o; un.put("usuarios", un.get("users")); un.put("users", lst(un.get("users")).size()); }
        return l;
    }

    void log(Object pid, Object idAcceso, Map<String, Object> u, String text) {
        t("logs").add(map("idLog", nextId("logs", "idLog", 0), "idPropiedad", pid, "idAcceso", idAcceso, "idControl", u == null ? 0 : u.get("idControl"),
                "fecha", now("yyyy-MM-dd"), "hora", now("HH:mm:ss"), "log", text));
    }

    Map<String, Object> logView(Map<String, Object> l) {
        return map("idLog", l.get("idLog"), "fecha", l.get("fecha"), "hora", l.get("hora"), "time", l.get("hora"), "datetime", l.get("fecha") + " " + l.get("hora"),
                "log", l.get("log"), "user", name(userById(l.get("idControl"))));
    }

    /** Gate open: the caller's grant for this access, then the access, unit and schedule rules. */
    Map<String, Object> open(Map<String, Object> u, Object idAcceso, String how) {
        Map<String, Object> a = access(idAcceso);
        if (a == null) return refused("STATUS.DESTERR");
        Map<String, Object> res = null, g = null;
        for (Map<String, Object> x : residents(u.get("idControl"), a.get("idPropiedad")))
            for (Object go : lst(x.get("grants"))) if (eq(((Map<String, Object>) go).get("idAcceso"), idAcceso) && n(x.get("authorized")) == 1) { res = x; g = (Map<String, Object>) go; }
        if (g == null) return refused("STATUS.NOACCESS.TITLE");
        return openChecks(a, res, g, u, how);
    }

    Map<String, Object> openChecks(Map<String, Object> a, Map<String, Object> res, Map<String, Object> g, Map<String, Object> u, String how) {
        String st = null;
        Map<String, Object> un = res == null ? null : unit(res.get("idUnidad"));
        if (n(a.get("isMantAcceso")) == 1) st = "STATUS.MANT";
        else if (n(a.get("isActive")) != 1) st = "STATUS.INACTIVE";
        else if (prop(a.get("idPropiedad")) != null && !s(prop(a.get("idPropiedad")).get("licenceExpires")).isEmpty() && s(prop(a.get("idPropiedad")).get("licenceExpires")).compareTo(now("yyyy-MM-dd")) < 0) st = "DEVICECONFIG.EXPIRES2"; // a device whose licence ran out opens nothing
        else if (g != null && (n(g.get("isBlocked")) == 1 || n(res.get("isBlocked")) == 1)) st = "STATUSACC.INACTIVE";
        else if (un != null && n(un.get("isBlockUnit")) == 1) st = "STATUSACC.INACTIVE";
        else if (res != null && !s(res.get("dateEndAutorizado")).isEmpty() && iso(s(res.get("dateEndAutorizado"))).compareTo(now("yyyy-MM-dd")) < 0) st = "DEVICECONFIG.EXPIRES2";
        else if (res != null && !s(res.get("dateStartAutorizado")).isEmpty() && iso(s(res.get("dateStartAutorizado"))).compareTo(now("yyyy-MM-dd")) > 0) st = "ACCESS.NOT-STARTED";
        else if (res != null && !lst(res.get("schedules")).isEmpty()) {
            // weekDay 1 is Monday and 7 Sunday, as the schedule forms draw them (their row 0 is the holidays')
            int wd = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1, h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            boolean in = false;
            for (Object so : lst(res.get("schedules"))) {
                Map<String, Object> sc = (Map<String, Object>) so;
                if (n(sc.get("weekDay")) == wd && n(s(sc.get("startTime")).split(":")[0]) <= h && h < n(s(sc.get("endTime")).split(":")[0])) in = true;
            }
            if (!in) st = "DEVICECONFIG.SCHEDULE2";
        }
        long free = openedAt.getOrDefault(s(a.get("idAcceso")), 0L) + 1000L * n(a.get("openCloseThread"));
        if (st == null && free > System.currentTimeMillis()) return refused("STATUS.ACCESSBUSY", new SimpleDateFormat("HH:mm:ss").format(new Date(free))); // the owner's lockout time between two opens
        if (st != null) return refused(st);
        openedAt.put(s(a.get("idAcceso")), System.currentTimeMillis());
        log(a.get("idPropiedad"), a.get("idAcceso"), u, "Apertura " + how + " " + a.get("acceso"));
        return ok("result", map("code", 1, "status", "STATUS.OPEN-OK", "freeOn", ""));
    }

    Map<String, Object> rate(Map<String, Object> p, String type, int users) {
        Map<String, Object> rates = (Map<String, Object>) db.get("rates");
        List<Object> items = new ArrayList<>();
        int total = 0;
        if (type.equals("LICENCE")) { total += n(rates.get("LICENCE")); items.add(map("product", "Licencia anual", "amountStr", money(n(rates.get("LICENCE"))), "type", "LICENCE.ADD")); }
        if (users > 0) { int a = users * n(rates.get("USER")); total += a; items.add(map("product", users + (users == 1 ? " usuario adicional" : " usuarios adicionales"), "amountStr", money(a), "type", "USER.ADD", "users", users)); }
        return map("items", items, "rate", total, "rateStr", money(total), "type", type, "users", users, "idPropiedad", p.get("idPropiedad"));
    }

    static String money(int v) { return "$" + String.format(Locale.ROOT, "%,d", v).replace(',', '.'); }

    Map<String, Object> deviceView(Map<String, Object> p, Map<String, Object> u) {
        Map<String, Object> v = copy(p);
        List<Object> usuarios = new ArrayList<>();
        List<Map<String, Object>> rs = where("residents", x -> eq(x.get("idPropiedad"), p.get("idPropiedad")) && n(x.get("authorized")) == 1);
        if (!"HOME".equals(p.get("deviceVersion"))) {
            List<Map<String, Object>> mine = residents(u.get("idControl"), p.get("idPropiedad"));
            Object idU = mine.isEmpty() ? -1 : mine.get(0).get("idUnidad");
            rs.removeIf(x -> !eq(x.get("idUnidad"), idU));
            Map<String, Object> un = unit(idU);
            v.putAll(map("idUnidad", idU, "unidad", un == null ? "" : un.get("unidad"), "idControlUnidad", un == null ? 0 : un.get("idControlUnidad")));
        }
        for (Map<String, Object> res : rs) usuarios.add(userView(res));
        List<Object> accesos = new ArrayList<>();
        for (Map<String, Object> a : where("accesses", a -> eq(a.get("idPropiedad"), p.get("idPropiedad")))) { Map<String, Object> c = copy(a); c.put("isActiveAcceso", a.get("isActive")); accesos.add(c); }
        Map<String, Integer> days = new TreeMap<>(Collections.reverseOrder());
        // a unit's page counts its own residents' opens
        for (Map<String, Object> l : where("logs", l -> eq(l.get("idPropiedad"), p.get("idPropiedad")) && ("HOME".equals(p.get("deviceVersion")) || rs.stream().anyMatch(x -> eq(x.get("idControl"), l.get("idControl"))))))
            days.merge(s(l.get("fecha")), 1, Integer::sum);
        List<Object> logs = new ArrayList<>();
        days.forEach((d, c) -> logs.add(map("fecha", d, "records", c)));
        String exp = s(p.get("licenceExpires"));
        long left = 0;
        try { left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(exp)); } catch (Exception ignored) { }
        v.putAll(map("usuarios", usuarios, "accesos", accesos, "logs", logs, "daysToExpire", left, "licenceExpired", left < 0 ? 1 : 0, "transactions", lst(p.get("transactions")),
                "licenceExpires", dmy(exp), "nextRenew", dmy(s(p.get("nextRenew"))), // in the app's date format, which its licence page parses
                "users", usuarios.size(), "TBKToken", "", "idDevicePurchase", 0));
        return v;
    }

    // ---------- the routes ----------
    private void table() {
        srv.route("/public/user/lang", r -> langMap(r.s("language")));
        srv.route("/public/user/lang/set", r -> { Map<String, Object> u = user(r); if (u != null) u.put("language", r.s("language")); return langMap(r.s("language")); });
        srv.route("/public/user/validate", r -> {
            String movil = r.movil();
            if (movil.isEmpty()) return fail("DEVICECONFIG.INVALIDMOBILE");
            String code = String.valueOf(100000 + rnd.nextInt(900000));
            Server.codes.put(movil, code);
            System.out.println("[server] code for " + movil + ": " + code);
            return code;
        });
        srv.route("/users/user/login", r -> { Map<String, Object> u = user(r); return u == null ? denied() : login(u, r); });
        srv.route("/users/user/update", r -> withUser(r, u -> {
            for (String k : new String[]{"nombre", "apellido", "email"}) if (r.get(k) != null) u.put(k, r.s(k).trim());
            return login(u, r);
        }));
        srv.route("/users/user/reqinfo", r -> withUser(r, u -> {
            for (Object o : r.all("infos")) {
                Map<String, Object> x = (Map<String, Object>) o;
                if (s(x.get("reqInfo")).trim().isEmpty()) return fail("VALIDATE.REQINFO");
                for (Map<String, Object> res : residents(u.get("idControl"), x.get("idPropiedad"))) res.put("reqInfo", s(x.get("reqInfo")).trim());
            }
            return login(u, r);
        }));
        srv.route("/users/user/notifications/authorization", r -> withUser(r, u -> {
            Map<String, Object> x = mine(u, r);
            if (x == null) return fail("STATUS.DESTERR");
            x.put("autorizado", r.i("authorization"));
            x.put("obsReceptor", r.s("obsReceptor"));
            x.put("status", r.i("authorization") == 1 ? "STATUS.AUTH" : "TAG.REJECTED");
            return ok();
        }));
        srv.route("/users/user/notifications/error", r -> withUser(r, u -> { Map<String, Object> x = mine(u, r); if (x == null) return fail("STATUS.DESTERR"); x.put("error", 1); x.put("autorizado", -2); x.put("status", "NOTIFICATIONS.ERR-SEND"); return login(u, r); })); // the user's data, which the inbox is drawn from
        srv.route("/users/user/notifications/read", r -> withUser(r, u -> {
            Map<String, Object> x = mine(u, r);
            if (x == null) return fail("STATUS.DESTERR");
            if (s(x.get("fechaLectura")).isEmpty()) x.put("fechaLectura", r.s("fechaLectura").isEmpty() ? now("yyyy-MM-dd HH:mm:ss") : r.s("fechaLectura"));
            return login(u, r); // the user's data, whose counters the main page's badge reads
        }));
        srv.route("/users/user/accessesorder", r -> withUser(r, u -> {
            if (r.get("idAutorizados") != null) {
                List<Object> ids = r.all("idAutorizados");
                for (int i = 0; i < ids.size(); i++) { Map<String, Object>[] g = new Map[1]; if (grantOwner(ids.get(i), g) != null) g[0].put("order", i + 1); }
            } else {
                Map<String, Object> a = access(r.get("idAcceso"));
                if (a == null) return fail("STATUS.DESTERR");
                for (Map<String, Object> res : residents(u.get("idControl"), a.get("idPropiedad"))) {
                    List<Map<String, Object>> gs = new ArrayList<>();
                    for (Object go : lst(res.get("grants"))) { Map<String, Object> g = (Map<String, Object>) go, ga = access(g.get("idAcceso")); if (ga != null && eq(ga.get("idSector"), a.get("idSector"))) gs.add(g); }
                    gs.sort(Comparator.comparingInt(g -> n(g.get("order"))));
                    for (int i = 0; i < gs.size(); i++) if (eq(gs.get(i).get("idAcceso"), a.get("idAcceso"))) {
                        int j = i - r.i("order");
                        if (j >= 0 && j < gs.size()) { gs.add(j, gs.remove(i)); }
                        break;
                    }
                    for (int i = 0; i < gs.size(); i++) gs.get(i).put("order", i + 1);
                }
            }
            return login(u, r);
        }));
        srv.route("/users/user/propertiesorder", r -> withUser(r, u -> { List<Object> ids = new ArrayList<>(); for (Object o : r.all("idProperties")) ids.add(n(o)); u.put("propertiesOrder", ids); return login(u, r); })); // the user's data in its new order, as accessesorder answers
        srv.route("/users/user/shake", r -> withUser(r, u -> {
            Map<String, Object>[] g = new Map[1];
            if (grantOwner(r.get("idAutorizado"), g) == null) return fail("STATUS.DESTERR");
            boolean on = n(g[0].get("phoneShake")) != 1;
            if (on) for (Map<String, Object> res : residents(u.get("idControl"), null)) for (Object go : lst(res.get("grants"))) ((Map<String, Object>) go).put("phoneShake", 0); // one gate per user opens with a shake: the menu offers no way to turn one off, a new choice moves it
            g[0].put("phoneShake", on ? 1 : 0);
            Map<String, Object> a = access(g[0].get("idAcceso"));
            Map<String, Object> out = login(u, r); // the user's data, which the cards are built again from
            out.put("objShake", map("enabled", g[0].get("phoneShake"), "acceso", a == null ? r.s("acceso") : a.get("acceso"), "idAutorizado", g[0].get("idAutorizado")));
            return out;
        }));
        srv.route("/users/invitations/favorites", r -> withUser(r, u -> {
            String movil = r.s("favorite"), nm = r.s("contact");
            List<Object> fav = lst(u.get("favorites"));
            fav.removeIf(x -> eq(((Map<String, Object>) x).get("movil"), movil));
            if (r.i("add") == 1 || "true".equals(r.s("add"))) fav.add(map("movil", movil, "contacto", nm.isEmpty() ? movil : nm));
            u.put("favorites", fav);
            return ok("invitations", map("favorites", fav));
        }));
        srv.route("/users/invitations/add", r -> withUser(r, u -> {
            List<Map<String, Object>> rs = where("residents", x -> eq(x.get("idControl"), u.get("idControl")) && eq(x.get("idUnidad"), r.get("idUnidad")) && n(x.get("authorized")) == 1);
            if (rs.isEmpty()) return fail("INVITATIONS.NO-PROPS1");
            Map<String, Object> p = prop(rs.get(0).get("idPropiedad"));
            List<Object> guests = r.all("guests"), acc = new ArrayList<>();
            for (Object a : r.all("access")) acc.add(n(((Map<String, Object>) a).get("idAcceso")));
            if (guests.isEmpty()) return fail("INVITATIONSADD.ERR-CONTACT");
            if (acc.isEmpty()) return fail("INVITATIONSADD.ERR-ACCESS");
            if (n(p.get("invitationsMaxGuestCount")) > 0 && guests.size() > n(p.get("invitationsMaxGuestCount"))) return fail("INVITATIONSADD.ERR-RANGE");
            String st = iso(r.s("startDate")), en = iso(r.s("endDate"));
            if (n(p.get("invitationsMaxTime")) > 0 && minutes(en) - minutes(st) > 60L * n(p.get("invitationsMaxTime"))) return fail(s(langMap(!r.s("language").isEmpty() ? r.s("language") : s(u.get("language"))).get("INVITATIONS.MAX-TIME")).replace("XXX", String.valueOf(n(p.get("invitationsMaxTime"))))); // its text, with the property's hours
            int id = nextId("invitations", "idInvitacion", 8000), gid = id * 10;
            List<Object> gl = new ArrayList<>();
            for (Object go : guests) { Map<String, Object> g = (Map<String, Object>) go; gl.add(map("idInvitacionInvitado", ++gid, "movil", g.get("movil"), "name", g.get("name"), "fechaArribo", "", "horaArribo", "")); }
            boolean auth = n(p.get("canHandleGuests")) == 0 || n(rs.get(0).get("isOwner")) == 1;
            Map<String, Object> inv = map("idInvitacion", id, "idPropiedad", p.get("idPropiedad"), "idUnidad", r.i("idUnidad"), "idControl", u.get("idControl"), "invitacion", r.s("invitacion"),
                    "allDay", r.i("allDay"), "startDate", st, "endDate", en, "isAutorizada", auth ? 1 : 0, "access", acc, "guests", gl, "logs", new ArrayList<>());
            t("invitations").add(inv);
            Map<String, Object> v = invitationView(inv, u);
            return ok("invitation", v);
        }));
        srv.route("/users/invitations/delete/invitation", r -> withUser(r, u -> {
            Object id = r.get("invitation") instanceof Map ? ((Map<String, Object>) r.get("invitation")).get("idInvitacion") : r.get("invitation");
            return t("invitations").removeIf(x -> eq(x.get("idInvitacion"), id) && eq(x.get("idControl"), u.get("idControl"))) ? ok() : fail("STATUS.DESTERR");
        }));
        srv.route("/users/invitations/delete/user", r -> withUser(r, u -> {
            Map<String, Object> inv = find("invitations", "idInvitacion", r.get("idInvitacion"));
            if (inv == null || !eq(inv.get("idControl"), u.get("idControl"))) return fail("STATUS.DESTERR");
            lst(inv.get("guests")).removeIf(g -> eq(((Map<String, Object>) g).get("idInvitacionInvitado"), r.get("idInvitacionInvitado")));
            return ok();
        }));
        srv.route("/users/invitations/open", r -> withUser(r, u -> {
            boolean qr = "READ.QR".equals(r.s("type"));
            for (Map<String, Object> inv : t("invitations"))
                for (Object go : lst(inv.get("guests"))) {
                    Map<String, Object> g = (Map<String, Object>) go;
                    if (!eq(g.get("movil"), u.get("movil"))) continue;
                    for (Object id : lst(inv.get("access"))) {
                        String key = String.valueOf(n(g.get("idInvitacionInvitado")) * 10000 + n(id));
                        Map<String, Object> a = access(id); // her phone read the gate's own QR (the card's scanner): its reader's code, with her pass code
                        boolean gate = qr && a != null && eq(id, r.get("idAcceso")) && gateCode(a, r.s("QR")) && passCode(g).equals(r.s("passCode"));
                        if (qr ? !key.equals(r.s("QR")) && !gate : !eq(id, r.get("idAcceso"))) continue;
                        if (!qr && !passCode(g).equals(r.s("passCode"))) continue;
                        String why = closed(inv);
                        if (why != null) return refused(why);
                        Map<String, Object> out = openChecks(access(id), map("idUnidad", inv.get("idUnidad")), null, u, "GUEST");
                        if (n(out.get("code")) == 0) {
                            arrived(g, id);
                            lst(inv.get("logs")).add(map("type", "GUEST", "log", "Apertura " + access(id).get("acceso"), "user", name(u), "datetime", now("yyyy-MM-dd HH:mm")));
                        }
                        return out;
                    }
                }
            return refused("INVITATIONS.NOT-AUTH");
        }));
        srv.route("/access/users/open", r -> withUser(r, u -> open(u, r.get("idAcceso"), r.s("accessMode"))));
        srv.route("/access/users/openqr", r -> withUser(r, u -> {
            Map<String, Object> a = access(r.get("idAcceso"));
            String qr = r.s("QR");
            if (a == null || !(gateCode(a, qr) || qr.equals(s(a.get("idAcceso"))))) return refused("INVITATIONS.READQRCODE");
            return open(u, a.get("idAcceso"), "QR");
        }));
        srv.route("/admin/notifications/open", r -> withAdmin(r, (u, adm) -> {
            Map<String, Object> x = find("notifications", "idNotificacion", r.get("idNotificacion"));
            Map<String, Object> a = access(r.get("idAcceso"));
            if (x == null || a == null || !eq(a.get("idPropiedad"), adm.get("idPropiedad"))) return refused("STATUS.DESTERR");
            if (n(x.get("reqAuth")) == 1 && n(x.get("autorizado")) != 1) return refused("NOTIFICATIONS.REQAUTH");
            Map<String, Object> out = openChecks(a, null, null, u, "VISITA");
            if (n(out.get("code")) == 0) lst(x.get("idAccesosOpen")).add(a.get("idAcceso"));
            return out;
        }));
        srv.route("/admin/accesses/open", r -> withAdmin(r, (u, adm) -> {
            Map<String, Object> a = access(r.get("idAcceso"));
            if (a == null || !eq(a.get("idPropiedad"), adm.get("idPropiedad"))) return refused("STATUS.DESTERR");
            return openChecks(a, null, null, u, "MANUAL");
        }));
        srv.route("/admin/guests/validateqr", r -> withAdmin(target(r), (u, adm) -> guestQr(r.s("idInvitacionInvitadoAcceso").isEmpty() ? r.s("QR") : r.s("idInvitacionInvitadoAcceso"),
                r.s("phone").isEmpty() ? r.s("movil") : r.s("phone"), r.s("passCode"), adm, u)));
        srv.route("/admin/guests/list", r -> withAdmin(r, (u, adm) -> ok("invitations", guests(u, adm))));
        srv.route("/admin/guests/authorize", r -> withAdmin(r, (u, adm) -> {
            Map<String, Object> inv = find("invitations", "idInvitacion", r.get("idInvitacion"));
            if (inv == null || !eq(inv.get("idPropiedad"), adm.get("idPropiedad"))) return fail("STATUS.DESTERR");
            inv.put("isAutorizada", 1);
            return ok("invitations", guests(u, adm)); // the page rebuilds its pending list from the answer
        }));
        srv.route("/admin/users/preregister", r -> withAdmin(target(r), (u, adm) -> {
            String movil = r.s("movil");
            if (movil.replaceAll("\\D", "").length() < 11) return fail("DEVICECONFIG.INVALIDMOBILE");
            Map<String, Object> who = find("users", "movil", movil);
            // a resident already here: his unit, and each access he holds or has asked for (authorized or pending)
            List<Map<String, Object>> had = who == null ? new ArrayList<>() : residents(who.get("idControl"), adm.get("idPropiedad"));
            List<Object> acc = new ArrayList<>();
            for (Map<String, Object> a : where("accesses", a -> eq(a.get("idPropiedad"), adm.get("idPropiedad")))) {
                Map<String, Object> m = map("idAcceso", a.get("idAcceso"), "acceso", a.get("acceso"), "fechaAutorizacion", "", "idAutorizado", 0);
                for (Map<String, Object> x : had) for (Object go : lst(x.get("grants"))) if (eq(((Map<String, Object>) go).get("idAcceso"), a.get("idAcceso")))
                    m.putAll(map("idAutorizado", ((Map<String, Object>) go).get("idAutorizado"), "fechaAutorizacion", n(x.get("authorized")) == 1 ? x.get("fechaAutorizacion") : ""));
                acc.add(m);
            }
            Map<String, Object> p = prop(adm.get("idPropiedad")), hadUnit = had.isEmpty() ? null : unit(had.get(0).get("idUnidad"));
            Map<String, Object> property = map("idPropiedad", p.get("idPropiedad"), "SNPropiedad", p.get("SNPropiedad"), "accesses", acc, "units", unitsOf(p.get("idPropiedad"), false),
                    "security", map("policies", t("policies"), "exclusions", t("exclusions")), "idUnidad", hadUnit == null ? 0 : hadUnit.get("idUnidad"), "unidad", hadUnit == null ? "" : hadUnit.get("unidad"), "reqInfoTitle", p.get("reqInfoTitle"));
            return ok("user", map("nombre", who == null ? "" : who.get("nombre"), "apellido", who == null ? "" : who.get("apellido"), "email", who == null ? "" : who.get("email"),
                    "idControl", who == null ? 0 : who.get("idControl"), "movil", movil, "property", property));
        }));
        srv.route("/admin/users/add", r -> withUser(target(r), u -> {
            Object pid = r.get("idPropiedad") == null ? u.get("adminPropiedad") : r.get("idPropiedad");
            Map<String, Object> adm = adminOf(u, r);
            boolean isAdmin = adm != null && eq(adm.get("idPropiedad"), pid);
            Map<String, Object> un = unit(r.get("idUnidad"));
            if (!isAdmin && (un == null || !eq(un.get("idControlUnidad"), u.get("idControl")))) return fail("INVITATIONS.NOT-AUTH");
            String movil = r.s("movil");
            Map<String, Object> who = find("users", "movil", movil);
            // a user with a name sends none (the form asks only for what he lacks)
            if (r.s("nombre").trim().isEmpty() && (who == null || s(who.get("nombre")).isEmpty())) return fail("VALIDATE.NAME");
            if (un == null || !eq(un.get("idPropiedad"), pid)) return fail("VALIDATE.RECEIVER");
            if (who == null) {
                who = map("idControl", nextId("users", "idControl", 100), "movil", movil, "simValidation", "", "language", "es", "propertiesOrder", new ArrayList<>(), "favorites", new ArrayList<>());
                who.put("hashControl", "hc-" + who.get("idControl"));
                t("users").add(who);
            }
            for (String f : new String[]{"nombre", "apellido", "email"}) if (s(who.get(f)).isEmpty()) who.put(f, r.s(f)); // what he lacks, not his own profile
            // a resident of this unit already gets the new accesses on his own record
            Map<String, Object> had = residents(who.get("idControl"), pid).stream().filter(x -> eq(x.get("idUnidad"), r.get("idUnidad"))).findFirst().orElse(null);
            int rid = had == null ? nextId("residents", "idResidente", 5000) : n(had.get("idResidente"));
            List<Object> grants = had == null ? new ArrayList<>() : lst(had.get("grants"));
            int k = grants.stream().mapToInt(g -> n(((Map<String, Object>) g).get("idAutorizado")) - rid * 10).max().orElse(0);
            for (Object a : r.all("accesses")) { Object id = ((Map<String, Object>) a).get("idAcceso"); if (access(id) != null && grants.stream().noneMatch(g -> eq(((Map<String, Object>) g).get("idAcceso"), id))) grants.add(map("idAutorizado", rid * 10 + (++k), "idAcceso", n(id), "isBlocked", 0, "order", k, "phoneShake", 0)); }
            if (had != null) {
                if (isAdmin && !"false".equals(r.s("auth"))) had.put("authorized", 1); // a waiting resident the admin registers is approved
                for (String f : new String[]{"dateStartAutorizado", "dateEndAutorizado"}) if (!r.s(f).isEmpty()) had.put(f, r.s(f)); // with the dates the form gives him (an unset one, sent empty, keeps his)
                return ok();
            }
            Map<String, Object> res = map("idResidente", rid, "idControl", who.get("idControl"), "idPropiedad", n(pid), "idUnidad", n(r.get("idUnidad")), "grants", grants,
                    "authorized", isAdmin && !"false".equals(r.s("auth")) ? 1 : 0, "isBlocked", 0, "isOwner", 0, "fechaAutorizacion", now("yyyy-MM-dd"), "reqInfo", r.s("reqInfo"), "observaciones", r.s("observaciones"),
                    "idControlNotify", 0, "dateEndAutorizado", r.s("dateEndAutorizado"), "dateStartAutorizado", r.s("dateStartAutorizado"), "allowDistanceOpenAutorizado", -1, "schedules", new ArrayList<>(),
                    "policies", r.all("policies"), "exclusions", r.all("exclusions"));
            t("residents").add(res);
            return ok();
        }));
        srv.route("/admin/users/auth", r -> withAdmin(r, (u, adm) -> {
            // one entry per ticked access: an approval keeps only those, a denial takes away only those
            Set<String> sent = new HashSet<>();
            for (Object ao : r.all("authorizations")) sent.add(s(((Map<String, Object>) ao).get("hashAutorizado")));
            for (Object ao : r.all("authorizations")) {
                Map<String, Object>[] g = new Map[1];
                Map<String, Object> a = (Map<String, Object>) ao, res = byHash(s(a.get("hashAutorizado")), g);
                if (res == null || !eq(res.get("idPropiedad"), adm.get("idPropiedad"))) continue;
                if (n(a.get("authorized")) == 1 || "true".equals(s(a.get("authorized")))) {
                    res.put("authorized", 1); res.put("fechaAutorizacion", now("yyyy-MM-dd"));
                    if (g[0] != null) lst(res.get("grants")).removeIf(x -> !sent.contains(hashOf((Map<String, Object>) x)));
                } else {
                    if (g[0] != null) lst(res.get("grants")).remove(g[0]);
                    if (g[0] == null || lst(res.get("grants")).isEmpty()) t("residents").remove(res);
                }
            }
            return ok();
        }));
        srv.route("/admin/users/pending.auth", r -> withAdmin(r, (u, adm) -> ok("authorizations", pendingUsers(adm.get("idPropiedad")))));
        srv.route("/admin/users/delete", r -> withAdmin(r, (u, adm) -> {
            for (Object h : r.all("hashAutorizados")) {
                Map<String, Object>[] g = new Map[1];
                Map<String, Object> res = byHash(s(h), g);
                if (res == null || !eq(res.get("idPropiedad"), adm.get("idPropiedad"))) continue;
                if (g[0] != null) lst(res.get("grants")).remove(g[0]);
                if (g[0] == null || lst(res.get("grants")).isEmpty()) t("residents").remove(res);
            }
            return ok("units", unitsOf(adm.get("idPropiedad"), true));
        }));
        srv.route("/admin/units/auth", r -> withAdmin(r, (u, adm) -> {
            String kw = r.s("keyw").toLowerCase().trim();
            List<Object> l = new ArrayList<>();
            for (Object uo : unitsOf(adm.get("idPropiedad"), true)) {
                Map<String, Object> un = (Map<String, Object>) uo;
                boolean unitHit = s(un.get("unidad")).toLowerCase().contains(kw);
                lst(un.get("users")).removeIf(x -> !unitHit && !(s(((Map<String, Object>) x).get("displayName")) + " " + ((Map<String, Object>) x).get("movil")).toLowerCase().contains(kw));
                if (!lst(un.get("users")).isEmpty()) l.add(un);
            }
            return ok("units", l);
        }));
        srv.route("/admin/units/list", r -> withAdmin(r, (u, adm) -> {
            List<String> cols = new ArrayList<>();
            int depth = 0; StringBuilder cur = new StringBuilder();
            for (char c : (r.s("columns") + ",").toCharArray()) {
                if (c == '(') depth++; if (c == ')') depth--;
                if (c == ',' && depth == 0) { String[] w = cur.toString().trim().split("\\s+"); cols.add(w[w.length - 1]); cur.setLength(0); } else cur.append(c);
            }
            List<Object> l = new ArrayList<>();
            for (Object uo : unitsOf(adm.get("idPropiedad"), true)) {
                Map<String, Object> un = (Map<String, Object>) uo, p = prop(un.get("idPropiedad")), row = new LinkedHashMap<>();
                for (String c : cols) {
                    if (c.equals("users")) row.put(c, lst(un.get("users")).size());
                    else if (un.containsKey(c) && !(un.get(c) instanceof List)) row.put(c, un.get(c));
                    else if (p.containsKey(c)) row.put(c, p.get(c));
                }
                l.add(row);
            }
            return ok("units", l);
        }));
        srv.route("/admin/units/lock", r -> withAdmin(r, (u, adm) -> {
            Map<String, Object> un = unit(r.get("idUnidad"));
            if (un == null || !eq(un.get("idPropiedad"), adm.get("idPropiedad"))) return fail("STATUS.DESTERR");
            un.put("isBlockUnit", r.i("isBlockUnit"));
            return ok();
        }));
        srv.route("/admin/units/getunit", r -> withAdmin(r, (u, adm) -> {
            Map<String, Object> un = unit(r.get("idUnidad"));
            if (un == null || !eq(un.get("idPropiedad"), adm.get("idPropiedad"))) return fail("STATUS.DESTERR");
            List<Object> users = new ArrayList<>();
            for (Object uo : unitsOf(adm.get("idPropiedad"), true)) if (eq(((Map<String, Object>) uo).get("idUnidad"), un.get("idUnidad"))) users = lst(((Map<String, Object>) uo).get("users"));
            Map<String, Object> p = copy(prop(adm.get("idPropiedad")));
            p.remove("transactions");
            p.put("units", unitsOf(p.get("idPropiedad"), true));
            return ok("users", users, "unit", un, "property", p);
        }));
        srv.route("/admin/accesses/set", r -> withAdmin(r, (u, adm) -> {
            Map<String, Object> a = access(r.get("idAcceso"));
            if (a == null || !eq(a.get("idPropiedad"), adm.get("idPropiedad"))) return fail("STATUS.DESTERR");
            if (r.get("isActive") != null) a.put("isActive", r.i("isActive"));
            if (r.get("isMantAcceso") != null) a.put("isMantAcceso", r.i("isMantAcceso"));
            return login(u, r); // the user's data, whose cards show the new status, with the admin data and its accesses
        }));
        srv.route("/admin/properties/accesses/list", r -> withAdmin(r, (u, adm) -> ok("accesses", accessesOf(adm.get("idPropiedad")))));
        srv.route("/admin/logs/list", r -> withAdmin(r, (u, adm) -> {
            String fecha = day(r.s("fecha"));
            List<Map<String, Object>> l = where("logs", x -> eq(x.get("idPropiedad"), adm.get("idPropiedad")) && (fecha.isEmpty() || fecha.equals(x.get("fecha"))));
            l.sort((a, b) -> (b.get("fecha") + " " + b.get("hora")).compareTo(a.get("fecha") + " " + a.get("hora")));
            List<Object> out = new ArrayList<>();
            int lim = r.i("limit");
            for (Map<String, Object> x : l) if (out.size() < lim) out.add(logView(x));
            return ok("logs", out);
        }));
        srv.route("/admin/notifications/list", r -> withAdmin(r, (u, adm) -> ok("notifications", conciergeNotes(adm.get("idPropiedad")))));
        srv.route("/admin/notifications/resend", r -> withAdmin(r, (u, adm) -> {
            Map<String, Object> x = find("notifications", "idNotificacion", r.get("idNotificacion"));
            if (x == null || !eq(x.get("idPropiedad"), adm.get("idPropiedad"))) return fail("STATUS.DESTERR");
            x.put("fechaLectura", "");
            x.put("resent", n(x.get("resent")) + 1);
            return ok();
        }));
        srv.route("/admin/notifications/add", r -> withAdmin(r, (u, adm) -> {
            Map<String, Object> un = unit(r.get("idUnidad"));
            if (un == null || !eq(un.get("idPropiedad"), adm.get("idPropiedad")) || userById(r.get("idControl")) == null) return fail("VALIDATE.RECEIVER");
            String type = r.s("notificationType").toUpperCase().replace("MAILING", "MAIL");
            if (type.isEmpty()) return fail("VALIDATE.NOTIFY-TYPE");
            String rut = r.s("RUT").replace(".", "").replace("-", "").toUpperCase(); // a visitor on the property's blacklist is not let in, his RUT written with or without dots and dash
            if (!rut.isEmpty() && !where("blackLists", b -> eq(b.get("idPropiedad"), adm.get("idPropiedad")) && s(b.get("RUT")).replace(".", "").replace("-", "").toUpperCase().equals(rut)).isEmpty()) return fail("BLACKLIST.VISITOR");
            int id = nextId("notifications", "idNotificacion", 7000);
            boolean req = n(prop(adm.get("idPropiedad")).get(("VISIT".equals(type) ? "visitors" : "DELIVERY".equals(type) ? "delivery" : "mailing") + "ReqAuth")) == 1; // the property's setting for the type, as the form tells the concierge
            Map<String, Object> x = map("idNotificacion", id, "idPropiedad", adm.get("idPropiedad"), "idUnidad", r.i("idUnidad"), "idControl", r.i("idControl"), "type", type, "notificationType", type,
                    "displayName", r.s("nombre").isEmpty() ? r.s("empresa") : r.s("nombre"), "nombre", r.s("nombre"), "RUT", r.s("RUT"), "transport", r.s("transport"), "pax", r.s("pax"), "empresa", r.s("empresa"),
                    "idService", r.s("idService"), "PPU", r.s("PPU"), "vehiculo", r.s("vehiculo"), "obsEmisor", r.s("obsEmisor"), "obsReceptor", "", "reqAuth", req ? 1 : 0, "autorizado", 0,
                    "fechaLectura", "", "fecha", now("yyyy-MM-dd"), "hora", now("HH:mm"), "hashNotificacion", "n" + id, "idAccesosOpen", new ArrayList<>(), "status", req ? "TAG.PENDING-AUTH" : "TAG.NOTREAD",
                    "error", 0, "hasImage", r.s("image").isEmpty() ? 0 : 1);
            if (!r.s("image").isEmpty()) ((Map<String, Object>) db.computeIfAbsent("images", k -> new LinkedHashMap<>())).put("n" + id, r.s("image"));
            t("notifications").add(x);
            return ok("idNotificacion", id);
        }));
        srv.route("/admin/rut/name", r -> { Map<String, Object> x = find("ruts", "RUT", r.s("RUT").replace(".", "").toUpperCase()); return ok("RUT", map("code", x == null ? 1 : 0, "name", x == null ? "" : x.get("nombre"), "RUT", r.s("RUT"))); });
        srv.route("/users/blacklists/add", r -> withUser(r, u -> {
            if (!rutValid(r.s("RUT"))) return fail("BLACKLIST.RUTINVALID");
            if (r.s("nombre").trim().isEmpty()) return fail("BLACKLIST.NAMEREQ");
            if (residents(u.get("idControl"), r.get("idPropiedad")).isEmpty()) return fail("BLACKLIST.NOPROPS");
            t("blackLists").add(map("idBlackList", nextId("blackLists", "idBlackList", 6000), "idPropiedad", r.i("idPropiedad"), "idUnidad", r.i("idUnidad"), "idControl", u.get("idControl"),
                    "RUT", r.s("RUT").toUpperCase(), "nombre", r.s("nombre").trim()));
            return login(u, r);
        }));
        srv.route("/users/blacklists/delete", r -> withUser(r, u -> {
            Map<String, Object> b = find("blackLists", "idBlackList", r.get("idBlackList"));
            if (b == null || residents(u.get("idControl"), b.get("idPropiedad")).isEmpty()) return fail("STATUS.DESTERR");
            t("blackLists").remove(b);
            return login(u, r);
        }));
        srv.route("devices.aspx", this::devices);
        srv.route("admin.auth.aspx", r -> withUser(r, u -> {
            switch (r.flag()) {
                case "GET.RUT": {
                    if (!rutValid(r.s("RUT"))) return map("code", 1, "status", "BLACKLIST.RUTINVALID", "data", map("code", 1, "nombre", ""));
                    Map<String, Object> x = find("ruts", "RUT", r.s("RUT").replace(".", "").toUpperCase());
                    return map("code", 0, "status", "OK", "data", map("code", x == null ? 1 : 0, "nombre", x == null ? "" : x.get("nombre")));
                }
                case "GET.PPU": {
                    Map<String, Object> x = find("ppus", "PPU", r.s("PPU").toUpperCase());
                    return x == null ? map("code", 1, "status", "AUX.NORESULTS", "data", map("PPU", r.s("PPU"), "vehiculo", "")) : map("code", 0, "status", "OK", "data", map("PPU", x.get("PPU"), "vehiculo", x.get("vehiculo")));
                }
                case "UPDATE.UNIT": {
                    Object out = updateUsers(r, u, true);
                    List<Object> props = new ArrayList<>();
                    for (Map<String, Object> p : t("properties")) if (!residents(u.get("idControl"), p.get("idPropiedad")).isEmpty()) props.add(deviceView(p, u));
                    ((Map<String, Object>) out).put("propiedades", props);
                    return out;
                }
                default: return fail("FLAG");
            }
        }));
        srv.route("devices.checkout.aspx", r -> {
            Map<String, Object> po = find("purchases", "idDevicePurchase", r.get("idDevicePurchase"));
            if (po == null) return new Server.Redirect("llavemovil://devices/home/purchase/reject");
            if (!Server.paymentApproved) { po.put("statusTBK", -1); return new Server.Redirect("llavemovil://devices/home/purchase/cancel"); }
            if (n(po.get("statusTBK")) != 1) {
                po.put("statusTBK", 1);
                Map<String, Object> p = prop(po.get("idPropiedad"));
                Map<String, Object> rt = (Map<String, Object>) po.get("rate");
                int users = n(rt.get("users"));
                if ("LICENCE".equals(rt.get("type"))) {
                    Calendar c = Calendar.getInstance();
                    try { String e = s(p.get("licenceExpires")); Date d = new SimpleDateFormat("yyyy-MM-dd").parse(e); if (d.after(c.getTime())) c.setTime(d); } catch (Exception ignored) { }
                    c.add(Calendar.YEAR, 1);
                    p.put("licenceExpires", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                    p.put("nextRenew", p.get("licenceExpires"));
                    p.put("deviceUsersLicence", Math.min(n(p.get("deviceUsersMax")), n(p.get("deviceUsersMin")) + users));
                } else p.put("deviceUsersLicence", Math.min(n(p.get("deviceUsersMax")), n(p.get("deviceUsersLicence")) + users));
                List<Object> tx = lst(p.get("transactions"));
                tx.add(0, map("idDevicePurchase", po.get("idDevicePurchase"), "statusTBK", 1, "cardNumber", "6623", "authCode", String.valueOf(100000 + rnd.nextInt(900000)),
                        "datePurchase", now("yyyy-MM-dd"), "timePurchase", now("HH:mm"), "amountStr", rt.get("rateStr"), "items", rt.get("items")));
                p.put("transactions", tx);
            }
            return new Server.Redirect("llavemovil://devices/home/purchase/ok");
        });
        srv.route("login.all.aspx", r -> {
            String f = r.flag();
            if (!f.equals("HOME") && !f.equals("ELOCK")) return fail("FLAG");
            Map<String, Object> u = user(r);
            t("requests").add(map("type", f, "movil", u == null ? r.movil() : u.get("movil"), "fecha", now("yyyy-MM-dd HH:mm:ss")));
            return ok();
        });
        srv.route("logs.aspx", r -> withUser(r, u -> {
            if (!"USER.LOGS".equals(r.flag())) return fail("FLAG");
            Object pid = r.get("idPropiedad");
            String fecha = day(r.s("fecha"));
            int idLog = r.i("idLog"), lim = r.i("limit");
            List<Map<String, Object>> l = where("logs", x -> eq(x.get("idControl"), u.get("idControl")) && (pid == null || s(pid).isEmpty() || "0".equals(s(pid)) || "null".equals(s(pid)) || eq(x.get("idPropiedad"), pid))
                    && (fecha.isEmpty() || fecha.equals(x.get("fecha"))));
            l.sort((a, b) -> n(b.get("idLog")) - n(a.get("idLog")));
            l.removeIf(x -> idLog > 0 && n(x.get("idLog")) >= idLog);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : l) if (out.size() < lim) out.add(logView(x));
            return ok("logCount", out.size(), "logs", out);
        }));
        srv.route("invitations.aspx", r -> withAdmin(r, (u, adm) -> "QR.CODE".equals(r.flag()) ? guestQr(r.s("idInvitacionInvitadoAcceso"), "", "", adm, u) : fail("FLAG")));
        srv.route("/files/notifications/", r -> {
            String h = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".jpg", "");
            Object img = ((Map<String, Object>) db.getOrDefault("images", new HashMap<>())).get(h);
            return img == null ? map("code", 404, "status", "NOT.FOUND") : Base64.getMimeDecoder().decode(s(img));
        });
        srv.route("/maps/api/place/textsearch/json", r -> {
            String q = r.s("query").toLowerCase().trim();
            List<Object> l = new ArrayList<>();
            // A place matches here only when its formatted address contains every word of the
            // query, unlike the Google Maps Places text search, which also ranks looser matches by
            // relevance.
            for (Map<String, Object> p : t("places")) if (!q.isEmpty() && words(q, s(p.get("formatted_address")).toLowerCase())) l.add(place(p));
            return map("status", l.isEmpty() ? "ZERO_RESULTS" : "OK", "results", l);
        });
        srv.route("/maps/api/geocode/json", r -> {
            String[] ll = r.s("latlng").split(",");
            Map<String, Object> best = null;
            double bd = Double.MAX_VALUE;
            try {
                double la = Double.parseDouble(ll[0].trim()), lo = Double.parseDouble(ll[1].trim());
                for (Map<String, Object> p : t("places")) {
                    double d = Math.hypot(((Number) p.get("lat")).doubleValue() - la, ((Number) p.get("lng")).doubleValue() - lo);
                    if (d < bd) { bd = d; best = p; }
                }
            } catch (Exception e) { return map("status", "INVALID_REQUEST", "results", new ArrayList<>()); }
            // This gives at most the one nearest seeded place, and none beyond 0.05 degrees,
            // unlike the Google Maps Geocoding API, whose reverse lookup returns several addresses
            // for a point.
            return best == null || bd > 0.05 ? map("status", "ZERO_RESULTS", "results", new ArrayList<>()) : map("status", "OK", "results", Collections.singletonList(place(best)));
        });
    }

    /** A date as the app formats it (yyyy-MM-dd, MM/dd/yyyy, dd/MM/yyyy when the first part is over 12, dd-MM-yyyy) to yyyy-MM-dd. */
    static String day(String d) {
        d = d.trim().split(" ")[0];
        String[] p = d.split("[/-]");
        if (p.length != 3) return d;
        if (p[0].length() == 4) return String.format("%s-%02d-%02d", p[0], n(p[1]), n(p[2]));
        int a = n(p[0]), b = n(p[1]);
        boolean dayFirst = d.contains("-") || a > 12;
        return String.format("%s-%02d-%02d", p[2].length() == 2 ? "20" + p[2] : p[2], dayFirst ? b : a, dayFirst ? a : b);
    }

    static boolean words(String q, String text) { for (String w : q.split("[\\s,]+")) if (!w.isEmpty() && !text.contains(w)) return false; return true; }
    /**
     * A result here carries only the address, a name cut from the address's first part and the
     * location, while a Google Maps result also has fields such as place_id and types.
     */
    static Map<String, Object> place(Map<String, Object> p) { return map("formatted_address", p.get("formatted_address"), "name", s(p.get("formatted_address")).split(",")[0], "geometry", map("location", map("lat", p.get("lat"), "lng", p.get("lng")))); }

    static boolean rutValid(String rut) {
        String r = rut.replace(".", "").replace("-", "").toUpperCase().trim();
        if (r.length() < 2 || !r.substring(0, r.length() - 1).matches("\\d+")) return false;
        int sum = 0, m = 2;
        for (int i = r.length() - 2; i >= 0; i--) { sum += (r.charAt(i) - '0') * m; m = m == 7 ? 2 : m + 1; }
        int d = 11 - sum % 11;
        return r.charAt(r.length() - 1) == (d == 11 ? '0' : d == 10 ? 'K' : (char) ('0' + d));
    }

    Map<String, Object> langMap(String lang) {
        Map<String, Object> all = (Map<String, Object>) db.get("lang");
        return (Map<String, Object>) all.getOrDefault(lang, all.get("es"));
    }

    Map<String, Object> mine(Map<String, Object> u, Server.Req r) {
        Map<String, Object> x = find("notifications", "idNotificacion", r.get("idNotificacion"));
        return x != null && eq(x.get("idControl"), u.get("idControl")) ? x : null;
    }

    /** A guest's QR read by the guard: the guest-access key, or the guest's phone with that access's passCode. */
    Object guestQr(String code, String phone, String passCode, Map<String, Object> adm, Map<String, Object> guard) {
        if (code.split("\\.").length == 3) { // the QR the guest's phone shows (globalqrshow): a signed token of her idControl and passCode
            Map<String, Object> c = token(code), who = c == null ? null : userById(c.get("idControl"));
            if (who == null) return refused("INVITATIONS.READQRCODE");
            phone = s(who.get("movil"));
            passCode = s(c.get("passCode"));
        }
        for (Map<String, Object> inv : where("invitations", x -> eq(x.get("idPropiedad"), adm.get("idPropiedad"))))
            for (Object go : lst(inv.get("guests")))
                for (Object id : lst(inv.get("access"))) {
                    Map<String, Object> g = (Map<String, Object>) go;
                    boolean byKey = String.valueOf(n(g.get("idInvitacionInvitado")) * 10000 + n(id)).equals(code);
                    if (!byKey && !(eq(g.get("movil"), phone) && passCode(g).equals(passCode))) continue;
                    String why = closed(inv);
                    if (why != null) return refused(why);
                    Map<String, Object> out = openChecks(access(id), map("idUnidad", inv.get("idUnidad")), null, guard, "QR invitado " + g.get("name"));
                    if (n(out.get("code")) == 0) {
                        arrived(g, id);
                        lst(inv.get("logs")).add(map("type", "ADMIN", "log", "Apertura " + access(id).get("acceso"), "user", name(guard), "datetime", now("yyyy-MM-dd HH:mm")));
                    }
                    out.put("invitation", invitationView(inv, guard));
                    return out;
                }
        return refused("INVITATIONS.READQRCODE");
    }

    /** The claims of a token signed with the app's key (xc._buildtoken) and not expired, with the five minutes' leeway a token server gives the phone's clock; null otherwise. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> token(String t) {
        try {
            String[] p = t.split("\\.");
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec("<JWT_SIGNING_KEY>".getBytes("UTF-8"), "HmacSHA256"));
            String sig = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal((p[0] + "." + p[1]).getBytes("UTF-8")));
            Map<String, Object> c = (Map<String, Object>) Json.parse(new String(Base64.getUrlDecoder().decode(p[1]), "UTF-8"));
            return sig.equals(p[2]) && ((Number) c.get("exp")).longValue() * 1000 + 300000 >= System.currentTimeMillis() ? c : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Why an invitation opens nothing now (not authorized, or outside its dates); null when it opens. */
    String closed(Map<String, Object> inv) {
        if (n(inv.get("isAutorizada")) != 1) return "INVITATIONS.NOT-AUTH";
        return s(inv.get("startDate")).compareTo(now("yyyy-MM-dd HH:mm")) > 0 || ended(inv) ? "INVITATIONS.OUT-OF-TIME" : null;
    }

    /** Whether an invitation's end has passed. */
    boolean ended(Map<String, Object> inv) {
        return s(inv.get("endDate")).compareTo(now("yyyy-MM-dd HH:mm")) < 0;
    }

    /** Whether qr is the code a phone reads on access a's gate: its reader's code or the access's hash. */
    boolean gateCode(Map<String, Object> a, String qr) {
        return lst(a.get("macQRReader")).contains(qr) || qr.equals(a.get("hashAcceso"));
    }

    /** A guest's first open marks her arrival, and her first open of each access its own. */
    void arrived(Map<String, Object> g, Object id) {
        if (s(g.get("fechaArribo")).isEmpty()) { g.put("fechaArribo", now("yyyy-MM-dd")); g.put("horaArribo", now("HH:mm")); }
        g.putIfAbsent("fechaArribo" + n(id), now("yyyy-MM-dd"));
        g.putIfAbsent("horaArribo" + n(id), now("HH:mm"));
    }

    static Server.Req target(Server.Req r) { r.movilIsTarget = true; return r; }

    interface UserFn { Object run(Map<String, Object> u) throws Exception; }
    interface AdminFn { Object run(Map<String, Object> u, Map<String, Object> adm) throws Exception; }

    Object withUser(Server.Req r, UserFn f) throws Exception { Map<String, Object> u = user(r); return u == null ? denied() : f.run(u); }
    Object withAdmin(Server.Req r, AdminFn f) throws Exception {
        Map<String, Object> u = user(r);
        if (u == null) return denied();
        Map<String, Object> adm = adminOf(u, r);
        return adm == null ? fail("INVITATIONS.NOT-AUTH") : f.run(u, adm);
    }

    /** devices.aspx: the owner's device and licence (E41–E53). */
    Object devices(Server.Req r) throws Exception {
        if ("GET.TYPE".equals(r.flag())) {
            Map<String, Object> d = find("registeredDevices", "deviceMac", r.s("deviceMac").replace(":", "").toUpperCase());
            return d == null ? map("code", 1, "status", "DEVICEBLE.NOTHOME", "deviceVersion", "") : map("code", 0, "status", "OK", "deviceVersion", d.get("deviceVersion"));
        }
        return withUser(r, u -> {
            String f = r.flag();
            if ("USER.REGISTERED".equals(f)) {
                String owner = (r.s("owner").isEmpty() ? s(u.get("movil")) : r.s("owner")).replaceAll("\\D", "");
                return find("users", "movil", owner) == null ? map("code", 1, "status", "DEVICEBLE.INVALIDMOBILE") : ok();
            }
            Map<String, Object> p = prop(r.get("idPropiedad"));
            if (p == null || residents(u.get("idControl"), p.get("idPropiedad")).isEmpty()) return fail("STATUS.DESTERR");
            boolean home = "HOME".equals(p.get("deviceVersion"));
            Map<String, Object> myRes = residents(u.get("idControl"), p.get("idPropiedad")).get(0), myUnit = unit(myRes.get("idUnidad"));
            boolean boss = home ? eq(p.get("idControlDevice"), u.get("idControl")) : myUnit != null && eq(myUnit.get("idControlUnidad"), u.get("idControl"));
            switch (f) {
                case "": return ok("propiedad", deviceView(p, u));
                case "LOGS": {
                    List<Object> l = new ArrayList<>();
                    for (Map<String, Object> x : where("logs", x -> eq(x.get("idPropiedad"), p.get("idPropiedad")) && day(r.s("fecha")).equals(x.get("fecha")))) {
                        if (!home && !boss && !eq(x.get("idControl"), u.get("idControl"))) continue;
                        if (!home && residents(x.get("idControl"), p.get("idPropiedad")).stream().noneMatch(y -> eq(y.get("idUnidad"), myRes.get("idUnidad")) && n(y.get("authorized")) == 1)) continue;
                        l.add(0, logView(x));
                    }
                    return ok("logs", l);
                }
                case "GET.RATE.LICENCE": case "GET.RATE.USERS": {
                    Map<String, Object> v = deviceView(p, u);
                    v.put("rate", rate(p, f.endsWith("LICENCE") ? "LICENCE" : "USERS", r.i("users")));
                    return ok("propiedad", v);
                }
                case "PUT.PO.LICENCE": case "PUT.PO.USERS": {
                    if (!boss) return fail("INVITATIONS.NOT-AUTH");
                    Map<String, Object> sent = r.bodyJson instanceof Map ? (Map<String, Object>) r.bodyJson : map();
                    String type = f.endsWith("LICENCE") ? "LICENCE" : "USERS";
                    int users = n(sent.get("users"));
                    if (type.equals("USERS") && n(p.get("deviceUsersLicence")) + users > n(p.get("deviceUsersMax"))) return fail("DEVICECONFIG.WARN2");
                    Map<String, Object> rt = rate(p, type, users);
                    int id = nextId("purchases", "idDevicePurchase", 9100);
                    t("purchases").add(map("idDevicePurchase", id, "idPropiedad", p.get("idPropiedad"), "idControl", u.get("idControl"), "rate", rt, "statusTBK", 0));
                    Map<String, Object> v = deviceView(p, u);
                    v.put("TBKToken", md5("tbk" + id));
                    v.put("idDevicePurchase", id);
                    return ok("propiedad", v);
                }
                case "UPDATE.AUTORIZADOS": { Object o = boss ? updateUsers(r, u, false) : fail("INVITATIONS.NOT-AUTH"); ((Map<String, Object>) o).put("propiedad", deviceView(p, u)); return o; }
            }
            if (!boss) return fail("INVITATIONS.NOT-AUTH");
            switch (f) {
                case "USER.ADD": {
                    String movil = r.s("newMovil").replaceAll("\\D", "");
                    if (movil.length() < 11) return fail("DEVICECONFIG.INVALIDMOBILE");
                    Object idU = home ? lst(where("units", x -> eq(x.get("idPropiedad"), p.get("idPropiedad")))).get(0) : myRes.get("idUnidad");
                    if (idU instanceof Map) idU = ((Map<String, Object>) idU).get("idUnidad");
                    final Object unitId = idU;
                    List<Map<String, Object>> rs = where("residents", x -> eq(x.get("idPropiedad"), p.get("idPropiedad")) && (home || eq(x.get("idUnidad"), unitId)));
                    if (home && rs.size() >= n(p.get("deviceUsersLicence"))) return fail("DEVICECONFIG.WARN2");
                    Map<String, Object> who = find("users", "movil", movil);
                    if (who == null) {
                        who = map("idControl", nextId("users", "idControl", 100), "movil", movil, "nombre", "", "apellido", "", "email", "", "simValidation", "", "language", "es",
                                "propertiesOrder", new ArrayList<>(), "favorites", new ArrayList<>());
                        who.put("hashControl", "hc-" + who.get("idControl"));
                        t("users").add(who);
                    }
                    final Object wid = who.get("idControl");
                    if (!where("residents", x -> eq(x.get("idControl"), wid) && eq(x.get("idPropiedad"), p.get("idPropiedad"))).isEmpty()) return fail("ACCESS.REGISTERED");
                    int rid = nextId("residents", "idResidente", 5000), k = 0;
                    List<Object> grants = new ArrayList<>();
                    for (Object go : lst(myRes.get("grants"))) grants.add(map("idAutorizado", rid * 10 + (++k), "idAcceso", ((Map<String, Object>) go).get("idAcceso"), "isBlocked", 0, "order", k, "phoneShake", 0));
                    t("residents").add(map("idResidente", rid, "idControl", wid, "idPropiedad", p.get("idPropiedad"), "idUnidad", unitId, "grants", grants, "authorized", 1, "isBlocked", 0, "isOwner", 0,
                            "fechaAutorizacion", now("yyyy-MM-dd"), "reqInfo", "", "observaciones", "", "idControlNotify", 0, "dateEndAutorizado", "", "allowDistanceOpenAutorizado", -1,
                            "schedules", new ArrayList<>(), "policies", new ArrayList<>(), "exclusions", new ArrayList<>()));
                    return ok("propiedad", deviceView(p, u));
                }
                case "USER.ADMIN": {
                    Map<String, Object> who = userById(r.get("idControl"));
                    if (who == null || residents(who.get("idControl"), p.get("idPropiedad")).isEmpty()) return fail("STATUS.DESTERR");
                    if (home) p.put("idControlDevice", who.get("idControl")); else myUnit.put("idControlUnidad", who.get("idControl"));
                    for (Map<String, Object> x : where("residents", x -> eq(x.get("idPropiedad"), p.get("idPropiedad")) && (eq(x.get("idControl"), who.get("idControl")) || eq(x.get("idControl"), u.get("idControl")))))
                        x.put("isOwner", eq(x.get("idControl"), who.get("idControl")) ? 1 : 0);
                    if (home) for (Map<String, Object> x : residents(who.get("idControl"), p.get("idPropiedad"))) x.putAll(map("schedules", new ArrayList<>(), "dateEndAutorizado", "", "allowDistanceOpenAutorizado", -1)); // the owner's page sets no limits on him: those set on him as a user go
                    return ok("propiedad", deviceView(p, u));
                }
                case "USER.DELETE": {
                    if (eq(r.get("idControl"), u.get("idControl"))) return fail("DEVICECONFIG.TRANSFERNO");
                    t("residents").removeIf(x -> eq(x.get("idControl"), r.get("idControl")) && eq(x.get("idPropiedad"), p.get("idPropiedad")) && (home || eq(x.get("idUnidad"), myRes.get("idUnidad"))));
                    return ok("propiedad", deviceView(p, u));
                }
                case "UPDATE.ACCESO": {
                    Map<String, Object> a = access(r.get("idAcceso"));
                    if (a == null || !eq(a.get("idPropiedad"), p.get("idPropiedad"))) return fail("STATUS.DESTERR");
                    if (!r.s("acceso").trim().isEmpty()) a.put("acceso", r.s("acceso").trim());
                    for (String k : new String[]{"isActive", "allowDistanceOpen", "openCloseThread", "openCloseInterval"}) if (r.get(k) != null) a.put(k, r.i(k));
                    return ok("propiedad", deviceView(p, u));
                }
                case "UPDATE.PROPIEDAD": {
                    if (!r.s("SNPropiedad").trim().isEmpty()) p.put("SNPropiedad", r.s("SNPropiedad").trim());
                    if (r.get("direccion") != null) p.put("direccion", r.s("direccion").trim());
                    if (r.get("latPropiedad") != null) { p.put("lat", Double.parseDouble(r.s("latPropiedad"))); p.put("lon", Double.parseDouble(r.s("lonPropiedad"))); }
                    for (Object so : lst(p.get("sectors"))) { ((Map<String, Object>) so).put("lat", p.get("lat")); ((Map<String, Object>) so).put("lon", p.get("lon")); } // a home's one sector is where it stands
                    return ok("propiedad", deviceView(p, u));
                }
            }
            return fail("FLAG");
        });
    }

    /** UPDATE.AUTORIZADOS (devices.aspx) and UPDATE.UNIT (admin.auth.aspx): per-grant blocks, then the edited user's notify, expiry, distance and schedule. */
    Object updateUsers(Server.Req r, Map<String, Object> u, boolean unit) {
        List<Object> ids = r.all("idAutorizado"), blocked = r.all("isBlocked");
        Map<String, Object> res = null;
        for (int i = 0; i < ids.size(); i++) {
            Map<String, Object>[] g = new Map[1];
            Map<String, Object> owner = grantOwner(ids.get(i), g);
            if (owner == null) owner = find("residents", "idResidente", ids.get(i));
            if (owner == null || !eq(owner.get("idPropiedad"), r.get("idPropiedad"))) continue;
            if (unit) { Map<String, Object> un = unit(owner.get("idUnidad")); if (un == null || !eq(un.get("idControlUnidad"), u.get("idControl"))) continue; }
            res = owner;
            if (i < blocked.size()) { if (g[0] != null) g[0].put("isBlocked", n(blocked.get(i))); else owner.put("isBlocked", n(blocked.get(i))); }
        }
        if (res == null) return fail("STATUS.DESTERR");
        if (r.get("idControlNotify") != null) res.put("idControlNotify", r.i("idControlNotify"));
        if (r.get("dateEndAutorizado") != null) res.put("dateEndAutorizado", r.s("dateEndAutorizado"));
        if (r.get("allowDistanceOpenAutorizado") != null) res.put("allowDistanceOpenAutorizado", r.i("allowDistanceOpenAutorizado"));
        List<Object> wd = r.all("weekDay"), st = r.all("startTime"), en = r.all("endTime"), sc = new ArrayList<>();
        for (int i = 0; i < wd.size(); i++) sc.add(map("weekDay", n(wd.get(i)), "startTime", i < st.size() ? st.get(i) : "0:00", "endTime", i < en.size() ? en.get(i) : "24:00"));
        res.put("schedules", sc);
        return ok();
    }
}
