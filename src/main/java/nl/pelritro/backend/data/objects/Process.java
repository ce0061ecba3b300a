/*
 * Mutable bean for one study and workflow. The investigation and study identifiers, the path and
 * the workflow name identify the row. The five int counters (waiting, running, finished, failed,
 * queue) each hold how many fall in that state.
 */
package nl.pelritro.backend.data.objects;

import java.io.Serializable;

/**
 * Workflow states counted for one study and workflow
 */
public class Process implements Serializable {
    /**
     * The strings stay null until they are set.
     */
    private String investigationIdentifier;
    private String studyIdentifier;
    private String path;
    private String workflow;
    /**
     * All counters start at 0. Nothing here ties them together: queue, for instance, is not
     * derived from the others, and negative values are not rejected. Each counter is exactly what
     * the caller last set.
     */
    private int waiting;
    private int running;
    private int finished;
    private int failed;
    private int queue;

    public String getInvestigationIdentifier() {
        return investigationIdentifier;
    }

    public void setInvestigationIdentifier(String investigationIdentifier) {
        this.investigationIdentifier = investigationIdentifier;
    }

    public String getStudyIdentifier() {
        return studyIdentifier;
    }

    public void setStudyIdentifier(String studyIdentifier) {
        this.studyIdentifier = studyIdentifier;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public int getWaiting() {
        return waiting;
    }

    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }

    public int getRunning() {
        return running;
    }

    public void setRunning(int running) {
        this.running = running;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getFailed() {
        return failed;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    public int getQueue() {
        return queue;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }
}
