/*
 * Holds one comment as read from the server, with its author, content, time, tag and a list of
 * replies. Fields have getters only, so the values come from whatever populates the object.
 */
package cn.jalnera.miaoji.clothes.bean;

import java.util.List;

/**
 * 评论, 及其回复
 */
public class CommentBeen {

    /**
     * The capitalized field names are kept as they stand; any name-based mapping from the server
     * data depends on them.
     */
    private int Id;
    private String NickName;
    private String Avatar;
    private String Content;
    private String CreateDateTime;
    private String Tag;
    /**
     * Replies nest under the comment as ReplyBean items.
     */
    private List<ReplyBean> Reply;

    public int getId() {
        return Id;
    }

    public String getNickName() {
        return NickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getTag() {
        return Tag;
    }

    public List<ReplyBean> getReply() {
        return Reply;
    }

    /**
     * One reply with its author id, nick name and content, and the nick name carried in
     * ReplyNickName.
     */
    public static class ReplyBean {
        private int Id;
        private int UserId;
        private String NickName;
        private String ReplyNickName;
        private String Content;

        public int getId() {
            return Id;
        }

        public int getUserId() {
            return UserId;
        }

        public String getNickName() {
            return NickName;
        }

        public String getReplyNickName() {
            return ReplyNickName;
        }

        public String getContent() {
            return Content;
        }
    }
}
