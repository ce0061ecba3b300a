/*
 * JAXB-mapped classes for the DATA_BLOCK of an ENA RUN. DATA_BLOCK holds one FILES, which holds a
 * list of FILE entries. FILE carries @XmlAttribute on its four setters, so filename, filetype,
 * checksum_method and checksum are written as attributes of each FILE element, not as child
 * elements.
 */
package nl.pelritro.backend.ena.submissionxml;

import javax.xml.bind.annotation.XmlAttribute;
import java.util.ArrayList;

/**
 * Holds the FILES of a RUN, each FILE written with its name, type and checksum as attributes.
 */
public class DATA_BLOCK {
    public FILES getFILES() {
        return files;
    }

    public void setFILES(FILES files) {
        this.files = files;
    }

    /**
     * Created empty, so getFILES does not return null before setFILES is called.
     */
    FILES files = new FILES();

    public static class FILES {
        /**
         * Starts as an empty list. Entries are added through the list that getFILE returns, or the
         * whole list is replaced with setFILE.
         */
        ArrayList<FILE> file = new ArrayList<>();

        public ArrayList<FILE> getFILE() {
            return file;
        }

        public void setFILE(ArrayList<FILE> file) {
            this.file = file;
        }
    }

    public static class FILE {
        String filename;
        String filetype;
        String checksum_method;
        String checksum;

        public String getfilename() {
            return filename;
        }

        /**
         * JAXB accepts a property annotation on either accessor. Here it sits on the setter, and
         * the name given is the attribute name written out.
         */
        @XmlAttribute(name = "filename")
        public void setfilename(String filename) {
            this.filename = filename;
        }

        public String getfiletype() {
            return filetype;
        }

        @XmlAttribute(name = "filetype")
        public void setfiletype(String filetype) {
            this.filetype = filetype;
        }

        public String getchecksum_method() {
            return checksum_method;
        }

        @XmlAttribute(name = "checksum_method")
        public void setchecksum_method(String checksum_method) {
            this.checksum_method = checksum_method;
        }

        public String getchecksum() {
            return checksum;
        }

        @XmlAttribute(name = "checksum")
        public void setchecksum(String checksum) {
            this.checksum = checksum;
        }
    }
}
