/*
 * Binds a read label's two integer fields with Jackson under the lower-case keys read_group_tag
 * and content.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class READLABEL {
    /**
     * Primitive ints: a missing key leaves 0, which looks the same as a stored 0.
     */
    int content;
    int read_group_tag;

    @JsonProperty("read_group_tag")
    public int getRead_group_tag() {
        return this.read_group_tag;
    }

    public void setRead_group_tag(int read_group_tag) {
        this.read_group_tag = read_group_tag;
    }

    @JsonProperty("content")
    public int getContent() {
        return this.content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
