/*
 * Binds the notice list used by both the message centre and the beginner centre, so a field added
 * here appears in both. Each entry holds a title, a creation time and content.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 公告列表（AppNoticeList 消息中心、AppNoviceList 新手中心）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeListBean extends BaseBean {

    private List<NoticeBean> noticelist;

    public List<NoticeBean> getNoticelist() {
        return noticelist;
    }

    public void setNoticelist(List<NoticeBean> noticelist) {
        this.noticelist = noticelist;
    }

    /**
     * 公告的一项，content 为 HTML
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NoticeBean {

        private String title;
        private String createtime;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * This is HTML markup, not plain text. It has to be rendered or stripped before display,
         * or the tags show up as raw characters.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
