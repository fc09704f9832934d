package com.solnevio.sqlush.model;

/**
 * A part of a template, describing if a string is emphazed or not
 */
public class TemplatePart {
    private String text;
    private final boolean emphasized;

    /**
     * Emphasis is fixed at construction; only the text can change later.
     */
    public TemplatePart(String text, boolean emphasized) {
        setText(text);
        this.emphasized = emphasized;
    }
    
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public boolean isEmphasized() {
        return emphasized;
    }
}
