/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server).
 * This file: the in-memory data store (users, farms, rabbits, weights, breeding records, fryers,
 * fryer weights, blogs, comments, videos, experts, breeds), seed data the server holds (breeds,
 * experts), id/date helpers, uploaded-file storage, and the JSON shapes the app reads.
 * Field names follow the app's models (models/*.kt). Tests may seed data with the add* helpers.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Keeps each table in an insertion-ordered map on one object, gives out per-table counter ids and
 * one shared sequence number that orders rows stamped in the same second, and turns rows into Gson
 * trees with nested parent rabbits, latest weight and breed. All add methods are synchronized, and
 * seed runs from the constructor, so a later addBreed gets id 7. Each breeding insert recomputes
 * serviced_again for that doe, and ready_date is service_date plus 42 days when the farm's cycle
 * is "6", else 56. Uploads go under dir as prefix_seq_name, where every character outside letters,
 * digits, dot, underscore and dash becomes an underscore.
 */
public final class Store {

    // ----------------------------------------------------------------------------- records

    public static class User {
        public String id, first_name = "", last_name = "", phone_number = "", email = "", picture = "", created_datetime;
        public transient String password = "", player_id;
    }

    public static class Farm {
        public String id, farm_name = "", district = "", village = "", breeding_cycle = "", housing_structure = "",
                created_datetime, user_id;
    }

    public static class Rabbit {
        public String id, unit = "", hutch = "", gender = "", date_aquired = "", age_aquired = "", source = "",
                sire = "", dam = "", breed_id = "", name = "", remarks = "", picture = "", status = "alive",
                farm_id = "", added_by_user = "", current_datetime, removed_datetime;
    }

    public static class Weight {
        public String id, rabbit_id, weight, current_datetime;
        transient long seq;
    }

    public static class BreedingRecord {
        public String id, rabbit_id = "", buck = "", service_date = "", serviced_again = "no", palpation_date,
                palpation_result, put_a_box_date, kindle_date, kindle_alive, kindle_dead, weaning_date,
                breeding_status = "serviced", record_status = "active", current_datetime;
        public transient String farm_id;
        transient long seq;
    }

    public static class Fryer {
        public String id, breeding_id, farm_id, breed_id = "", month_lot = "", maturity = "", created_datetime,
                dob, dam = "", sire = "", pen = "", block = "", line = "", no_of_weaned = "0", no_of_dead = "0",
                no_of_removed = "0";
    }

    public static class FryerWeight {
        public String id, fattener_id, weight, created_datetime;
        transient long seq;
    }

    public static class Blog {
        public String id, user_id = "", title = "", body = "", category = "", picture = "", current_datetime;
        public int likes;
    }

    public static class Comment {
        public String id, blog_id, user_id, comment, current_datetime;
    }

    public static class Video {
        public String id, title, url, content, date_time;
    }

    public static class Expert {
        public String id, names, gender, phone_number, email, address, description, picture = "", date_time;
    }

    public static class Breed {
        public Integer id;
        public String name, short_form;
    }

    // ----------------------------------------------------------------------------- tables

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Farm> farms = new LinkedHashMap<>();
    public final Map<String, Rabbit> rabbits = new LinkedHashMap<>();
    public final Map<String, Weight> weights = new LinkedHashMap<>();
    public final Map<String, BreedingRecord> breeding = new LinkedHashMap<>();
    public final Map<String, Fryer> fryers = new LinkedHashMap<>();
    public final Map<String, FryerWeight> fryerWeights = new LinkedHashMap<>();
    public final Map<String, Blog> blogs = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    public final Map<String, Video> videos = new LinkedHashMap<>();
    public final Map<String, Expert> experts = new LinkedHashMap<>();
    public final Map<Integer, Breed> breeds = new LinkedHashMap<>();

    /** Folder for uploads: pictures/user, pictures/rabbits, pictures/blogs, videos. */
    public final Path dir;
    private final Map<String, Integer> counters = new HashMap<>();
    private long seq;

    Store(Path dir) {
        this.dir = dir;
        seed();
    }

    private void seed() {
        String[][] b = {{"New Zealand White", "NZW"}, {"Californian", "CAL"}, {"Flemish Giant", "FG"},
                {"Chinchilla", "CHN"}, {"Dutch", "DUT"}, {"Local Cross", "LX"}};
        for (String[] x : b) addBreed(x[0], x[1]);
        addExpert("Dr. Sarah Namutebi", "female", "0772100200", "s.namutebi@vets.example", "Mukono",
                "Veterinary doctor, rabbit health and vaccination.");
        addExpert("John Okello", "male", "0701300400", "j.okello@farms.example", "Kabale",
                "Commercial rabbit farmer, breeding and housing advice.");
        addExpert("Grace Atim", "female", "0753500600", "g.atim@feeds.example", "Kampala",
                "Animal nutritionist, feed formulation.");
    }

    // ----------------------------------------------------------------------------- helpers

    /** Next server-made id for a table, as a string ("1", "2", ...). */
    public synchronized String newId(String table) {
        return String.valueOf(counters.merge(table, 1, Integer::sum));
    }

    synchronized long nextSeq() { return ++seq; }

    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    public static String now() { return LocalDateTime.now().format(DATETIME); }

    public static String today() { return LocalDate.now().toString(); }

    /** "2024-3-5" -> "2024-03-05"; a valid padded date is kept; anything else -> null. */
    public static String normDate(String s) {
        if (s == null) return null;
        Matcher m = DATE.matcher(s.trim());
        if (!m.matches()) return null;
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3))).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Non-negative integer text, or null when not a whole number. "" counts as 0. */
    public static Integer count(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            int n = Integer.parseInt(s.trim());
            return n < 0 ? null : n;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int toInt(String s) {
        Integer n = count(s);
        return n == null ? 0 : n;
    }

    /** A finite positive-or-zero number, or null. */
    public static Double number(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isFinite(d) && d >= 0 ? d : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The app sends the text "null" for missing sire/dam/picture. */
    static String clean(String s) { return s == null || s.equals("null") ? "" : s; }

    /** Saves an upload under dir/sub and returns the stored file name. */
    String saveUpload(String sub, String prefix, Request.Upload up) throws IOException {
        String base = up.filename == null ? "" : Path.of(up.filename.replace('\\', '/')).getFileName().toString();
        base = base.replaceAll("[^A-Za-z0-9._-]", "_");
        if (base.isEmpty() || base.equals(".") || base.equals("..")) base = "file";
        String name = prefix + "_" + nextSeq() + "_" + base;
        Path folder = dir.resolve(sub);
        Files.createDirectories(folder);
        Files.write(folder.resolve(name), up.bytes);
        return name;
    }

    // ----------------------------------------------------------------------------- seeding API

    public synchronized Breed addBreed(String name, String shortForm) {
        Breed b = new Breed();
        b.id = Integer.valueOf(newId("breed"));
        b.name = name;
        b.short_form = shortForm;
        breeds.put(b.id, b);
        return b;
    }

    /** Adds a video entry; the file itself, if any, goes in dir/videos/&lt;url&gt;. */
    public synchronized Video addVideo(String title, String url, String content) {
        Video v = new Video();
        v.id = newId("video");
        v.title = title;
        v.url = url;
        v.content = content;
        v.date_time = now();
        videos.put(v.id, v);
        return v;
    }

    public synchronized Expert addExpert(String names, String gender, String phone, String email, String address,
                                         String description) {
        Expert e = new Expert();
        e.id = newId("expert");
        e.names = names;
        e.gender = gender;
        e.phone_number = phone;
        e.email = email;
        e.address = address;
        e.description = description;
        e.date_time = now();
        experts.put(e.id, e);
        return e;
    }

    /** Creates a user and its empty farm (as sign_up_user.php does). */
    public synchronized User addUser(String firstName, String lastName, String phone, String email, String password) {
        User u = new User();
        u.id = newId("user");
        u.first_name = firstName;
        u.last_name = lastName;
        u.phone_number = phone;
        u.email = email == null ? "" : email;
        u.password = password;
        u.created_datetime = now();
        users.put(u.id, u);
        Farm f = new Farm();
        f.id = newId("farm");
        f.user_id = u.id;
        f.created_datetime = now();
        farms.put(f.id, f);
        return u;
    }

    public synchronized Farm farmOfUser(String userId) {
        return farms.values().stream().filter(f -> Objects.equals(f.user_id, userId)).findFirst().orElse(null);
    }

    /** Stores a rabbit (its id is kept, or made if null) plus a first weight row. */
    public synchronized Rabbit addRabbit(Rabbit r, String weight) {
        if (r.id == null || r.id.isEmpty()) r.id = "srv_" + newId("rabbit");
        if (r.current_datetime == null) r.current_datetime = now();
        rabbits.put(r.id, r);
        addWeight(null, r.id, weight == null || weight.trim().isEmpty() ? "0" : weight.trim());
        return r;
    }

    /** Convenience: a live rabbit on a farm. gender is "buck" or "doe". */
    public synchronized Rabbit addRabbit(String farmId, String name, String gender, int breedId, String weight) {
        Rabbit r = new Rabbit();
        r.farm_id = farmId;
        r.name = name;
        r.gender = gender;
        r.breed_id = String.valueOf(breedId);
        r.date_aquired = today();
        return addRabbit(r, weight);
    }

    public synchronized Weight addWeight(String id, String rabbitId, String weight) {
        Weight w = new Weight();
        w.id = id == null || id.isEmpty() ? "srv_" + newId("weight") : id;
        w.rabbit_id = rabbitId;
        w.weight = weight;
        w.current_datetime = now();
        w.seq = nextSeq();
        weights.put(w.id, w);
        return w;
    }

    /** Stores a breeding record (id, rabbit_id and an ISO service_date set); farm_id comes from the doe. */
    public synchronized BreedingRecord addBreedingRecord(BreedingRecord b) {
        if (b.id == null || b.id.isEmpty()) b.id = "srv_" + newId("breeding");
        Rabbit doe = rabbits.get(b.rabbit_id);
        if (b.farm_id == null && doe != null) b.farm_id = doe.farm_id;
        if (b.current_datetime == null) b.current_datetime = now();
        b.seq = nextSeq();
        breeding.put(b.id, b);
        recomputeServicedAgain(b.rabbit_id);
        return b;
    }

    public synchronized FryerWeight addFryerWeight(String id, String fryerId, String weight) {
        FryerWeight w = new FryerWeight();
        w.id = id == null || id.isEmpty() ? "srv_" + newId("fryer_weight") : id;
        w.fattener_id = fryerId;
        w.weight = weight;
        w.created_datetime = now();
        w.seq = nextSeq();
        fryerWeights.put(w.id, w);
        return w;
    }

    // ----------------------------------------------------------------------------- queries

    /** Live rabbits of a farm in insertion order. */
    public synchronized List<Rabbit> farmRabbits(String farmId) {
        return rabbits.values().stream()
                .filter(r -> Objects.equals(r.farm_id, farmId) && !"deleted".equals(r.status))
                .collect(Collectors.toList());
    }

    boolean isLive(Rabbit r) { return r != null && !"deleted".equals(r.status); }

    Breed breedOf(String breedId) {
        try {
            return breeds.get(Integer.valueOf(breedId.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Weights of a rabbit, newest first. */
    List<Weight> weightsOf(String rabbitId) {
        return weights.values().stream().filter(w -> Objects.equals(w.rabbit_id, rabbitId))
                .sorted(Comparator.comparing((Weight w) -> w.current_datetime).thenComparingLong(w -> w.seq).reversed())
                .collect(Collectors.toList());
    }

    /** Fryer weights, newest first. */
    List<FryerWeight> fryerWeightsOf(String fryerId) {
        return fryerWeights.values().stream().filter(w -> Objects.equals(w.fattener_id, fryerId))
                .sorted(Comparator.comparing((FryerWeight w) -> w.created_datetime).thenComparingLong(w -> w.seq).reversed())
                .collect(Collectors.toList());
    }

    /** A doe's breeding records, oldest first (by service date, then insertion). */
    List<BreedingRecord> recordsOfDoe(String doeId) {
        return breeding.values().stream().filter(b -> Objects.equals(b.rabbit_id, doeId))
                .sorted(Comparator.comparing((BreedingRecord b) -> b.service_date, Comparator.nullsFirst(Comparator.<String>naturalOrder()))
                        .thenComparingLong(b -> b.seq))
                .collect(Collectors.toList());
    }

    /** Every record but the doe's latest has been "serviced again". */
    void recomputeServicedAgain(String doeId) {
        List<BreedingRecord> list = recordsOfDoe(doeId);
        for (int i = 0; i < list.size(); i++) list.get(i).serviced_again = i < list.size() - 1 ? "yes" : "no";
    }

    /** The farm's cycle in weeks as the app expects it: "6", or "8" for anything else. */
    String cycleOf(String farmId) {
        Farm f = farms.get(farmId);
        return f != null && f.breeding_cycle != null && "6".equals(f.breeding_cycle.trim()) ? "6" : "8";
    }

    int fryerBalance(Fryer f) {
        return toInt(f.no_of_weaned) - toInt(f.no_of_dead) - toInt(f.no_of_removed);
    }

    // ----------------------------------------------------------------------------- JSON shapes

    public JsonObject userJson(User u) {
        JsonObject o = StandInServer.GSON.toJsonTree(u).getAsJsonObject();
        Farm f = farmOfUser(u.id);
        if (f != null) o.add("farm", StandInServer.GSON.toJsonTree(f));
        return o;
    }

    JsonElement rabbitJson(String id) {
        Rabbit r = rabbits.get(id);
        return r == null ? null : StandInServer.GSON.toJsonTree(r);
    }

    /** BreedingRecord with breeding_cycle, ready_date and nested mother/father. */
    JsonObject recordJson(BreedingRecord b) {
        JsonObject o = StandInServer.GSON.toJsonTree(b).getAsJsonObject();
        String cycle = cycleOf(b.farm_id);
        o.addProperty("breeding_cycle", cycle);
        if (normDate(b.service_date) != null) {
            o.addProperty("ready_date", LocalDate.parse(b.service_date).plusDays("6".equals(cycle) ? 42 : 56).toString());
        }
        JsonElement mother = rabbitJson(b.rabbit_id), father = rabbitJson(b.buck);
        if (mother != null) o.add("mother", mother);
        if (father != null) o.add("father", father);
        return o;
    }

    /** Fryer with nested mother, father, latest weight and breed (never null). */
    JsonObject fryerJson(Fryer f) {
        JsonObject o = StandInServer.GSON.toJsonTree(f).getAsJsonObject();
        o.remove("breeding_id");
        JsonElement mother = rabbitJson(f.dam), father = rabbitJson(f.sire);
        if (mother != null) o.add("mother", mother);
        if (father != null) o.add("father", father);
        List<FryerWeight> ws = fryerWeightsOf(f.id);
        if (!ws.isEmpty()) o.add("weight", StandInServer.GSON.toJsonTree(ws.get(0)));
        Breed b = breedOf(f.breed_id);
        if (b == null) {
            b = new Breed();
            b.name = "Unknown";
            b.short_form = "";
        }
        o.add("breed", StandInServer.GSON.toJsonTree(b));
        return o;
    }
}
