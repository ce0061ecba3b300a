/*
 * Holds the choices for a text field as a list of TEXTVALUE entries read from TEXT_VALUE. The list
 * is null if the key is missing and keeps the source order.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class TEXTCHOICEFIELD {
    ArrayList<TEXTVALUE> textValue;


    @JsonProperty("TEXT_VALUE")
    public ArrayList<TEXTVALUE> getTEXT_VALUE() {
        return textValue;
    }

    public void setTEXT_VALUE(ArrayList<TEXTVALUE> textValue) {
        this.textValue = textValue;
    }
}
