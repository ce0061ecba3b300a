/*
 * Jackson binding for an external identifier: a namespace and the identifier value, read from the
 * lowercase keys namespace and content.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An external identifier: the namespace attribute and the identifier as content.
 */
public class EXTERNALID {
    String namespace;
    String content;

    @JsonProperty("namespace")
    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * The identifier itself sits under the key content, not under a key of its own name.
     */
    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
