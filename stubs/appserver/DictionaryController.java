/* Part of the app server stand-in (see AppServer): /api/Dictionary/* — the dictionary entries of the seed
 * ("dictionary": {Id, Type, Name, Sort, ...}): role tags, skill price units, skills and the market sub-menu. */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class DictionaryController {
    static void register(AppServer server) {
        // types: one or more types, comma or semicolon separated
        server.on("Dictionary/GetTags", call -> entries(server, Arrays.asList(call.need("types").split("[,;]"))));
        server.on("Dictionary/GetPriceUnit", call -> entries(server, Arrays.asList("priceunit")));
        server.on("Dictionary/GetSkill", call -> entries(server, Arrays.asList("skill")));
        server.on("Dictionary/GetMarketSubMenu", call -> entries(server, Arrays.asList("marketmenu")));
    }

    /** The entries of the given types, by Sort, without those marked deleted. */
    private static JsonArray entries(AppServer server, List<String> types) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : Kit.seed(server.store, "dictionary")) {
            if (types.stream().anyMatch(t -> t.trim().equals(Kit.str(entry, "Type"))) && !"true".equals(Kit.str(entry, "IsDelete"))) {
                list.add(entry);
            }
        }
        list.sort((a, b) -> Integer.compare(Kit.integer(a, "Sort"), Kit.integer(b, "Sort")));
        return Kit.array(list);
    }
}
