/*
 * Builds one text from parts kept in insertion order. toString writes each part's text and puts
 * "{" on both sides of emphasized parts.
 */
package com.solnevio.sqlush.model;

import java.util.LinkedList;
import java.util.List;

/**
 * Combines one or more template parts into a single text
 */
public class Template {

    private final LinkedList parts = new LinkedList();

    
    public Template addPart(TemplatePart value) {

        // Null parts are refused here, so toString never meets one.
        if (value == null)
            throw new IllegalArgumentException();
        
        parts.add(value);
        return this;
    }

    public Template addText(String text) {        
        return addTextPart(text, false);
    }

    public Template addTextPart(String text, boolean emphasized) {
        return addPart(new TemplatePart(text, emphasized));
    }

    /**
     * Returns the internal list itself, so changes through it alter this template.
     */
    public List getParts() {
        return parts;
    }

    public Template addEmphasizedText(String text) {
        return addTextPart(text, true);
    }
    
    @Override
    public String toString() {
        
        StringBuilder sb = new StringBuilder();
        for (TemplatePart part: (LinkedList<TemplatePart>) parts) {
            // addText("Find ") then addEmphasizedText("name") produces "Find {name{".
            if (part.isEmphasized())
                sb.append("{");
            sb.append(part.getText());
            if (part.isEmphasized())
                sb.append("{");
        }
        
        return sb.toString();
    }
}
