/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server).
 * This file: breeding records. One record per cycle of a doe, moving through
 * serviced -> palpated -> putbox -> kindled -> weaned. Covers add/edit of every stage, the stage
 * lists, the ready list, counts (get_breeding_cycle_numbers), a doe's history, the farm overview,
 * old records and deletion. Weaning creates a fryer group (see FryersApi for the fryer endpoints).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Reply;
import standin.server.Store.BreedingRecord;
import standin.server.Store.Fryer;
import standin.server.Store.Rabbit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

final class BreedingApi {
    private BreedingApi() {}

    static final String[][] STAGES = {{"serviced", "Serviced"}, {"palpated", "Palpated"}, {"putbox", "Put Box"},
            {"kindled", "Kindled"}, {"weaned", "Weaned"}};

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("add_breeding_service.php", r -> {
            if (st.breeding.containsKey(r.get("id"))) return Reply.fail(409, "A breeding record with this id already exists");
            BreedingRecord b = new BreedingRecord();
            String err = setService(st, b, r.get("rabbit_id"), r.get("buck"), r.get("service_date"), true);
            if (err != null) return Reply.fail(400, err);
            b.id = r.get("id");
            st.addBreedingRecord(b);
            return Reply.ok("Service recorded successfully");
        });

        s.route("edit_breeding_service.php", r -> {
            BreedingRecord b = st.breeding.get(r.get("id"));
            if (b == null) return Reply.fail(404, "Breeding record not found");
            String old = b.rabbit_id;
            String err = setService(st, b, r.get("rabbit_id"), r.get("buck"), r.get("service_date"), false);
            if (err != null) return Reply.fail(400, err);
            st.recomputeServicedAgain(old);
            st.recomputeServicedAgain(b.rabbit_id);
            return Reply.ok("Service updated successfully");
        });

        s.route("add_breeding_palpated.php", r -> palpate(st, r, true));
        s.route("edit_breeding_palpated.php", r -> palpate(st, r, false));

        s.route("add_breeding_put_box.php", r -> putBox(st, r, true));
        s.route("edit_breeding_put_box.php", r -> putBox(st, r, false));

        s.route("add_breeding_kindle.php", r -> {
            BreedingRecord b = st.breeding.get(r.get("id"));
            if (b == null) return Reply.fail(404, "Breeding record not found");
            String date = Store.normDate(r.get("kindle_date"));
            if (date == null) return Reply.fail(400, "Enter a valid kindle date");
            String err = setKindle(b, r.get("kindle_alive"), r.get("kindle_dead"));
            if (err != null) return Reply.fail(400, err);
            b.kindle_date = date;
            b.breeding_status = "kindled";
            return Reply.ok("Kindling recorded successfully");
        });

        s.route("edit_kindle_record.php", r -> {
            BreedingRecord b = st.breeding.get(r.get("id"));
            if (b == null) return Reply.fail(404, "Breeding record not found");
            String err = setKindle(b, r.get("kindle_alive"), r.get("kindle_dead"));
            return err != null ? Reply.fail(400, err) : Reply.ok("Kindle record updated successfully");
        });

        s.route("add_breeding_weaned_n_fryers.php", r -> {
            // A request without a record id is refused, with a message that asks for the weight.
            if (r.get("id").isEmpty()) return Reply.fail(400, "Missing record id: enter the total weight of the bunnies");
            BreedingRecord b = st.breeding.get(r.get("id"));
            if (b == null) return Reply.fail(404, "Breeding record not found");
            if (b.kindle_date == null) return Reply.fail(400, "Record the kindling before weaning");
            String date = r.get("weaning_date").isEmpty() ? Store.today() : Store.normDate(r.get("weaning_date"));
            if (date == null) return Reply.fail(400, "Enter a valid weaning date");
            String avg = r.get("average_weight");
            if (!avg.isEmpty() && Store.number(avg) == null) return Reply.fail(400, "Enter a valid weight");
            b.weaning_date = date;
            b.breeding_status = "weaned";
            Fryer f = st.fryers.values().stream().filter(x -> b.id.equals(x.breeding_id)).findFirst().orElse(null);
            if (f == null) {
                f = new Fryer();
                f.id = st.newId("fryer");
                f.breeding_id = b.id;
                f.created_datetime = Store.now();
                st.fryers.put(f.id, f);
            }
            Rabbit mother = st.rabbits.get(b.rabbit_id);
            f.farm_id = r.get("farm_id").isEmpty() ? b.farm_id : r.get("farm_id");
            f.dam = b.rabbit_id;
            f.sire = b.buck;
            f.breed_id = mother == null ? "" : mother.breed_id;
            f.dob = b.kindle_date;
            f.no_of_weaned = String.valueOf(Store.toInt(b.kindle_alive));
            f.pen = r.get("pen");
            f.line = r.get("line");
            f.block = r.get("block");
            f.month_lot = r.get("month_lot");
            f.maturity = r.get("maturity");
            if (!avg.isEmpty()) st.addFryerWeight(null, f.id, avg);
            return Reply.ok("Weaning recorded and fryers added");
        });

        s.route("edit_breeding_weaned_n_fryers.php", r -> {
            BreedingRecord b = st.breeding.get(r.get("id"));
            if (b == null) return Reply.fail(404, "Breeding record not found");
            String date = Store.normDate(r.get("weaning_date"));
            if (date == null) return Reply.fail(400, "Enter a valid weaning date");
            b.weaning_date = date;
            return Reply.ok("Weaning date updated successfully");
        });

        s.route("add_breeding_old_record.php", r -> {
            if (st.breeding.containsKey(r.get("id"))) return Reply.fail(409, "A breeding record with this id already exists");
            BreedingRecord b = new BreedingRecord();
            String err = setService(st, b, r.get("rabbit_id"), r.get("buck"), r.get("service_date"), true);
            if (err == null) err = optionalDate(r, "palpation_date");
            if (err == null) err = optionalDate(r, "put_a_box_date");
            if (err == null) err = optionalDate(r, "kindle_date");
            if (err == null && !r.get("kindle_date").isEmpty()) err = setKindle(b, r.get("kindle_alive"), r.get("kindle_dead"));
            if (err != null) return Reply.fail(400, err);
            b.id = r.get("id");
            b.palpation_date = Store.normDate(r.get("palpation_date"));
            if (b.palpation_date != null) b.palpation_result = r.get("palpation_result").toLowerCase();
            b.put_a_box_date = Store.normDate(r.get("put_a_box_date"));
            b.kindle_date = Store.normDate(r.get("kindle_date"));
            b.breeding_status = b.kindle_date != null ? "kindled" : b.put_a_box_date != null ? "putbox"
                    : b.palpation_date != null ? "palpated" : "serviced";
            st.addBreedingRecord(b);
            return Reply.ok("Old breeding record saved successfully");
        });

        s.route("delete_breeding_record.php", r -> {
            BreedingRecord b = st.breeding.remove(r.get("id"));
            if (b == null) return Reply.fail(404, "Breeding record not found");
            st.recomputeServicedAgain(b.rabbit_id);
            return Reply.ok("Breeding record deleted successfully");
        });

        s.route("get_breeding_serviced.php", r -> Reply.json(jsonList(st, stage(st, r.get("farm_id"), "serviced"))));
        s.route("get_breeding_palpated.php", r -> Reply.json(jsonList(st, stage(st, r.get("farm_id"), "palpated"))));
        s.route("get_breeding_putbox.php", r -> Reply.json(jsonList(st, stage(st, r.get("farm_id"), "putbox"))));
        s.route("get_breeding_kindled.php", r -> Reply.json(jsonList(st, stage(st, r.get("farm_id"), "kindled"))));
        s.route("get_breeding_weaned.php", r -> Reply.json(jsonList(st, stage(st, r.get("farm_id"), "weaned"))));

        s.route("get_breeding_ready.php", r -> Reply.json(ready(st, r.get("farm_id"))));

        s.route("get_breeding_cycle_numbers.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (String[] stg : STAGES) out.add(count(stg[0], stg[1], stage(st, r.get("farm_id"), stg[0]).size()));
            out.add(count("ready", "Ready for Service", ready(st, r.get("farm_id")).size()));
            return Reply.json(out);
        });

        s.route("get_breeding_records_of_rabbit.php", r -> {
            String id = r.get("rabbit_id");
            if (id.isEmpty()) return Reply.json(new JsonArray());
            return Reply.json(jsonList(st, st.recordsOfDoe(id)));
        });

        s.route("get_breeding_records_of_all_rabbits.php", r -> {
            List<BreedingRecord> latest = new ArrayList<>();
            for (Rabbit doe : st.farmRabbits(r.get("farm_id"))) {
                List<BreedingRecord> l = st.recordsOfDoe(doe.id);
                if (!l.isEmpty()) latest.add(l.get(l.size() - 1));
            }
            return Reply.json(jsonList(st, latest));
        });
    }

    /** Records of a farm in a stage whose doe is still listed. Earlier stages drop out once the doe is serviced again. */
    static List<BreedingRecord> stage(Store st, String farmId, String status) {
        boolean keepOld = status.equals("kindled") || status.equals("weaned");
        return st.breeding.values().stream()
                .filter(b -> Objects.equals(b.farm_id, farmId) && status.equals(b.breeding_status))
                .filter(b -> keepOld || !"yes".equals(b.serviced_again))
                .filter(b -> st.isLive(st.rabbits.get(b.rabbit_id)))
                .collect(Collectors.toList());
    }

    /** Live does with no cycle in progress: never serviced, or latest cycle negative at palpation, kindled or weaned. */
    static List<Rabbit> ready(Store st, String farmId) {
        return st.farmRabbits(farmId).stream().filter(r -> "doe".equals(r.gender)).filter(r -> {
            List<BreedingRecord> l = st.recordsOfDoe(r.id);
            if (l.isEmpty()) return true;
            BreedingRecord last = l.get(l.size() - 1);
            return last.breeding_status.equals("kindled") || last.breeding_status.equals("weaned")
                    || (last.breeding_status.equals("palpated") && "false".equals(last.palpation_result));
        }).collect(Collectors.toList());
    }

    private static JsonArray jsonList(Store st, List<BreedingRecord> l) {
        JsonArray a = new JsonArray();
        for (BreedingRecord b : l) {
            JsonObject o = st.recordJson(b);
            if (o.has("mother")) a.add(o);
        }
        return a;
    }

    private static Map<String, String> count(String id, String name, int n) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("no_of_rabbits", String.valueOf(n));
        return m;
    }

    /** Doe, buck and service date; on edit, empty doe/buck keep the stored ones. */
    private static String setService(Store st, BreedingRecord b, String doeId, String buckId, String date, boolean isNew) {
        if (doeId.isEmpty() && isNew) return "Select a doe to service";
        if (!doeId.isEmpty()) {
            Rabbit doe = st.rabbits.get(doeId);
            if (!st.isLive(doe) || !"doe".equals(doe.gender)) return "Select a valid doe";
        }
        if (!buckId.isEmpty()) {
            Rabbit buck = st.rabbits.get(buckId);
            if (!st.isLive(buck) || !"buck".equals(buck.gender)) return "Select a valid buck";
        }
        String d = Store.normDate(date);
        if (d == null) return "Enter a valid service date (yyyy-MM-dd)";
        if (!doeId.isEmpty()) {
            b.rabbit_id = doeId;
            b.farm_id = st.rabbits.get(doeId).farm_id;
        }
        if (!buckId.isEmpty() || isNew) b.buck = buckId;
        b.service_date = d;
        return null;
    }

    private static Reply palpate(Store st, Request r, boolean add) {
        BreedingRecord b = st.breeding.get(r.get("id"));
        if (b == null) return Reply.fail(404, "Breeding record not found");
        String date = Store.normDate(r.get("palpation_date"));
        if (date == null) return Reply.fail(400, "Enter a valid palpation date");
        String result = r.get("palpation_result").toLowerCase();
        if (!result.equals("true") && !result.equals("false")) return Reply.fail(400, "Palpation result must be true or false");
        b.palpation_date = date;
        b.palpation_result = result;
        if (add) b.breeding_status = "palpated";
        return Reply.ok(add ? "Palpation recorded successfully" : "Palpation updated successfully");
    }

    private static Reply putBox(Store st, Request r, boolean add) {
        BreedingRecord b = st.breeding.get(r.get("id"));
        if (b == null) return Reply.fail(404, "Breeding record not found");
        String raw = r.get("put_a_box_date");
        String date = raw.isEmpty() ? "" : Store.normDate(raw);
        if (date == null) return Reply.fail(400, "Enter a valid put box date");
        b.put_a_box_date = date;
        if (add) b.breeding_status = "putbox";
        return Reply.ok(add ? (raw.isEmpty() ? "Put box skipped" : "Put box recorded successfully")
                : "Put box date updated successfully");
    }

    private static String setKindle(BreedingRecord b, String alive, String dead) {
        Integer a = Store.count(alive), d = Store.count(dead);
        if (a == null || d == null) return "Enter whole numbers for alive and dead bunnies";
        b.kindle_alive = String.valueOf(a);
        b.kindle_dead = String.valueOf(d);
        return null;
    }

    private static String optionalDate(Request r, String key) {
        return r.get(key).isEmpty() || Store.normDate(r.get(key)) != null ? null : "Enter a valid " + key.replace('_', ' ');
    }
}
