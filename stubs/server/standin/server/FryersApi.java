/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server).
 * This file: fryer groups ("fatteners", made when a litter is weaned in BreedingApi):
 * get_fryers, get_fryer_weight, add_fryers_weight, edit_fryers_bunnies, get_expected_fryers.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Reply;
import standin.server.Store.Fryer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

final class FryersApi {
    private FryersApi() {}

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("get_fryers.php", r -> {
            JsonArray a = new JsonArray();
            for (Fryer f : farmFryers(st, r.get("farm_id"))) a.add(st.fryerJson(f));
            return Reply.json(a);
        });

        s.route("get_fryer_weight.php", r -> Reply.json(st.fryerWeightsOf(r.get("fryer_id"))));

        s.route("add_fryers_weight.php", r -> {
            if (!st.fryers.containsKey(r.get("fryer_id"))) return Reply.fail(404, "Fryer group not found");
            if (Store.number(r.get("weight")) == null) return Reply.fail(400, "Enter a valid weight");
            if (st.fryerWeights.containsKey(r.get("id"))) return Reply.fail(409, "A weight with this id already exists");
            st.addFryerWeight(r.get("id"), r.get("fryer_id"), r.get("weight"));
            return Reply.ok("Weight saved successfully");
        });

        s.route("edit_fryers_bunnies.php", r -> {
            Fryer f = st.fryers.get(r.get("fryer_id"));
            if (f == null) return Reply.fail(404, "Fryer group not found");
            Integer dead = r.has("no_of_dead") ? Store.count(r.get("no_of_dead")) : Store.count(f.no_of_dead);
            Integer removed = r.has("no_of_removed") ? Store.count(r.get("no_of_removed")) : Store.count(f.no_of_removed);
            if (dead == null || removed == null) return Reply.fail(400, "Enter whole numbers for dead and removed");
            if (dead + removed > Store.toInt(f.no_of_weaned)) {
                return Reply.fail(400, "Dead and removed cannot exceed the " + f.no_of_weaned + " weaned");
            }
            f.no_of_dead = String.valueOf(dead);
            f.no_of_removed = String.valueOf(removed);
            return Reply.ok("Fryer numbers updated successfully");
        });

        s.route("get_expected_fryers.php", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (Fryer f : farmFryers(st, r.get("farm_id"))) {
                int left = st.fryerBalance(f);
                if (left <= 0) continue;
                JsonObject g = groups.computeIfAbsent(f.maturity, m -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("maturity", m);
                    o.addProperty("expected", "0");
                    o.add("fryers", new JsonArray());
                    return o;
                });
                g.addProperty("expected", String.valueOf(Integer.parseInt(g.get("expected").getAsString()) + left));
                g.getAsJsonArray("fryers").add(st.fryerJson(f));
            }
            return Reply.json(groups.values());
        });
    }

    static List<Fryer> farmFryers(Store st, String farmId) {
        return st.fryers.values().stream().filter(f -> Objects.equals(f.farm_id, farmId)).collect(Collectors.toList());
    }
}
