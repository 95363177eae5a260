// Stand-in for the company's server instance (it can't be had here): the instance's own indoor maps
// (the map core API the app's indoor map view, com.zennetec.indoormap.repository.Remote, calls). A
// campus (sn_map_core_campus: name, latitude, longitude) has buildings (sn_map_core_building:
// campus, name, address, latitude, longitude), a building has floors (sn_map_core_floor: building,
// name, short_name, number) and a floor has places (sn_map_core_place: floor, name, latitude,
// longitude); sn_map_core_direction_mode records (name, average_speed in metres a second, image)
// are the ways to travel. Campuses and buildings are drawn as squares around their point, places
// as points. Directions go straight from the start to the place on one floor; between floors of a
// building they go through the building's lift, at the building's point.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class IndoorMapEndpoints {

    private static final String BASE = "/api/sn_map_core";
    /** Half the side of a campus's and of a building's square, in degrees. */
    private static final double CAMPUS_HALF = 0.003;
    private static final double BUILDING_HALF = 0.0005;

    private final Records records;
    private final InstanceServer server;

    IndoorMapEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("GET", BASE + "/sdk/init", false, this::init);
        server.route("GET", BASE + "/sdk/campus/{id}", false, this::campus);
        server.route("GET", BASE + "/sdk/floor/{id}", false, this::floor);
        server.route("GET", BASE + "/sdk/get_one", false, this::getOne);
        server.route("POST", BASE + "/directions", false, this::directions);
    }

    /**
     * InitializationBody: the camera on the object the map centres on (place, floor, building or
     * campus), the campuses and buildings to draw, and, when the camera is on a floor, its campus's
     * and its floor's data.
     */
    private void init(Call call) throws IOException {
        JsonObject camera = null;
        JsonObject place = records.get("sn_map_core_place", nonNull(call.param("center_on_place_id")));
        JsonObject floor = place != null ? records.get("sn_map_core_floor", Records.text(place, "floor"))
                : records.get("sn_map_core_floor", nonNull(call.param("center_on_floor_id")));
        JsonObject building = floor != null ? records.get("sn_map_core_building", Records.text(floor, "building"))
                : records.get("sn_map_core_building", nonNull(call.param("center_on_building_id")));
        JsonObject campus = building != null ? records.get("sn_map_core_campus", Records.text(building, "campus"))
                : records.get("sn_map_core_campus", nonNull(call.param("center_on_campus_id")));
        if (place != null) {
            camera = camera(coordinate(place, floor), 19);
        } else if (floor != null) {
            camera = camera(coordinate(building, floor), 19);
        } else if (building != null) {
            camera = camera(coordinate(building, null), 17);
        } else if (campus != null) {
            camera = camera(coordinate(campus, null), 15);
        }
        JsonArray features = new JsonArray();
        List<String> campusIds = call.params("campus_id");
        for (JsonObject c : records.query("sn_map_core_campus", "ORDERBYname")) {
            if (campusIds != null && !campusIds.isEmpty() && !campusIds.contains(Records.text(c, "sys_id"))) {
                continue;
            }
            features.add(square(c, "Campus", CAMPUS_HALF));
            for (JsonObject b : records.query("sn_map_core_building", "campus=" + Records.text(c, "sys_id") + "^ORDERBYname")) {
                features.add(square(b, "Building", BUILDING_HALF));
            }
        }
        JsonObject outdoorStyle = new JsonObject();
        outdoorStyle.addProperty("version", 8);
        outdoorStyle.add("sources", new JsonObject());
        outdoorStyle.add("layers", new JsonArray());
        JsonObject result = new JsonObject();
        result.add("camera", camera);
        result.add("feature_collection", featureCollection(features));
        result.addProperty("outdoor_style_url", "");
        result.add("outdoor_style", outdoorStyle);
        result.add("icons", new JsonArray());
        if (floor != null) {
            result.add("campus_data", campusData(campus));
            result.add("floor_data", floorData(floor));
        }
        call.json(200, Call.result(result));
    }

    /** CampusResultEntity of the campus, or 404. */
    private void campus(Call call) throws IOException {
        JsonObject campus = records.get("sn_map_core_campus", call.vars.get("id"));
        if (campus == null) {
            call.error(404, "No Record found", "Campus " + call.vars.get("id"));
            return;
        }
        call.json(200, Call.result(campusData(campus)));
    }

    /** FloorBody of the floor (its places), or 404. */
    private void floor(Call call) throws IOException {
        JsonObject floor = records.get("sn_map_core_floor", call.vars.get("id"));
        if (floor == null) {
            call.error(404, "No Record found", "Floor " + call.vars.get("id"));
            return;
        }
        call.json(200, Call.result(floorData(floor)));
    }

    /** GetOneBody: the campus, building, floor or place (object_class) and a camera on it, or 404. */
    private void getOne(Call call) throws IOException {
        String objectClass = nonNull(call.param("object_class"));
        String sysId = nonNull(call.param("sys_id"));
        JsonObject object;
        JsonObject camera;
        switch (objectClass) {
            case "Place": {
                JsonObject place = records.get("sn_map_core_place", sysId);
                JsonObject floor = place == null ? null : records.get("sn_map_core_floor", Records.text(place, "floor"));
                object = place == null ? null : titled(place, "Place");
                camera = place == null ? null : camera(coordinate(place, floor), 20);
                break;
            }
            case "Floor": {
                JsonObject floor = records.get("sn_map_core_floor", sysId);
                object = floor == null ? null : floorEntity(floor);
                camera = floor == null ? null
                        : camera(coordinate(records.get("sn_map_core_building", Records.text(floor, "building")), floor), 19);
                break;
            }
            case "Building": {
                JsonObject building = records.get("sn_map_core_building", sysId);
                object = building == null ? null : buildingEntity(building);
                camera = building == null ? null : camera(coordinate(building, null), 17);
                break;
            }
            case "Campus": {
                JsonObject campus = records.get("sn_map_core_campus", sysId);
                object = campus == null ? null : titled(campus, "Campus");
                camera = campus == null ? null : camera(coordinate(campus, null), 15);
                break;
            }
            default:
                object = null;
                camera = null;
        }
        if (object == null) {
            call.error(404, "No Record found", objectClass + " " + sysId);
            return;
        }
        JsonObject result = new JsonObject();
        result.add("object", object);
        result.add("camera", camera);
        call.json(200, Call.result(result));
    }

    /**
     * DirectionBody from the body's start (a place or coordinates with a floor) to its destination
     * (a place) in its direction mode: one segment on one floor, else one on the start's floor to
     * the building's lift and one from the lift on the destination's floor.
     */
    private void directions(Call call) throws IOException {
        JsonObject body = call.jsonObject();
        JsonObject mode = records.get("sn_map_core_direction_mode", id(body.get("direction_mode")));
        JsonObject from = point(body.get("from"));
        JsonObject to = point(body.get("to"));
        if (mode == null || from == null || to == null) {
            call.error(400, "Invalid directions request", "A direction mode, a start and a destination are needed");
            return;
        }
        JsonObject campus = records.get("sn_map_core_campus", id(body.get("campus")));
        double speed = Double.parseDouble(Records.text(mode, "average_speed").isEmpty() ? "1" : Records.text(mode, "average_speed"));
        JsonObject fromFloor = records.get("sn_map_core_floor", Records.text(from, "floor"));
        JsonObject toFloor = records.get("sn_map_core_floor", Records.text(to, "floor"));
        List<JsonObject[]> legs = new ArrayList<>();
        List<JsonObject> steps = new ArrayList<>();
        if (fromFloor == null || toFloor == null || Records.text(fromFloor, "sys_id").equals(Records.text(toFloor, "sys_id"))) {
            legs.add(new JsonObject[]{from, to, toFloor});
        } else {
            JsonObject building = records.get("sn_map_core_building", Records.text(toFloor, "building"));
            JsonObject liftFrom = at(building, Records.text(fromFloor, "sys_id"));
            JsonObject liftTo = at(building, Records.text(toFloor, "sys_id"));
            legs.add(new JsonObject[]{from, liftFrom, fromFloor});
            legs.add(new JsonObject[]{liftTo, to, toFloor});
            steps.add(step("Take the lift to " + Records.text(toFloor, "name"), fromFloor));
        }
        steps.add(0, step("Head to " + Records.text(to, "name"), fromFloor));
        steps.add(step("Arrive at " + Records.text(to, "name"), toFloor));
        double total = 0;
        for (JsonObject[] leg : legs) {
            total += metres(leg[0], leg[1]);
        }
        JsonArray segments = new JsonArray();
        double done = 0;
        for (int i = 0; i < legs.size(); i++) {
            JsonObject[] leg = legs.get(i);
            double distance = metres(leg[0], leg[1]);
            done += distance;
            JsonObject segment = new JsonObject();
            segment.add("floor", leg[2] == null ? null : floorEntity(leg[2]));
            segment.add("campus", campus == null ? null : titled(campus, "Campus"));
            segment.addProperty("is_start", i == 0);
            segment.addProperty("is_end", i == legs.size() - 1);
            segment.add("next_floor", i + 1 < legs.size() && legs.get(i + 1)[2] != null ? floorEntity(legs.get(i + 1)[2]) : null);
            segment.add("previous_floor", i > 0 && legs.get(i - 1)[2] != null ? floorEntity(legs.get(i - 1)[2]) : null);
            segment.addProperty("distance", distance);
            segment.addProperty("duration", distance / speed);
            segment.addProperty("remaining_time", (total - done) / speed);
            JsonArray path = new JsonArray();
            path.add(coordinate(leg[0], leg[2]));
            path.add(coordinate(leg[1], leg[2]));
            segment.add("path", path);
            segments.add(segment);
        }
        JsonArray stepArray = new JsonArray();
        steps.forEach(stepArray::add);
        JsonObject result = new JsonObject();
        result.add("direction_mode", modeEntity(mode));
        result.add("from", pointData(from, fromFloor));
        result.add("to", pointData(to, toFloor));
        result.add("segments", segments);
        result.add("steps", stepArray);
        result.addProperty("distance", total);
        result.addProperty("duration", total / speed);
        call.json(200, Call.result(result));
    }

    /** CampusEntity: the campus, the direction modes, its buildings with their floors. */
    private JsonObject campusData(JsonObject campus) {
        JsonObject data = new JsonObject();
        data.add("campus", titled(campus, "Campus"));
        JsonArray modes = new JsonArray();
        for (JsonObject mode : records.query("sn_map_core_direction_mode", "ORDERBYname")) {
            modes.add(modeEntity(mode));
        }
        data.add("direction_modes", modes);
        data.add("feature_collection", featureCollection(new JsonArray()));
        data.add("icons", new JsonArray());
        data.add("layers", new JsonArray());
        JsonArray buildings = new JsonArray();
        for (JsonObject b : records.query("sn_map_core_building", "campus=" + Records.text(campus, "sys_id") + "^ORDERBYname")) {
            JsonArray floors = new JsonArray();
            JsonObject first = null;
            for (JsonObject f : records.query("sn_map_core_floor", "building=" + Records.text(b, "sys_id") + "^ORDERBYnumber")) {
                floors.add(floorEntity(f));
                first = first == null ? floorEntity(f) : first;
            }
            JsonObject building = new JsonObject();
            building.add("building", buildingEntity(b));
            building.add("floors", floors);
            building.add("default_floor", first);
            buildings.add(building);
        }
        data.add("buildings", buildings);
        return data;
    }

    /** FloorEntity: the floor's places as points. */
    private JsonObject floorData(JsonObject floor) {
        JsonArray features = new JsonArray();
        for (JsonObject place : records.query("sn_map_core_place", "floor=" + Records.text(floor, "sys_id") + "^ORDERBYname")) {
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", lngLat(place));
            JsonObject properties = titled(place, "Place");
            // A place's display order (sn_map_core_place order), null when it has none, as an instance sends it.
            String order = Records.text(place, "order");
            properties.add("order", order.isEmpty() ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(Integer.valueOf(order)));
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("geometry", geometry);
            feature.add("properties", properties);
            features.add(feature);
        }
        JsonObject data = new JsonObject();
        data.add("feature_collection", featureCollection(features));
        data.add("layers", new JsonArray());
        return data;
    }

    private static JsonObject featureCollection(JsonArray features) {
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        return collection;
    }

    /** A polygon feature: the square of the given half side around the record's point. */
    private static JsonObject square(JsonObject record, String objectClass, double half) {
        double lat = number(record, "latitude");
        double lng = number(record, "longitude");
        JsonArray ring = new JsonArray();
        double[][] corners = {{lng - half, lat - half}, {lng + half, lat - half}, {lng + half, lat + half}, {lng - half, lat + half}, {lng - half, lat - half}};
        for (double[] corner : corners) {
            JsonArray point = new JsonArray();
            point.add(corner[0]);
            point.add(corner[1]);
            ring.add(point);
        }
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Polygon");
        geometry.add("coordinates", rings);
        JsonObject properties = titled(record, objectClass);
        if (record.has("address")) {
            properties.addProperty("address", Records.text(record, "address"));
        }
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    private static JsonObject titled(JsonObject record, String objectClass) {
        JsonObject entity = new JsonObject();
        entity.addProperty("object_class", objectClass);
        entity.addProperty("sys_id", Records.text(record, "sys_id"));
        entity.addProperty("title", Records.text(record, "name"));
        return entity;
    }

    private static JsonObject buildingEntity(JsonObject building) {
        JsonObject entity = titled(building, "Building");
        entity.addProperty("address", Records.text(building, "address"));
        return entity;
    }

    private static JsonObject floorEntity(JsonObject floor) {
        JsonObject entity = titled(floor, "Floor");
        entity.addProperty("short_title", Records.text(floor, "short_name"));
        entity.addProperty("number", number(floor, "number"));
        entity.addProperty("building_id", Records.text(floor, "building"));
        return entity;
    }

    private static JsonObject modeEntity(JsonObject mode) {
        JsonObject entity = new JsonObject();
        entity.addProperty("sys_id", Records.text(mode, "sys_id"));
        entity.addProperty("title", Records.text(mode, "name"));
        entity.addProperty("averageSpeed", number(mode, "average_speed"));
        entity.addProperty("image", Records.text(mode, "image"));
        return entity;
    }

    /** CoordinateEntity of the record's point, on the floor when there is one. */
    private static JsonObject coordinate(JsonObject record, JsonObject floor) {
        JsonObject coordinate = new JsonObject();
        coordinate.addProperty("latitude", number(record, "latitude"));
        coordinate.addProperty("longitude", number(record, "longitude"));
        coordinate.add("floor", floor == null ? null : floorEntity(floor));
        return coordinate;
    }

    private static JsonObject camera(JsonObject center, double zoom) {
        JsonObject camera = new JsonObject();
        camera.add("center", center);
        camera.addProperty("zoom", zoom);
        camera.addProperty("bearing", 0);
        camera.addProperty("pitch", 0);
        return camera;
    }

    /** DirectionPointDataEntity: the place, or the coordinates of a start that is no place. */
    private JsonObject pointData(JsonObject point, JsonObject floor) {
        JsonObject data = new JsonObject();
        boolean place = records.get("sn_map_core_place", Records.text(point, "sys_id")) != null;
        data.add("place", place ? titled(point, "Place") : null);
        data.add("coordinates", coordinate(point, floor));
        return data;
    }

    private static JsonObject step(String message, JsonObject floor) {
        JsonObject step = new JsonObject();
        step.addProperty("message", message);
        step.addProperty("image", "");
        step.add("floor", floor == null ? null : floorEntity(floor));
        return step;
    }

    /** A place record, or a point (latitude, longitude, floor) of the body's coordinates. */
    private JsonObject point(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        if (object.has("place") && object.get("place").isJsonObject()) {
            return records.get("sn_map_core_place", id(object.get("place")));
        }
        if (object.has("coordinates") && object.get("coordinates").isJsonObject()) {
            JsonObject coordinates = object.getAsJsonObject("coordinates");
            JsonObject point = new JsonObject();
            point.addProperty("name", "Start");
            point.add("latitude", coordinates.get("latitude"));
            point.add("longitude", coordinates.get("longitude"));
            point.addProperty("floor", id(coordinates.get("floor")));
            return point;
        }
        return null;
    }

    /** The point of a building on one of its floors (its lift). */
    private static JsonObject at(JsonObject building, String floorId) {
        JsonObject point = new JsonObject();
        point.add("latitude", building.get("latitude"));
        point.add("longitude", building.get("longitude"));
        point.addProperty("floor", floorId);
        return point;
    }

    /** Distance in metres between two points (equirectangular, fine within a campus). */
    private static double metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(number(a, "latitude"));
        double lat2 = Math.toRadians(number(b, "latitude"));
        double dLng = Math.toRadians(number(b, "longitude") - number(a, "longitude"));
        double x = dLng * Math.cos((lat1 + lat2) / 2);
        double y = lat2 - lat1;
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    private static JsonArray lngLat(JsonObject record) {
        JsonArray point = new JsonArray();
        point.add(number(record, "longitude"));
        point.add(number(record, "latitude"));
        return point;
    }

    private static double number(JsonObject record, String field) {
        String text = Records.text(record, field);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static String id(JsonElement element) {
        return element != null && element.isJsonObject() && element.getAsJsonObject().has("sys_id")
                ? element.getAsJsonObject().get("sys_id").getAsString() : "";
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * A custom map of the instance's own maps (sys_sg_custom_map provider "servicenow", view_type): its provider is
     * the map core's, each place's item (whose coordinate is an sn_map_core_place) carries the map's view type and the
     * place's name as a cell, and its item view shows that name.
     */
    static void customMapTemplate(JsonObject template, Records records, JsonObject map) {
        template.getAsJsonArray("Providers").get(0).getAsJsonObject().addProperty("MapProvider", "servicenow");
        for (JsonObject group : objects(template.getAsJsonArray("Groups"))) {
            for (JsonObject item : objects(group.getAsJsonArray("Items"))) {
                JsonObject details = new JsonObject();
                details.addProperty("viewTypeId", Records.text(map, "view_type"));
                item.add("CustomMapDetails", details);
                JsonObject place = records.get("sys_sg_custom_map_place", item.get("Id").getAsString());
                item.add("Cells", DocumentEndpoints.textCells(new String[]{"name"}, place));
                // The instance's own map is kept to the campus of the item's place (the map core's campus id).
                JsonObject floor = records.get("sn_map_core_floor",
                        Records.text(records.get("sn_map_core_place", Records.text(place, "coordinate")), "floor"));
                JsonObject building = floor == null ? null : records.get("sn_map_core_building", Records.text(floor, "building"));
                if (building != null) {
                    item.addProperty("CustomMapId", Records.text(building, "campus"));
                    // A reservation map's floor of the place, which a floor input's value (the floor's sys_id) picks.
                    details.addProperty("buildingId", Records.text(building, "sys_id"));
                    details.addProperty("floorId", Records.text(floor, "sys_id"));
                    details.addProperty("inputFloorId", Records.text(floor, "sys_id"));
                    details.addProperty("floorName", Records.text(floor, "name"));
                }
            }
        }
        // The item view (a document's sheet, a reservation map's card of each place) shows that name.
        JsonArray itemViews = new JsonArray();
        itemViews.add(DocumentEndpoints.rowView(Records.text(map, "sys_id") + ":place", new String[]{"name"}));
        template.add("ItemViews", itemViews);
    }

    /**
     * A reservation map's places kept to the floor that the floor input of the map's custom_map parameter holds in the
     * body's ParameterData (the floor's sys_id); all of them while it holds none.
     */
    static void keepPickedFloor(JsonObject template, Records records, JsonObject map, JsonObject body) {
        JsonElement data = body.get("ParameterData");
        JsonObject values = data != null && data.isJsonObject() && data.getAsJsonObject().get("InputValues") instanceof JsonObject
                ? data.getAsJsonObject().getAsJsonObject("InputValues") : new JsonObject();
        for (JsonObject parameter : records.query("sys_sg_parameter", "custom_map=" + Records.text(map, "sys_id"))) {
            String floor = Records.text(values, Records.text(parameter, "floor_input"));
            if (floor.isEmpty()) {
                continue;
            }
            for (JsonObject group : objects(template.getAsJsonArray("Groups"))) {
                JsonArray items = group.getAsJsonArray("Items");
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (!floor.equals(Records.text(items.get(i).getAsJsonObject().getAsJsonObject("CustomMapDetails"), "floorId"))) {
                        items.remove(i);
                    }
                }
            }
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }
}
