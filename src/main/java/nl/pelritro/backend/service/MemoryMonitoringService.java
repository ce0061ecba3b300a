/*
 * updateMemory runs every 2000 ms under Spring scheduling and again inside each getter, so the
 * getters return freshly read figures. Every value is written to static fields of Application in
 * whole MB.
 */
package nl.pelritro.backend.service;

import nl.pelritro.Application;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * Reads the memory figures of the JVM (in MB) on a schedule and publishes them in Application.
 */
@Service
public class MemoryMonitoringService {

	@Scheduled(fixedRate = 2000)
	public void updateMemory() {
		Runtime runtime = Runtime.getRuntime();
		Application.maxMemory = runtime.maxMemory() / (1024 * 1024);
		Application.freeMemory = runtime.freeMemory() / (1024 * 1024);
		// Used memory is the allocated heap minus its free part. freeMemory alone leaves out heap
		// not yet allocated up to the maximum.
		Application.usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
		// An integer percentage rounded down: 300 MB used of 1024 gives 29. A maximum of 0 gives 0
		// instead of dividing by zero.
		Application.percentageUsed = Application.maxMemory == 0 ? 0 : Application.usedMemory * 100 / Application.maxMemory;
	}

	public long getUsedMemory() {
		updateMemory();
		return Application.usedMemory;
	}

	public long getMaxMemory() {
		updateMemory();
		return Application.maxMemory;
	}

	public long getPercentageUsed() {
		updateMemory();
		return Application.percentageUsed;
	}
}
