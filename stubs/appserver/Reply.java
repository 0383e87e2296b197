/* Part of the app server stand-in (see AppServer): an answer with its own Content, or a page of a list. */
package appserver;

import com.google.gson.JsonObject;

import java.util.List;

public class Reply {
    final String content;
    final Object datas;
    private Integer total, pageCount, pageIndex, pageSize;

    public Reply(String content, Object datas) {
        this.content = content;
        this.datas = datas;
    }

    /** The page pageIndex (from 1) of pageSize items of the list, with Total and PageCount. */
    public static Reply page(List<?> all, int pageIndex, int pageSize) {
        int index = Math.max(pageIndex, 1);
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.min((index - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Reply reply = new Reply("成功", all.subList(from, to));
        reply.total = all.size();
        reply.pageCount = (all.size() + size - 1) / size;
        reply.pageIndex = index;
        reply.pageSize = size;
        return reply;
    }

    JsonObject toJson() {
        JsonObject answer = new JsonObject();
        answer.addProperty("State", 0);
        answer.addProperty("Content", content);
        answer.add("Datas", AppServer.GSON.toJsonTree(datas));
        if (total != null) {
            answer.addProperty("Total", total);
            answer.addProperty("PageCount", pageCount);
            answer.addProperty("PageIndex", pageIndex);
            answer.addProperty("PageSize", pageSize);
        }
        return answer;
    }
}
