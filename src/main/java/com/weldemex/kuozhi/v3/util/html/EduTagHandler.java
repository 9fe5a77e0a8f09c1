package com.weldemex.kuozhi.v3.util.html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Keeps table text readable where Html drops the tags: a row ends a line, a cell a space.
 */
public class EduTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            return;
        }
        if ("tr".equalsIgnoreCase(tag)) {
            output.append('\n');
        } else if ("td".equalsIgnoreCase(tag) || "th".equalsIgnoreCase(tag)) {
            output.append(' ');
        }
    }
}
