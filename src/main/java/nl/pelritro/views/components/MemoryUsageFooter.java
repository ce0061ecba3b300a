/*
 * Shows JVM memory figures from MemoryMonitoringService as a one-line footer and refreshes them
 * while the component is attached to a UI. The constructor builds the spans and fills them once.
 * onAttach then starts a background schedule that re-reads the service every two seconds inside
 * UI.access and pushes the change, and onDetach cancels it. The scheduler and task fields are the
 * only mutable state, and they are created and cleared together so the footer can be detached and
 * attached again.
 */
package nl.pelritro.views.components;

import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import nl.pelritro.backend.service.MemoryMonitoringService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * A footer component that displays memory usage information
 * and updates automatically every two seconds.
 */
@Component
@Scope("prototype")
public class MemoryUsageFooter extends Div {

    private final MemoryMonitoringService memoryService;
    private final Span memoryLabel;
    /**
     * These three spans are rewritten on every refresh, while the fixed separator spans between
     * them are created inline in the constructor.
     */
    private final Span usedMemorySpan;
    private final Span maxMemorySpan;
    private final Span percentageSpan;
    /**
     * Both stay null until the first attach and are set back to null on detach, so a later attach
     * builds a fresh executor.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> updateTask;

    @Autowired
    public MemoryUsageFooter(MemoryMonitoringService memoryService) {
        this.memoryService = memoryService;

        // Initialize components
        this.memoryLabel = new Span("Memory: ");
        this.usedMemorySpan = new Span();
        this.maxMemorySpan = new Span();
        this.percentageSpan = new Span();

        // Style the components
        styleComponents();

        // Create layout
        HorizontalLayout layout = new HorizontalLayout();
        // Spacing, padding and margin are turned off so the spans read as one run of text, e.g.
        // "Memory: 512 / 2048 MB (25%)".
        layout.setSpacing(false);
        layout.setPadding(false);
        layout.setMargin(false);

        // Add components
        layout.add(memoryLabel, usedMemorySpan, new Span(" / "), maxMemorySpan,
                  new Span(" MB ("), percentageSpan, new Span("%)"));

        add(layout);

        // Set style
        setClassName("memory-footer");

        // Initial update
        updateMemoryDisplay();
    }

    private void styleComponents() {
        // Style the footer
        getStyle()
            .set("font-size", "0.8em")
            .set("color", "#666")
            .set("padding", "5px 10px")
            .set("text-align", "right")
            .set("background-color", "#f5f5f5")
            .set("border-top", "1px solid #ddd");

        // Style memory usage percentage
        percentageSpan.getStyle().set("font-weight", "bold");
    }

    /**
     * Reads all three figures from the service on each call and writes them as plain numbers; the
     * percentage colour is set again on every call so it always follows the current value.
     */
    private void updateMemoryDisplay() {
        long used = memoryService.getUsedMemory();
        long max = memoryService.getMaxMemory();
        long percentage = memoryService.getPercentageUsed();

        usedMemorySpan.setText(String.valueOf(used));
        maxMemorySpan.setText(String.valueOf(max));
        percentageSpan.setText(String.valueOf(percentage));

        // Color coding based on memory pressure
        if (percentage > 80) {
            // The comparisons are strict: 81 gives red, exactly 80 falls to orange, 61 is orange
            // and exactly 60 falls to green.
            percentageSpan.getStyle().set("color", "#d32f2f"); // Red
        } else if (percentage > 60) {
            percentageSpan.getStyle().set("color", "#f57c00"); // Orange
        } else {
            percentageSpan.getStyle().set("color", "#388e3c"); // Green
        }
    }

    @Override
    protected void onAttach(AttachEvent attachEvent) {
        super.onAttach(attachEvent);
        // The UI from the event is captured so the background thread can later enter this UI's
        // session through access.
        startMemoryUpdates(attachEvent.getUI());
    }

    @Override
    protected void onDetach(DetachEvent detachEvent) {
        super.onDetach(detachEvent);
        stopMemoryUpdates();
    }

    private void startMemoryUpdates(UI ui) {
        if (scheduler == null) {
            // A daemon thread does not hold the JVM open at shutdown; the executor is only built
            // when none exists.
            scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "MemoryFooter-Updater");
                t.setDaemon(true);
                return t;
            });
        }

        // The first run comes after 1 second and then one every 2 seconds (1 s, 3 s, 5 s, ...);
        // access runs the update under the session lock, and push sends the changed text to the
        // browser without waiting for a client request.
        updateTask = scheduler.scheduleAtFixedRate(() -> {
            ui.access(() -> {
                updateMemoryDisplay();
                ui.push();
            });
        }, 1, 2, TimeUnit.SECONDS);
    }

    private void stopMemoryUpdates() {
        if (updateTask != null) {
            // false lets an update that is already running finish instead of interrupting it.
            updateTask.cancel(false);
            updateTask = null;
        }

        if (scheduler != null) {
            // After shutdown the executor takes no new tasks, so the field is cleared and
            // startMemoryUpdates builds a new one on reattach.
            scheduler.shutdown();
            scheduler = null;
        }
    }
}
