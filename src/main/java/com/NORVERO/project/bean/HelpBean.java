/*
 * Holds one help entry: a question, its answer and a view flag. The annotation lets Jackson read
 * it, though its fields are plain text and a boolean.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 帮助条目（本地数据）；select 表示答案是否收起
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HelpBean {

    private String name;
    private String value;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A new instance has this set to false until setSelect changes it.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
