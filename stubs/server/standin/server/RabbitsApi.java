/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server).
 * This file: breeds and rabbits: get_breeds, get_rabbits, get_all_rabbits_weights, add_rabbit
 * (multipart or form, picture file "pictureFile"), edit_rabbit, edit_rabbit_status,
 * get_rabbit_offsprings, get_rabbit_weight, add_rabbit_weight.
 */
package standin.server;

import standin.server.StandInServer.Reply;
import standin.server.Store.Rabbit;
import standin.server.Store.Weight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RabbitsApi {
    private RabbitsApi() {}

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("get_breeds.php", r -> Reply.json(st.breeds.values()));

        s.route("get_rabbits.php", r -> Reply.json(st.farmRabbits(r.get("farm_id"))));

        s.route("get_all_rabbits_weights.php", r -> {
            List<Weight> out = new ArrayList<>();
            for (Rabbit rb : st.farmRabbits(r.get("farm_id"))) out.addAll(st.weightsOf(rb.id));
            out.sort((a, b) -> b.current_datetime.compareTo(a.current_datetime) != 0
                    ? b.current_datetime.compareTo(a.current_datetime) : Long.compare(b.seq, a.seq));
            return Reply.json(out);
        });

        s.route("add_rabbit.php", r -> {
            String farmId = r.get("farm_id");
            if (!st.farms.containsKey(farmId)) return Reply.fail(400, "Unknown or missing farm_id");
            if (!r.get("id").isEmpty() && st.rabbits.containsKey(r.get("id"))) {
                return Reply.fail(409, "A rabbit with this id already exists");
            }
            Rabbit rb = new Rabbit();
            rb.id = r.get("id");
            rb.farm_id = farmId;
            rb.added_by_user = r.get("added_by_user_id");
            String err = apply(st, rb, r);
            if (err != null) return Reply.fail(400, err);
            String weight = r.get("weight");
            if (!weight.isEmpty() && Store.number(weight) == null) return Reply.fail(400, "Enter a valid weight");
            Request.Upload up = r.files.get("pictureFile");
            if (up != null && up.bytes.length > 0) {
                rb.picture = r.root + "RabbitFarmApp/api/pictures/rabbits/" + st.saveUpload("pictures/rabbits", "rabbit", up);
            }
            st.addRabbit(rb, weight);
            return Reply.ok("Rabbit saved successfully");
        });

        s.route("edit_rabbit.php", r -> {
            Rabbit rb = st.rabbits.get(r.get("id"));
            if (rb == null) return Reply.fail(404, "Rabbit not found");
            String err = apply(st, rb, r);
            if (err != null) return Reply.fail(400, err);
            return Reply.ok("Rabbit updated successfully");
        });

        s.route("edit_rabbit_status.php", r -> {
            Rabbit rb = st.rabbits.get(r.get("id"));
            if (rb == null) return Reply.fail(404, "Rabbit not found");
            String status = r.get("status").toLowerCase();
            if (status.isEmpty()) return Reply.fail(400, "Missing status");
            rb.status = status;
            rb.removed_datetime = "alive".equals(status) ? null : Store.now();
            return Reply.ok("Rabbit status updated");
        });

        s.route("get_rabbit_offsprings.php", r -> {
            String id = r.get("rabbit_id");
            int alive = 0, dead = 0;
            for (Store.BreedingRecord b : st.breeding.values()) {
                if (!id.isEmpty() && (id.equals(b.rabbit_id) || id.equals(b.buck))) {
                    alive += Store.toInt(b.kindle_alive);
                    dead += Store.toInt(b.kindle_dead);
                }
            }
            Map<String, Object> m = Reply.status(200, "Offspring counts");
            m.put("alive", String.valueOf(alive));
            m.put("dead", String.valueOf(dead));
            m.put("total", String.valueOf(alive + dead));
            return Reply.json(m);
        });

        s.route("get_rabbit_weight.php", r -> Reply.json(st.weightsOf(r.get("rabbit_id"))));

        s.route("add_rabbit_weight.php", r -> {
            if (!st.isLive(st.rabbits.get(r.get("rabbit_id")))) return Reply.fail(404, "Rabbit not found");
            if (Store.number(r.get("weight")) == null) return Reply.fail(400, "Enter a valid weight");
            if (st.weights.containsKey(r.get("id"))) return Reply.fail(409, "A weight with this id already exists");
            st.addWeight(r.get("id"), r.get("rabbit_id"), r.get("weight"));
            return Reply.ok("Weight saved successfully");
        });
    }

    /** Copies the editable rabbit fields that were sent; returns an error message or null. */
    private static String apply(Store st, Rabbit rb, Request r) {
        if (r.has("gender")) {
            String g = r.get("gender").toLowerCase();
            if (!g.equals("buck") && !g.equals("doe")) return "Gender must be buck or doe";
            rb.gender = g;
        } else if (rb.gender.isEmpty()) {
            return "Gender must be buck or doe";
        }
        if (r.has("breed_id")) {
            if (st.breedOf(r.get("breed_id")) == null) return "Select a Breed to continue";
            rb.breed_id = String.valueOf(st.breedOf(r.get("breed_id")).id);
        } else if (st.breedOf(rb.breed_id) == null) {
            return "Select a Breed to continue";
        }
        if (r.has("date_aquired")) {
            String d = r.get("date_aquired");
            rb.date_aquired = Store.normDate(d) != null ? Store.normDate(d) : d;
        }
        if (r.has("unit")) rb.unit = r.get("unit");
        if (r.has("hutch")) rb.hutch = r.get("hutch");
        if (r.has("age_aquired")) rb.age_aquired = r.get("age_aquired");
        if (r.has("source")) rb.source = r.get("source");
        if (r.has("sire")) rb.sire = Store.clean(r.get("sire"));
        if (r.has("dam")) rb.dam = Store.clean(r.get("dam"));
        if (r.has("name")) rb.name = r.get("name");
        if (r.has("remarks")) rb.remarks = r.get("remarks");
        // Only a URL replaces the picture; device paths and "null" are ignored.
        String pic = r.get("picture");
        if (pic.startsWith("http://") || pic.startsWith("https://")) rb.picture = pic;
        return null;
    }
}
