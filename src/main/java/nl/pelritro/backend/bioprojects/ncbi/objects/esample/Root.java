/*
 * Binds the top-level JSON document: an experiment package set, a project set and a study set.
 * Input may carry the set directly or a lone EXPERIMENT_PACKAGE, and either form is read back
 * through getEXPERIMENT_PACKAGE_SET.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Root {
    EXPERIMENTPACKAGESET experimentPackageSet;
    PROJECTSET projectSet;
    STUDYSET studySet;

    @JsonProperty("EXPERIMENT_PACKAGE_SET")
    public EXPERIMENTPACKAGESET getEXPERIMENT_PACKAGE_SET() {
        return this.experimentPackageSet;
    }

    public void setEXPERIMENT_PACKAGE_SET(EXPERIMENTPACKAGESET experimentPackageSet) {
        this.experimentPackageSet = experimentPackageSet;
    }

    // A single EXPERIMENT_PACKAGE is wrapped in a new package set
    @JsonProperty("EXPERIMENT_PACKAGE")
    public void setEXPERIMENT_PACKAGE(EXPERIMENTPACKAGE experimentPackage) {
        // Builds a fresh set on each call, so when both keys appear the one read last wins; with
        // no getter for this key, output uses only EXPERIMENT_PACKAGE_SET.
        this.experimentPackageSet = new EXPERIMENTPACKAGESET();
        this.experimentPackageSet.setEXPERIMENT_PACKAGE(experimentPackage);
    }

    @JsonProperty("PROJECT_SET")
    public PROJECTSET getPROJECT_SET() {
        return this.projectSet;
    }

    public void setPROJECT_SET(PROJECTSET projectSet) {
        this.projectSet = projectSet;
    }

    @JsonProperty("STUDY_SET")
    public STUDYSET getSTUDY_SET() {
        return this.studySet;
    }

    public void setSTUDY_SET(STUDYSET studySet) {
        this.studySet = studySet;
    }
}
