/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server).
 * This file: dashboard numbers computed from stored rabbits and fryers:
 * get_rabbits_number ({does,bucks,fryers}) and get_analysis_rabbits_in_breed (BreedTotals list).
 * (get_breeding_cycle_numbers, also shown on the dashboard, is in BreedingApi.)
 */
package standin.server;

import standin.server.StandInServer.Reply;
import standin.server.Store.Breed;
import standin.server.Store.Fryer;
import standin.server.Store.Rabbit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DashboardApi {
    private DashboardApi() {}

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("get_rabbits_number.php", r -> {
            String farmId = r.get("farm_id");
            int does = 0, bucks = 0;
            for (Rabbit rb : st.farmRabbits(farmId)) {
                if ("doe".equals(rb.gender)) does++;
                else if ("buck".equals(rb.gender)) bucks++;
            }
            List<Fryer> fryers = FryersApi.farmFryers(st, farmId);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("does", String.valueOf(does));
            m.put("bucks", String.valueOf(bucks));
            // No fryer groups at all -> null, which the app shows as "No Fryers".
            m.put("fryers", fryers.isEmpty() ? null : String.valueOf(fryers.stream().mapToInt(st::fryerBalance).sum()));
            return Reply.json(m);
        });

        s.route("get_analysis_rabbits_in_breed.php", r -> {
            String farmId = r.get("farm_id");
            List<Map<String, String>> out = new ArrayList<>();
            for (Breed b : st.breeds.values()) {
                String id = String.valueOf(b.id);
                long rabbits = st.farmRabbits(farmId).stream().filter(x -> id.equals(x.breed_id)).count();
                int bunnies = FryersApi.farmFryers(st, farmId).stream().filter(f -> id.equals(f.breed_id))
                        .mapToInt(st::fryerBalance).sum();
                if (rabbits == 0 && bunnies == 0) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("name", b.name);
                m.put("short_form", b.short_form);
                m.put("counter", String.valueOf(rabbits));
                m.put("counter2", String.valueOf(bunnies));
                out.add(m);
            }
            return Reply.json(out);
        });
    }
}
