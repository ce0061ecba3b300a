/*
 * Renders the same memory footer layout as MemoryUsageFooter, but reads the figures from static
 * methods on Application instead of an injected service, so it can be created with new. The
 * constructor builds and fills the spans once. Attaching starts a timer that re-reads the figures
 * every two seconds inside UI.access, and detaching cancels the timer and drops the executor.
 * Unlike the other footer, the scheduled update does not call push and discards any exception
 * thrown while refreshing.
 */
package nl.pelritro.views.components;

import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.DetachEvent;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import nl.pelritro.Application;

/**
 * A simple memory usage footer component that uses the Application memory methods.
 * Designed to show memory usage in the application footer and auto-update every 2 seconds.
 */
public class SimpleMemoryFooter extends Div {

    private final Span usedMemorySpan;
    private final Span maxMemorySpan;
    private final Span percentageSpan;
    /**
     * Null while detached; set on attach and cleared on detach so that each attach after a detach
     * gets a fresh executor and task.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> updateTask;

    public SimpleMemoryFooter() {
        // Initialize components
        Span memoryLabel = new Span("Memory: ");
        this.usedMemorySpan = new Span();
        this.maxMemorySpan = new Span();
        this.percentageSpan = new Span();

        // Create horizontal layout
        HorizontalLayout layout = new HorizontalLayout();
        layout.setSpacing(false);
        layout.setPadding(false);
        layout.setMargin(false);
        // Centres the spans vertically so the fixed text and the values line up in a single row.
        layout.setAlignItems(FlexComponent.Alignment.CENTER);

        // Add components
        layout.add(memoryLabel, usedMemorySpan, new Span(" / "),
                  maxMemorySpan, new Span(" MB ("), percentageSpan, new Span("%)"));

        add(layout);

        // Style the footer
        getStyle()
            .set("font-size", "0.75em")
            .set("color", "#666")
            .set("padding", "3px 8px")
            .set("text-align", "center")
            .set("background-color", "rgba(0,0,0,0.05)")
            .set("border-top", "1px solid rgba(0,0,0,0.1)")
            .set("white-space", "nowrap");

        // Style memory usage percentage
        percentageSpan.getStyle().set("font-weight", "bold");

        // Initial update
        updateMemoryDisplay();

    }

    /**
     * Called once from the constructor and then on every tick; it writes the raw numbers and
     * recolours the percentage span each time.
     */
    private void updateMemoryDisplay() {
        long used = Application.getUsedMemory();
        long max = Application.getMaxMemory();
        long percentage = Application.getPercentageUsed();

        usedMemorySpan.setText(String.valueOf(used));
        maxMemorySpan.setText(String.valueOf(max));
        percentageSpan.setText(String.valueOf(percentage));

        // Color coding based on memory pressure
        String color;
        // Strict comparisons: 81 is red, exactly 80 is orange, 61 is orange and exactly 60 is
        // green.
        if (percentage > 80) {
            color = "#d32f2f"; // Red
        } else if (percentage > 60) {
            color = "#f57c00"; // Orange
        } else {
            color = "#388e3c"; // Green
        }
        // The colour is set unconditionally, which replaces whatever colour the previous tick
        // left.
        percentageSpan.getStyle().set("color", color);
    }

    @Override
    protected void onAttach(AttachEvent attachEvent) {
        super.onAttach(attachEvent);
        startMemoryUpdates(attachEvent.getUI());
    }

    @Override
    protected void onDetach(DetachEvent detachEvent) {
        super.onDetach(detachEvent);
        stopMemoryUpdates();
    }

    private void startMemoryUpdates(UI ui) {
        // The executor is created only when none exists; the schedule below starts after 1 second
        // and then repeats every 2 seconds.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                // A daemon thread, so it does not keep the JVM running.
                Thread t = new Thread(r, "MemoryFooter-Updater");
                t.setDaemon(true);
                return t;
            });
        }

        // Update every 2 seconds
        updateTask = scheduler.scheduleAtFixedRate(() -> {
            // Runs under the session lock; no push is issued here, so the changed text reaches the
            // browser with the client's next round trip unless automatic push is configured for
            // the UI.
            ui.access(() -> {
                try {
                    // Exceptions are caught inside the access task and dropped, so a failed read
                    // leaves the previous values on screen.
                    updateMemoryDisplay();
                } catch (Exception e) {
                    // Silently handle any errors
                }
            });
        }, 1, 2, TimeUnit.SECONDS);
    }

    private void stopMemoryUpdates() {
        if (updateTask != null) {
            // false lets a refresh that is already running complete rather than interrupting it.
            updateTask.cancel(false);
            updateTask = null;
        }

        if (scheduler != null) {
            // After shutdown the executor cannot accept new tasks, which is why the field is reset
            // to null for the next attach.
            scheduler.shutdown();
            scheduler = null;
        }
    }
}
