// Stand-in for the company's server instance (it can't be had here) and for the venue map vendor's
// bundle host (vendor.example): the custom maps a parameter of type custom_map lets the user pick
// places on. A custom map (sys_sg_custom_map: name, provider, floor) has places
// (sys_sg_custom_map_place: map, name, coordinate, order, floor if another than the map's); a custom_map parameter names its map
// (sys_sg_parameter.custom_map), which the input's attributes carry as "customMap". The app asks
// for the map's template (POST sg/custom_map with the input's attributes): one group, the floor,
// of the places as items; then for its bundle's URL (GET sg_custom_map/token), which points back
// here; the bundle is the venue of the map: its floors (the map's and its places' own) and, for each place, a location whose
// external id is the place's coordinate, with one polygon on that floor and the polygon's
// entrance node; its nodes are the walkable graph (each place's door and the corridor point in front
// of it, the corridor joining the places in order). A custom map screen (sys_sg_screen: type Template-Custom-Map, custom_map) is a
// document of the same template (with one item view, the destination's).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class CustomMapEndpoints {

    private final InstanceServer server;
    private final Records records;

    CustomMapEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        for (String v : new String[]{"", "/v2"}) {
            server.route("POST", "/api/now" + v + "/sg/custom_map", false, this::template);
        }
        server.route("GET", "/api/now/sg_custom_map/token", false, this::token);
        server.route("GET", "/custom_map/venue/{mapId}", true, this::venue);
    }

    /** The Attributes of a custom_map parameter's input: the custom map it shows and the input of its floor (floor_input). */
    static JsonObject attributes(JsonObject parameter) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("customMap", Records.text(parameter, "custom_map"));
        if (!Records.text(parameter, "floor_input").isEmpty()) {
            JsonObject floorInput = new JsonObject();
            floorInput.addProperty("Id", Records.text(parameter, "floor_input"));
            JsonArray customMapInputs = new JsonArray();
            customMapInputs.add(floorInput);
            attributes.add("customMapInputs", customMapInputs);
        }
        return attributes;
    }

    /** FullDocumentNetworkModel of the custom map the body's InputAttributes name, or 404. */
    private void template(Call call) throws IOException {
        JsonElement attributes = call.jsonObject().get("InputAttributes");
        String mapId = attributes != null && attributes.isJsonObject() && attributes.getAsJsonObject().has("customMap")
                ? attributes.getAsJsonObject().get("customMap").getAsString() : "";
        JsonObject map = records.get("sys_sg_custom_map", mapId);
        if (map == null) {
            call.error(404, "No Record found", "Custom map " + mapId);
            return;
        }
        JsonObject template = template(records, map, false);
        IndoorMapEndpoints.keepPickedFloor(template, records, map, call.jsonObject());
        JsonObject content = new JsonObject();
        content.add("Template", template);
        JsonObject document = new JsonObject();
        document.addProperty("Id", mapId);
        document.add("Content", content);
        call.json(200, document);
    }

    /**
     * CustomMapTemplateModel of a custom map: one group, the floor, of its places as items, its provider. A custom map
     * screen's template (a document) also has one item view, the destination's, which the map's sheet shows.
     */
    static JsonObject template(Records records, JsonObject map, boolean document) {
        String mapId = Records.text(map, "sys_id");
        String provider = Records.text(map, "provider");
        JsonArray items = new JsonArray();
        for (JsonObject place : records.query("sys_sg_custom_map_place", "map=" + mapId + "^ORDERBYorder")) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", Records.text(place, "sys_id"));
            item.addProperty("CustomMapId", mapId);
            item.addProperty("CoordinateId", Records.text(place, "coordinate"));
            item.addProperty("ProviderKey", provider);
            item.addProperty("PinText", Records.text(place, "name"));
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("Id", mapId + ":group");
        group.addProperty("Title", Records.text(map, "floor"));
        group.add("Items", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject providerInfo = new JsonObject();
        providerInfo.addProperty("Id", provider);
        providerInfo.addProperty("Key", provider);
        JsonArray providers = new JsonArray();
        providers.add(providerInfo);
        JsonObject template = new JsonObject();
        template.addProperty("Id", mapId);
        template.addProperty("Name", Records.text(map, "name"));
        template.addProperty("Title", Records.text(map, "name"));
        template.addProperty("Type", "custom_map");
        template.add("Groups", groups);
        template.add("Providers", providers);
        template.addProperty("DefaultProviderId", provider);
        if (document) {
            JsonObject itemView = new JsonObject();
            itemView.addProperty("Id", mapId + ":place");
            JsonArray itemViews = new JsonArray();
            itemViews.add(itemView);
            template.add("ItemViews", itemViews);
        }
        if ("servicenow".equals(provider)) {
            IndoorMapEndpoints.customMapTemplate(template, records, map);
        }
        return template;
    }

    /** CustomMapTokenResponse: the URL of the bundle of the custom map externalId names, or 404. */
    private void token(Call call) throws IOException {
        String mapId = call.param("externalId") == null ? "" : call.param("externalId");
        JsonObject map = records.get("sys_sg_custom_map", mapId);
        if (map == null) {
            call.error(404, "No Record found", "Custom map " + mapId);
            return;
        }
        JsonObject url = new JsonObject();
        url.addProperty("Url", server.baseUrl() + "/custom_map/venue/" + mapId);
        url.addProperty("UpdatedAt", Records.text(map, "sys_updated_on"));
        JsonObject json = new JsonObject();
        json.add("result", url);
        call.json(200, json);
    }

    /** A node of the venue's walkable graph at x, y on the floor, with a path to the node next. */
    private static JsonObject node(String id, String floorId, double x, double y, String next) {
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        node.addProperty("map", floorId);
        node.addProperty("x", x);
        node.addProperty("y", y);
        JsonArray paths = new JsonArray();
        paths.add(path(next));
        node.add("paths", paths);
        return node;
    }

    private static JsonObject path(String node) {
        JsonObject path = new JsonObject();
        path.addProperty("node", node);
        return path;
    }

    /**
     * The venue of a custom map (its floor, its places' locations and the walkable graph between their doors) as the
     * bundle's text, or 404.
     */
    private void venue(Call call) throws IOException {
        String mapId = call.vars.get("mapId");
        JsonObject map = records.get("sys_sg_custom_map", mapId);
        if (map == null) {
            call.error(404, "No Record found", "Custom map " + mapId);
            return;
        }
        JsonObject floor = new JsonObject();
        floor.addProperty("id", mapId + ":floor");
        floor.addProperty("name", Records.text(map, "floor"));
        JsonArray maps = new JsonArray();
        maps.add(floor);
        Set<String> floorIds = new HashSet<>(Collections.singleton(mapId + ":floor"));
        JsonArray locations = new JsonArray();
        JsonArray nodes = new JsonArray();
        for (JsonObject place : records.query("sys_sg_custom_map_place", "map=" + mapId + "^ORDERBYorder")) {
            // A place on another floor than the map's (its own "floor") is on that floor's map of the venue.
            String placeFloor = Records.text(place, "floor");
            String floorId = placeFloor.isEmpty() || placeFloor.equals(Records.text(map, "floor"))
                    ? mapId + ":floor" : mapId + ":floor:" + placeFloor;
            if (floorIds.add(floorId)) {
                JsonObject other = new JsonObject();
                other.addProperty("id", floorId);
                other.addProperty("name", placeFloor);
                other.addProperty("elevation", maps.size());
                maps.add(other);
            }
            // The walkable graph: the place's door and the point of the corridor in front of it, joined to each other
            // and the corridor to the previous place's (on another floor, as a lift does).
            String door = Records.text(place, "sys_id") + ":entrance";
            String corridor = Records.text(place, "sys_id") + ":corridor";
            nodes.add(node(door, floorId, 10.0 * locations.size(), 0.0, corridor));
            JsonObject hall = node(corridor, floorId, 10.0 * locations.size(), 5.0, door);
            if (nodes.size() > 2) {
                JsonObject previous = nodes.get(nodes.size() - 2).getAsJsonObject();
                hall.getAsJsonArray("paths").add(path(previous.get("id").getAsString()));
                previous.getAsJsonArray("paths").add(path(corridor));
            }
            nodes.add(hall);
            JsonObject polygon = new JsonObject();
            polygon.addProperty("id", Records.text(place, "sys_id") + ":polygon");
            polygon.addProperty("map", floorId);
            // The place's door: the node routes start or end at, in the order of the places along the floor.
            JsonObject entrance = new JsonObject();
            entrance.addProperty("id", Records.text(place, "sys_id") + ":entrance");
            entrance.addProperty("map", floorId);
            entrance.addProperty("x", 10.0 * locations.size());
            entrance.addProperty("y", 0.0);
            JsonArray entrances = new JsonArray();
            entrances.add(entrance);
            polygon.add("entrances", entrances);
            polygon.add("locations", new JsonArray());
            JsonArray polygons = new JsonArray();
            polygons.add(polygon);
            JsonObject location = new JsonObject();
            location.addProperty("id", Records.text(place, "sys_id"));
            location.addProperty("name", Records.text(place, "name"));
            location.addProperty("externalId", Records.text(place, "coordinate"));
            location.add("polygons", polygons);
            locations.add(location);
        }
        JsonObject venue = new JsonObject();
        venue.add("maps", maps);
        venue.add("locations", locations);
        venue.add("nodes", nodes);
        JsonObject json = new JsonObject();
        json.addProperty("data", venue.toString());
        call.json(200, json);
    }
}
