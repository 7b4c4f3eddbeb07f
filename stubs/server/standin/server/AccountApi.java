/*
 * STAND-IN for the RabbitFarmApp PHP server (not the real server).
 * This file: app start and accounts: get_app_expiry_date (licence check, always refuses),
 * sign_up_user, sign_in, update_player_id, edit_user, edit_farm, update_user_picture.
 */
package standin.server;

import standin.server.StandInServer.Reply;
import standin.server.Store.Farm;
import standin.server.Store.User;

import java.util.Map;
import java.util.Objects;

final class AccountApi {
    private AccountApi() {}

    /** A date already past, so the app's licence check never passes. */
    static final String EXPIRED = "01/01/2020";

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("get_app_expiry_date.php", r -> Reply.text(EXPIRED));

        s.route("sign_up_user.php", r -> {
            String first = r.get("first_name"), last = r.get("last_name"), phone = r.get("phone_number");
            String pin = r.get("password");
            if (first.isEmpty() || last.isEmpty() || phone.isEmpty() || pin.isEmpty()) {
                return Reply.fail(400, "First name, last name, phone number and PIN are required");
            }
            if (userByPhone(st, phone) != null) return Reply.fail(409, "Phone number already registered");
            User u = st.addUser(first, last, phone, r.get("email"), pin);
            return userReply(st, u, "Account created successfully");
        });

        s.route("sign_in.php", r -> {
            User u = userByPhone(st, r.get("phone_number"));
            if (u == null || r.get("phone_number").isEmpty() || !Objects.equals(u.password, r.get("password"))) {
                return Reply.fail(401, "Wrong phone number or password");
            }
            return userReply(st, u, "Signed in successfully");
        });

        s.route("update_player_id.php", r -> {
            User u = st.users.get(r.get("user_id"));
            if (u == null) return Reply.fail(404, "User not found");
            if (r.get("player_id").isEmpty()) return Reply.fail(400, "Missing player_id");
            u.player_id = r.get("player_id");
            return Reply.ok("Player id updated");
        });

        s.route("edit_user.php", r -> {
            User u = st.users.get(r.get("id"));
            if (u == null) return Reply.fail(404, "User not found");
            String phone = r.get("phone_number");
            User other = userByPhone(st, phone);
            if (other != null && other != u) return Reply.fail(409, "Phone number already used by another account");
            if (r.has("first_name") && !r.get("first_name").isEmpty()) u.first_name = r.get("first_name");
            if (r.has("last_name") && !r.get("last_name").isEmpty()) u.last_name = r.get("last_name");
            if (!phone.isEmpty()) u.phone_number = phone;
            if (r.has("email")) u.email = r.get("email");
            return userReply(st, u, "Profile updated successfully");
        });

        s.route("edit_farm.php", r -> {
            Farm f = st.farms.get(r.get("id"));
            if (f == null) return Reply.fail(404, "Farm not found");
            if (r.has("farm_name")) f.farm_name = r.get("farm_name");
            if (r.has("district")) f.district = r.get("district");
            if (r.has("village")) f.village = r.get("village");
            if (r.has("housing_structure")) f.housing_structure = r.get("housing_structure");
            if (r.has("breeding_cycle")) {
                String c = r.get("breeding_cycle");
                if (!c.isEmpty() && !c.equals("6") && !c.equals("8")) return Reply.fail(400, "Breeding cycle must be 6 or 8 weeks");
                if (!c.isEmpty()) f.breeding_cycle = c;
            }
            Map<String, Object> m = Reply.status(200, "Farm updated successfully");
            m.put("farm", StandInServer.GSON.toJsonTree(f));
            return Reply.json(m);
        });

        s.route("update_user_picture.php", r -> {
            User u = st.users.get(r.get("user_id"));
            if (u == null) return Reply.fail(404, "User not found");
            Request.Upload up = r.files.get("picture");
            if (up == null || up.bytes.length == 0) return Reply.fail(400, "No picture uploaded");
            u.picture = st.saveUpload("pictures/user", "user" + u.id, up);
            Map<String, Object> m = Reply.status(200, "Picture updated successfully");
            m.put("picture", u.picture);
            return Reply.json(m);
        });
    }

    static User userByPhone(Store st, String phone) {
        return st.users.values().stream().filter(u -> u.phone_number.equals(phone.trim())).findFirst().orElse(null);
    }

    private static Reply userReply(Store st, User u, String msg) {
        Map<String, Object> m = Reply.status(200, msg);
        m.put("user", st.userJson(u));
        return Reply.json(m);
    }
}
