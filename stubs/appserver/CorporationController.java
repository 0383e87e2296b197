/* Part of the app server stand-in (see AppServer): /api/Corporation/* — clubs: the square (list, recommended),
 * a club's page (info, feed of its members' posts, members), joining (apply; the president or a vice-president
 * approves or refuses), vice-presidents, creating and editing, closing, leaving, club events, my club.
 * A user belongs to one club at a time. Seed: "corporations" (each with its "Members", users of the seed's
 * "users"). */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps clubs in store.corporations and memberships as separate records in store.members, each
 * with a GroupId, a UserId, a Type (string 10 member, 20 vice-president, 30 president) and a State
 * (10 applying, 20 joined, 30 refused). register loads the seed before it registers the handlers.
 * joined returns the first joined membership in any club, so Join, Approve and creating a club all
 * refuse a user who has already joined one. Close marks the club Closed and deletes its
 * memberships, after which club and open no longer return it. Views are deep copies, with member,
 * feed and event counts worked out again on each request.
 */
class CorporationController {
    static final String MEMBER = "10", VICE = "20", PRESIDENT = "30";
    static final int APPLYING = 10, JOINED = 20, REFUSED = 30;

    static void register(AppServer server) {
        Store store = server.store;
        load(store);

        // Whether the user is in a club (a guest is in none).
        server.on("Corporation/CheckJoinGroup", call -> {
            int id = Kit.viewer(server, call);
            JsonObject answer = new JsonObject();
            answer.addProperty("IsJoin", id > 0 && joined(store, id) != null ? 1 : 0);
            return answer;
        });

        // The user's place in their club (UserType.UType): 30 president, 20 vice-president, 10 member, 0 none.
        server.on("Corporation/CheckUserType", call -> {
            JsonObject m = joined(store, call.user());
            JsonObject answer = new JsonObject();
            answer.addProperty("UType", m == null ? "0" : Kit.str(m, "Type"));
            return answer;
        });

        server.on("Corporation/GetList", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : open(store)) {
                list.add(view(server, call, c));
            }
            list.sort(Kit.newest("CreateDateTime"));
            return Reply.page(list, call.getInt("pageIndex", 1), Kit.PAGE);
        });

        // The four busiest clubs: most members, then most posts.
        server.on("Corporation/GetRecommend", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : open(store)) {
                list.add(view(server, call, c));
            }
            list.sort((a, b) -> {
                int members = Integer.compare(Kit.integer(b, "GroupCount"), Kit.integer(a, "GroupCount"));
                return members != 0 ? members : Integer.compare(Kit.integer(b, "DTCount"), Kit.integer(a, "DTCount"));
            });
            return list.subList(0, Math.min(4, list.size()));
        });

        server.on("Corporation/GetCorporationInfo", call -> view(server, call, club(store, call.get("groupId"))));

        // The club's feed: what its members published (market posts and picture shows), the latest first.
        server.on("Corporation/GetDongTaiList", call -> {
            JsonObject c = club(store, call.get("groupId"));
            List<Integer> users = joinedUsers(store, Kit.integer(c, "Id"));
            List<JsonObject> feed = MarketController.feed(store, users::contains);
            List<JsonObject> list = MarketController.feedViews(server, call, feed, Kit.viewer(server, call));
            return Reply.page(list, call.getInt("pageIndex", 1), Kit.PAGE);
        });

        // The members; the president and vice-presidents also see those who applied or were refused.
        server.on("Corporation/GetMemberList", call -> {
            JsonObject c = club(store, call.get("groupId"));
            int groupId = Kit.integer(c, "Id");
            int viewer = Kit.viewer(server, call);
            JsonObject me = membership(store, groupId, viewer);
            boolean manager = me != null && Kit.integer(me, "State") == JOINED && !MEMBER.equals(Kit.str(me, "Type"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.members) {
                if (Kit.integer(m, "GroupId") == groupId && (manager || Kit.integer(m, "State") == JOINED)) {
                    list.add(m);
                }
            }
            // applicants first for the managers, then the president, vice-presidents and members, each oldest first
            list.sort((a, b) -> Integer.compare(order(a), order(b)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : list) {
                out.add(memberView(server, call, m, c));
            }
            return Reply.page(out, call.getInt("pageIndex", 1), Kit.PAGE);
        });

        // ---- joining and leaving ----

        server.on("Corporation/Join", call -> {
            int id = call.user();
            JsonObject c = club(store, call.get("GroupId"));
            int groupId = Kit.integer(c, "Id");
            JsonObject in = joined(store, id);
            if (in != null) {
                throw new Fail(Kit.integer(in, "GroupId") == groupId ? "您已是该社团成员" : "您已加入其他社团");
            }
            JsonObject m = membership(store, groupId, id);
            if (m != null && Kit.integer(m, "State") == APPLYING) {
                throw new Fail("您已申请过了，请等待审核");
            }
            if (m == null) {
                m = newMember(store, groupId, id, MEMBER, APPLYING);
            } else {
                m.addProperty("State", APPLYING);
                m.addProperty("CreateDateTime", Kit.now());
            }
            return new Reply("已申请", memberView(server, call, m, c));
        });

        server.on("Corporation/Approve", call -> {
            int id = call.user();
            JsonObject c = club(store, call.get("GroupId"));
            managerOf(store, c, id);
            JsonObject m = membership(store, Kit.integer(c, "Id"), call.getInt("MemberId", 0));
            if (m == null || Kit.integer(m, "State") != APPLYING) {
                throw new Fail("该用户没有申请加入");
            }
            String ok = call.get("IsOk");
            if ("ok".equals(ok)) {
                if (joined(store, Kit.integer(m, "UserId")) != null) {
                    throw new Fail("该用户已加入其他社团");
                }
                m.addProperty("State", JOINED);
                m.addProperty("JoinDateTime", Kit.now());
                return new Reply("已同意", memberView(server, call, m, c));
            }
            if ("no".equals(ok)) {
                m.addProperty("State", REFUSED);
                return new Reply("已拒绝", memberView(server, call, m, c));
            }
            throw new Fail("请选择同意或拒绝");
        });

        server.on("Corporation/SetFuSheZhang", call -> vice(server, call, MEMBER, VICE, "该成员不是普通社员"));
        server.on("Corporation/CancelFuSheZhang", call -> vice(server, call, VICE, MEMBER, "该成员不是副社长"));

        // Leaving one's club (the president closes it instead).
        server.on("Corporation/ExitGroup", call -> {
            int id = call.tokenUser() > 0 ? call.tokenUser() : call.getInt("MemberId", 0);
            if (id <= 0 || !store.users.containsKey(id)) {
                throw new Fail("请先登录");
            }
            if (call.getInt("MemberId", id) != id) {
                throw new Fail("只能退出自己加入的社团");
            }
            JsonObject c = club(store, call.get("GroupId"));
            JsonObject m = membership(store, Kit.integer(c, "Id"), id);
            if (m == null || Kit.integer(m, "State") != JOINED) {
                throw new Fail("您不是该社团成员");
            }
            if (PRESIDENT.equals(Kit.str(m, "Type"))) {
                throw new Fail("社长不能退出社团");
            }
            store.members.remove(m);
            return new Reply("退出成功", null);
        });

        // ---- my club ----

        server.on("Corporation/GetMyCreate", call -> {
            int id = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : open(store)) {
                if (Kit.integer(c, "UserId") == id) {
                    list.add(view(server, call, c));
                }
            }
            return list;
        });

        server.on("Corporation/GetMyJoin", call -> {
            JsonObject m = joined(store, call.user());
            List<JsonObject> list = new ArrayList<>();
            if (m != null) {
                list.add(view(server, call, store.corporations.get(Kit.integer(m, "GroupId"))));
            }
            return list;
        });

        // Create (no Id) or edit (Id; the president only).
        server.on("Corporation/Operate", call -> {
            int id = call.user();
            String name = Kit.text(call, "Name");
            if (name.isEmpty()) {
                throw new Fail("请输入社团名称");
            }
            if (name.length() > 15) {
                throw new Fail("社团名称不能超过15个字");
            }
            String tags = Kit.text(call, "Tags");
            List<String> tagList = new ArrayList<>();
            for (String t : tags.split(";")) {
                if (!t.trim().isEmpty()) {
                    tagList.add(t.trim());
                }
            }
            if (tagList.isEmpty()) {
                throw new Fail("请添加社团标签");
            }
            if (tagList.size() > 3) {
                throw new Fail("最多选择3个标签");
            }
            if (Kit.empty(call.get("Provice"))) {
                throw new Fail("请选择位置信息！");
            }
            String key = call.get("QiNiuKey");
            if (!Kit.empty(key) && !store.files.containsKey(key.trim())) {
                throw new Fail("图片未上传成功，请重新上传");
            }
            for (JsonObject other : open(store)) {
                if (name.equals(Kit.str(other, "Name")) && Kit.integer(other, "Id") != call.getInt("Id", 0)) {
                    throw new Fail("社团名称已存在");
                }
            }
            JsonObject c;
            boolean create = call.getInt("Id", 0) <= 0;
            if (create) {
                if (joined(store, id) != null) {
                    throw new Fail("您已加入社团，不能再创建社团");
                }
                c = new JsonObject();
                c.addProperty("Id", store.nextId());
                c.addProperty("UserId", id);
                c.addProperty("Description", "");
                c.addProperty("Grade", 1);
                c.addProperty("Icon", "");
                c.addProperty("CreateDateTime", Kit.now());
                store.corporations.put(Kit.integer(c, "Id"), c);
                newMember(store, Kit.integer(c, "Id"), id, PRESIDENT, JOINED);
            } else {
                c = club(store, call.get("Id"));
                if (Kit.integer(c, "UserId") != id) {
                    throw new Fail("只有社长可以编辑社团");
                }
            }
            c.addProperty("Name", name);
            c.addProperty("Tags", String.join(";", tagList));
            for (String f : new String[]{"Provice", "City", "District"}) {
                c.addProperty(f, Kit.text(call, f));
            }
            if (!Kit.empty(key)) {
                c.addProperty("Icon", key.trim());
            }
            return new Reply(create ? "创建社团成功" : "编辑社团成功", view(server, call, c));
        });

        // Closing the club (the president only): it leaves the square and its members are free again.
        server.on("Corporation/Close", call -> {
            int id = call.user();
            JsonObject c = club(store, call.get("GroupId"));
            if (Kit.integer(c, "UserId") != id) {
                throw new Fail("只有社长可以解散社团");
            }
            store.members.removeIf(m -> Kit.integer(m, "GroupId") == Kit.integer(c, "Id"));
            c.addProperty("Closed", true);
            return new Reply("删除成功", null);
        });

        // A club event (the president or a vice-president).
        server.on("Corporation/Add", call -> {
            int id = call.user();
            JsonObject c = club(store, call.get("GroupId"));
            managerOf(store, c, id);
            String title = Kit.need(call, "Title", "请输入名称！");
            int max = (int) Kit.needNumber(call, "MaxJoinCount", "请输入活动招募人数！");
            String cut = Kit.need(call, "CutTime", "请输入报名截止时间！");
            String start = Kit.need(call, "StartTime", "请输入活动开始时间！");
            String stop = Kit.need(call, "StopTime", "请输入活动结束时间！");
            String description = Kit.need(call, "Description", "请输入活动详细描述！");
            if (max <= 0) {
                throw new Fail("请输入活动招募人数！");
            }
            long cutMs = Kit.millis(cut), startMs = Kit.millis(start), stopMs = Kit.millis(stop);
            if (cutMs == 0 || startMs == 0 || stopMs == 0 || cutMs > startMs || startMs > stopMs) {
                throw new Fail("您选择的时间有误！");
            }
            JsonObject e = new JsonObject();
            e.addProperty("Id", store.nextId());
            e.addProperty("GroupId", Kit.integer(c, "Id"));
            e.addProperty("UserId", id);
            e.addProperty("Title", title);
            e.addProperty("MaxJoinCount", max);
            e.addProperty("CutTime", cut);
            e.addProperty("StartTime", start);
            e.addProperty("StopTime", stop);
            e.addProperty("Description", description);
            e.add("QiNius", Kit.pictures(server, call, 3, 9, "最少添加3张图片", "最多添加9张图片"));
            e.addProperty("CreateDateTime", Kit.now());
            store.clubEvents.add(e);
            return new Reply("创建活动成功", e);
        });
    }

    private static void load(Store store) {
        List<JsonObject> seed = Kit.seed(store, "corporations");
        for (int n = 0; n < seed.size(); n++) {
            JsonObject c = seed.get(n);
            Kit.seedPicture(store, Kit.str(c, "Icon"), 40, 40);
            c.addProperty("CreateDateTime", Kit.hoursAgo(Kit.num(Kit.str(c, "HoursAgo"), n)));
            c.remove("HoursAgo");
            JsonElement members = c.remove("Members");
            store.corporations.put(Kit.integer(c, "Id"), c);
            if (members != null && members.isJsonArray()) {
                for (JsonElement e : members.getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    newMember(store, Kit.integer(c, "Id"), Kit.integer(m, "UserId"), Kit.str(m, "Type"),
                            Kit.integer(m, "State"));
                }
            }
        }
    }

    private static JsonObject newMember(Store store, int groupId, int userId, String type, int state) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", store.nextId());
        m.addProperty("GroupId", groupId);
        m.addProperty("UserId", userId);
        m.addProperty("Type", type);
        m.addProperty("State", state);
        m.addProperty("CreateDateTime", Kit.now());
        store.members.add(m);
        return m;
    }

    /** Open clubs, in the order made. */
    private static List<JsonObject> open(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.corporations.values()) {
            if (!c.has("Closed") || !c.get("Closed").getAsBoolean()) {
                list.add(c);
            }
        }
        return list;
    }

    /** An open club by id, or a refusal. */
    private static JsonObject club(Store store, String id) {
        if (Kit.empty(id)) {
            throw new Fail("缺少参数 groupId");
        }
        JsonObject c = store.corporations.get((int) Kit.num(id, 0));
        if (c == null || c.has("Closed") && c.get("Closed").getAsBoolean()) {
            throw new Fail("社团不存在或已解散");
        }
        return c;
    }

    /** The user's membership of a club (in any state), or null. */
    private static JsonObject membership(Store store, int groupId, int userId) {
        for (JsonObject m : store.members) {
            if (Kit.integer(m, "GroupId") == groupId && Kit.integer(m, "UserId") == userId) {
                return m;
            }
        }
        return null;
    }

    /** The club the user has joined (membership in state joined), or null. */
    static JsonObject joined(Store store, int userId) {
        for (JsonObject m : store.members) {
            if (Kit.integer(m, "UserId") == userId && Kit.integer(m, "State") == JOINED) {
                return m;
            }
        }
        return null;
    }

    /** Refuses anyone but the club's president and vice-presidents. */
    private static void managerOf(Store store, JsonObject c, int id) {
        JsonObject m = membership(store, Kit.integer(c, "Id"), id);
        if (m == null || Kit.integer(m, "State") != JOINED || MEMBER.equals(Kit.str(m, "Type"))) {
            throw new Fail("只有社长和副社长可以操作");
        }
    }

    /** SetFuSheZhang / CancelFuSheZhang: the president turns a member into a vice-president or back. */
    private static Reply vice(AppServer server, Call call, String from, String to, String wrong) {
        Store store = server.store;
        int id = call.user();
        JsonObject c = club(store, call.get("GroupId"));
        if (Kit.integer(c, "UserId") != id) {
            throw new Fail("只有社长可以设置副社长");
        }
        JsonObject m = membership(store, Kit.integer(c, "Id"), call.getInt("MemberId", 0));
        if (m == null || Kit.integer(m, "State") != JOINED) {
            throw new Fail("该用户不是社团成员");
        }
        if (!from.equals(Kit.str(m, "Type"))) {
            throw new Fail(wrong);
        }
        m.addProperty("Type", to);
        return new Reply(VICE.equals(to) ? "设置成功" : "取消成功", memberView(server, call, m, c));
    }

    /** The users who have joined the club (the club's feed is what they publish). */
    private static List<Integer> joinedUsers(Store store, int groupId) {
        List<Integer> users = new ArrayList<>();
        for (JsonObject m : store.members) {
            if (Kit.integer(m, "GroupId") == groupId && Kit.integer(m, "State") == JOINED) {
                users.add(Kit.integer(m, "UserId"));
            }
        }
        return users;
    }

    /** A club as the app reads it (CorporationBeen). */
    private static JsonObject view(AppServer server, Call call, JsonObject c) {
        Store store = server.store;
        int id = Kit.integer(c, "Id");
        JsonObject v = c.deepCopy();
        v.remove("Closed");
        v.addProperty("Icon", Kit.url(call, Kit.str(c, "Icon")));
        v.addProperty("Url", "");
        v.addProperty("PlaceDesc", Kit.place(c));
        List<Integer> users = joinedUsers(store, id);
        v.addProperty("GroupCount", users.size());
        v.addProperty("DTCount", MarketController.feedItems(store, users::contains).size());
        int events = 0;
        for (JsonObject e : store.clubEvents) {
            if (Kit.integer(e, "GroupId") == id) {
                events++;
            }
        }
        v.addProperty("ActivityCount", events);
        return v;
    }

    /** A membership as the app reads it (PeopleBeen). */
    private static JsonObject memberView(AppServer server, Call call, JsonObject m, JsonObject c) {
        JsonObject user = server.store.users.get(Kit.integer(m, "UserId"));
        JsonObject v = m.deepCopy();
        v.addProperty("NickName", Kit.str(user, "NickName"));
        v.addProperty("DisplayName", Kit.str(user, "NickName"));
        v.addProperty("Avatar", Kit.url(call, Kit.str(user, "Avatar")));
        v.addProperty("TrueName", Kit.str(user, "TrueName"));
        v.addProperty("UUID", Kit.str(user, "UUID"));
        v.addProperty("GroupIcon", Kit.url(call, Kit.str(c, "Icon")));
        v.addProperty("Name", Kit.str(c, "Name"));
        v.addProperty("JoinCount", 0);
        return v;
    }

    /** Order of the member list: applicants, president, vice-presidents, members, refused. */
    private static int order(JsonObject m) {
        int state = Kit.integer(m, "State");
        if (state == APPLYING) {
            return 0;
        }
        if (state == REFUSED) {
            return 9;
        }
        return PRESIDENT.equals(Kit.str(m, "Type")) ? 1 : VICE.equals(Kit.str(m, "Type")) ? 2 : 3;
    }
}
