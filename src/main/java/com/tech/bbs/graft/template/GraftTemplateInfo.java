/*
 * Mutable holder for a template's name, path, integer type, width and height; the no-argument
 * constructor leaves the strings null and the numbers zero.
 */
package com.tech.bbs.graft.template;

public class GraftTemplateInfo {
    public int type;
    public String path;
    public String name;
    public int width;
    public int height;

    public GraftTemplateInfo(String name, String path, int type, int width, int height) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public GraftTemplateInfo() {
    }
}
