/*
 * Wraps a single SEQUENCING_PROJECT child, created eagerly so a new instance already has it
 * without any setter call.
 */
package nl.pelritro.backend.ena.submissionxml;

public class SUBMISSION_PROJECT {
    public SEQUENCING_PROJECT getSEQUENCING_PROJECT() {
        return sequencingProject;
    }

    public void setSEQUENCING_PROJECT(SEQUENCING_PROJECT sequencingProject) {
        this.sequencingProject = sequencingProject;
    }

    SEQUENCING_PROJECT sequencingProject = new SEQUENCING_PROJECT();
}
