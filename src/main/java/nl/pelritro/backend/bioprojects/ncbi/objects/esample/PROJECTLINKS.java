/*
 * Holds the list of project links bound by Jackson under PROJECT_LINK; the list starts null, so an
 * absent key gives null rather than an empty list.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class PROJECTLINKS {
    ArrayList<PROJECTLINK> projectLink;

    @JsonProperty("PROJECT_LINK")
    public ArrayList<PROJECTLINK> getPROJECT_LINK() {
        return this.projectLink;
    }

    public void setPROJECT_LINK(ArrayList<PROJECTLINK> projectLink) {
        this.projectLink = projectLink;
    }
}
