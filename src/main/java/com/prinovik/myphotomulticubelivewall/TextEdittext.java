package com.prinovik.myphotomulticubelivewall;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the collage text dialog.
 */
public class TextEdittext extends AppCompatEditText {
    /**
     * Layout inflation calls this two-argument constructor, so the field can be declared in XML.
     */
    public TextEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
