/*
 * Checks that the data classes map three external formats: an ENA checklist in XML is read with
 * Jackson's XmlMapper into Root, a RUN is written as submission XML with JAXB, and an NCBI
 * experiment package in JSON is read into the esample Root with Jackson's ObjectMapper. Each test
 * walks the resulting object tree down to leaf values.
 */
package nl.pelritro.backend.ena;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.bind.JAXB;

import nl.pelritro.backend.bioprojects.ncbi.objects.esample.EXPERIMENTPACKAGE;
import nl.pelritro.backend.ena.submissionxml.RUN;
import nl.pelritro.backend.ena.xml.CHECKLIST;
import nl.pelritro.backend.ena.xml.FIELD;
import nl.pelritro.backend.ena.xml.FIELDTYPE;
import nl.pelritro.backend.ena.xml.Root;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FormatsTest {

    @Test
    void checklistXmlReadsIntoRoot() throws Exception {
        // XmlMapper drops the document element, so the CHECKLIST_SET sits inside one.
        String xml = """
                <ROOT><CHECKLIST_SET><CHECKLIST accession="ERC000011" checklistType="Sample">
                 <IDENTIFIERS><PRIMARY_ID>ERC000011</PRIMARY_ID></IDENTIFIERS>
                 <DESCRIPTOR><LABEL>ENA default</LABEL><NAME>Default</NAME>
                  <FIELD_GROUP restrictionType="Any"><NAME>Collection</NAME>
                   <FIELD><NAME>sample note</NAME><FIELD_TYPE><TEXT_FIELD><REGEX_VALUE>.+</REGEX_VALUE></TEXT_FIELD></FIELD_TYPE><MANDATORY>optional</MANDATORY></FIELD>
                   <FIELD><NAME>sex</NAME><FIELD_TYPE><TEXT_CHOICE_FIELD><TEXT_VALUE><VALUE>male</VALUE></TEXT_VALUE><TEXT_VALUE><VALUE>female</VALUE></TEXT_VALUE></TEXT_CHOICE_FIELD></FIELD_TYPE></FIELD>
                   <FIELD><NAME>host scientific name</NAME><FIELD_TYPE><TAXON_FIELD restrictionType="species"/></FIELD_TYPE></FIELD>
                   <FIELD><NAME>tissue</NAME><FIELD_TYPE><ONTOLOGY_FIELD><ONTOLOGY_ID>UBERON</ONTOLOGY_ID></ONTOLOGY_FIELD></FIELD_TYPE>
                    <UNITS><UNIT>mm</UNIT><UNIT>cm</UNIT></UNITS></FIELD>
                  </FIELD_GROUP>
                 </DESCRIPTOR></CHECKLIST></CHECKLIST_SET></ROOT>""";
        XmlMapper mapper = new XmlMapper();
        // Without wrappers, repeated elements such as FIELD, TEXT_VALUE and UNIT bind straight to
        // list fields, with no extra element around them.
        mapper.setDefaultUseWrapper(false);
        // Root maps the ROOT element, which holds the checklist set with its single checklist.
        CHECKLIST checklist = mapper.readValue(xml, Root.class).getCHECKLIST_SET().getCHECKLIST();
        assertEquals("ERC000011", checklist.getIDENTIFIERS().getPRIMARY_ID());
        assertEquals("Sample", checklist.getChecklistType());
        ArrayList<FIELD> fields = checklist.getDESCRIPTOR().getFIELD_GROUP().get(0).getFIELD();
        // The one field group holds four FIELD elements, each with a different field type.
        assertEquals(4, fields.size());
        // FIELD_TYPE is read as a list; each field here has one entry, at index 0.
        FIELDTYPE text = fields.get(0).getFIELD_TYPE().get(0);
        assertEquals(".+", text.getTEXT_FIELD().getREGEX_VALUE());
        // Only the subelement present in the XML is filled; the other type slots stay null.
        assertNull(text.getTEXT_CHOICE_FIELD());
        // Index 1 is the second TEXT_VALUE, so the choice list keeps document order: male, then
        // female.
        assertEquals("female", fields.get(1).getFIELD_TYPE().get(0).getTEXT_CHOICE_FIELD().getTEXT_VALUE().get(1).getVALUE());
        // The empty TAXON_FIELD element still yields an object.
        assertNotNull(fields.get(2).getFIELD_TYPE().get(0).getTAXON_FIELD());
        assertEquals("UBERON", fields.get(3).getFIELD_TYPE().get(0).getONTOLOGY_FIELD().getONTOLOGY_ID());
        // UNITS lists mm then cm, so index 1 is cm.
        assertEquals("cm", fields.get(3).getUNITS().getUNIT().get(1));
    }

    @Test
    void runMarshalsAliasAndCenterAsAttributes() {
        // Only alias, center name and the experiment reference's accession are set; everything
        // else stays as a new RUN has it.
        RUN run = new RUN();
        run.setalias("run-1");
        run.setcenter_name("WUR");
        // The reference is reached through the getter without being set first, so a new RUN must
        // already carry one.
        run.getEXPERIMENT_REF().setaccession("exp-1");
        StringWriter xml = new StringWriter();
        JAXB.marshal(run, xml);
        String out = xml.toString();
        // Alias and center name are written as attributes of RUN, in that order.
        assertTrue(out.contains("<RUN alias=\"run-1\" center_name=\"WUR\">"), out);
        // The accession is written as the refname attribute, and the reference precedes the
        // DATA_BLOCK element, which appears though no data block was set.
        assertTrue(out.indexOf("<EXPERIMENT_REF refname=\"exp-1\"/>") < out.indexOf("<DATA_BLOCK>"), out);
    }

    @Test
    void experimentPackageJsonReadsIntoEsampleRoot() throws Exception {
        String json = """
                {"EXPERIMENT_PACKAGE_SET": {"EXPERIMENT_PACKAGE": {
                  "EXPERIMENT": {"accession": "SRX100", "TITLE": "soil",
                    "PLATFORM": {"BGISEQ": {"INSTRUMENT_MODEL": "DNBSEQ-G400"}},
                    "DESIGN": {"LIBRARY_DESCRIPTOR": {"TARGETED_LOCI": {"LOCUS": [{"locus_name": "16S rRNA"}]}}}},
                  "Organization": {"type": "center", "Name": "WUR"},
                  "STUDY": {"accession": "SRP1", "DESCRIPTOR": {"STUDY_TITLE": "Soil"},
                    "STUDY_ATTRIBUTES": {"STUDY_ATTRIBUTE": [{"TAG": "site", "VALUE": "field"}]}},
                  "SAMPLE": [{"accession": "SRS1", "SAMPLE_LINKS": {"SAMPLE_LINK": [{"XREF_LINK": {"DB": "bioproject", "ID": "PRJNA1"}}]},
                    "IDENTIFIERS": {"EXTERNAL_ID": [{"namespace": "BioSample", "content": "SAMN1"}]}}],
                  "POOL": {"DEFAULT_MEMBER": {"accession": "SRS1", "spots": 5}},
                  "RUN_SET": {"bases": 3000000000, "bytes": 2500000000, "RUN": [{"accession": "SRR1", "Statistics": {"nreads": 2, "nspots": 5},
                    "Bases": {"count": 500, "Base": [{"value": "A", "count": 125}]},
                    "SRAFiles": {"SRAFile": [{"filename": "SRR1", "size": 100}]}, "AlignInfo": {"Alignment": "x"}}]},
                  "ControlledAccess": {"terms": "open"}}}}""";
        // The esample Root is named in full because the checklist Root is imported.
        EXPERIMENTPACKAGE p = new ObjectMapper().readValue(json, nl.pelritro.backend.bioprojects.ncbi.objects.esample.Root.class)
                .getEXPERIMENT_PACKAGE_SET().getEXPERIMENT_PACKAGE();
        assertEquals("DNBSEQ-G400", p.getEXPERIMENT().getPLATFORM().getBGISEQ().getINSTRUMENT_MODEL());
        assertEquals("16S rRNA", p.getEXPERIMENT().getDESIGN().getLIBRARY_DESCRIPTOR().getTARGETED_LOCI().getLOCUS().get(0).getLocus_name());
        assertEquals("Soil", p.getSTUDY().getDESCRIPTOR().getSTUDY_TITLE());
        assertEquals("field", p.getSTUDY().getSTUDY_ATTRIBUTES().getSTUDY_ATTRIBUTE().get(0).getVALUE());
        assertEquals("PRJNA1", p.getSAMPLE().get(0).getSAMPLE_LINKS().getSAMPLE_LINK().get(0).getXREF_LINK().getID());
        assertEquals("SAMN1", p.getSAMPLE().get(0).getIDENTIFIERS().getEXTERNAL_ID().get(0).getContent());
        // The JSON key POOL is read through getPool.
        assertEquals(5, p.getPool().getDEFAULT_MEMBER().getSpots());
        assertEquals("WUR", p.getOrganization().getName());
        // 3000000000 and 2500000000 exceed the int maximum 2147483647, so bases and bytes must be
        // held as long.
        assertEquals(3000000000L, p.getRUN_SET().getBases());
        assertEquals(2500000000L, p.getRUN_SET().getBytes());
        assertEquals(5, p.getRUN_SET().getRUN().get(0).getStatistics().getNspots());
        assertEquals("SRR1", p.getRUN_SET().getRUN().get(0).getSRAFiles().getSRAFile().get(0).getFilename());
        // The ControlledAccess object keeps its terms key in the map returned by getProperties.
        assertEquals("open", p.getControlledAccess().getProperties().get("terms"));
    }
}
