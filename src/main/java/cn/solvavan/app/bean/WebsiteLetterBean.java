/*
 * Models one page of messages: a DataEntity with pageNub, pageSize and a List of ListEntity. Each
 * message has an id, content, send date and state, all as text.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the message list: one page of the user's messages.
 */
public class WebsiteLetterBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /** Number of pages. */
        private String pageNub;
        /**
         * pageNub and pageSize are text, so parse them before deciding whether a further page
         * exists. For example, with pageNub "3" there are three pages in all.
         */
        private String pageSize;
        /**
         * Null until set. An empty list means this page has no messages.
         */
        private List<ListEntity> list;

        public String getPageNub() {
            return pageNub;
        }

        public void setPageNub(String pageNub) {
            this.pageNub = pageNub;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * A message.
         */
        public static class ListEntity implements Serializable {
            /**
             * id is text, and it is the only identifier of a message in this class.
             */
            private String id;
            private String content;
            private String sendDate;
            /**
             * state is text, and this class defines no values for it, so compare it with equals.
             */
            private String state;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSendDate() {
                return sendDate;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
