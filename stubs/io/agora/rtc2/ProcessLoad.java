// Part of the media engine stand-in (io.agora.rtc2): measures the CPU and memory load the engine reports
// in its statistics, from the JVM and, where the system has them, /proc/self/stat, /proc/stat and
// /proc/meminfo. What cannot be read stays 0.
package io.agora.rtc2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Fills the stats' memory and CPU figures: app memory from the JVM Runtime, system memory from
 * /proc/meminfo, and CPU as the tick change since the previous call, kept in static fields, so the
 * first call leaves the CPU fields unchanged.
 */
final class ProcessLoad {
    private static long lastProcessTicks = -1;
    private static long lastTotalTicks = -1;
    private static long lastBusyTicks = -1;

    private ProcessLoad() {
    }

    static synchronized void fill(IRtcEngineEventHandler.RtcStats stats) {
        Runtime rt = Runtime.getRuntime();
        long used = rt.totalMemory() - rt.freeMemory();
        stats.memoryAppUsageInKbytes = (int) (used / 1024);
        stats.memoryAppUsageRatio = rt.maxMemory() > 0 ? (double) used / rt.maxMemory() : 0;

        long[] mem = readMemInfo();
        if (mem != null && mem[0] > 0) {
            stats.memoryTotalUsageRatio = (double) (mem[0] - mem[1]) / mem[0];
        }

        long process = readProcessTicks();
        long[] cpu = readCpuTicks();
        if (process >= 0 && cpu != null) {
            // A ratio needs a prior sample and a tick total that grew; otherwise only the baseline
            // is stored.
            if (lastTotalTicks >= 0 && cpu[0] > lastTotalTicks) {
                double total = cpu[0] - lastTotalTicks;
                stats.cpuAppUsage = Math.max(0, (process - lastProcessTicks) / total);
                stats.cpuTotalUsage = Math.max(0, (cpu[1] - lastBusyTicks) / total);
            }
            lastProcessTicks = process;
            lastTotalTicks = cpu[0];
            lastBusyTicks = cpu[1];
        }
    }

    /** utime + stime of this process, in clock ticks; -1 when unreadable. */
    private static long readProcessTicks() {
        String line = firstLine("/proc/self/stat");
        if (line == null) return -1;
        int end = line.lastIndexOf(')');
        if (end < 0) return -1;
        String[] f = line.substring(end + 2).split(" ");
        try {
            return Long.parseLong(f[11]) + Long.parseLong(f[12]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** {all ticks, busy ticks} of all CPUs; null when unreadable. */
    private static long[] readCpuTicks() {
        String line = firstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu ")) return null;
        String[] f = line.trim().split("\\s+");
        try {
            long total = 0;
            for (int i = 1; i < f.length; i++) total += Long.parseLong(f[i]);
            long idle = Long.parseLong(f[4]) + (f.length > 5 ? Long.parseLong(f[5]) : 0);
            return new long[]{total, total - idle};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** {MemTotal, MemAvailable} in kB; null when unreadable. */
    private static long[] readMemInfo() {
        long total = -1;
        long available = -1;
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("MemTotal:")) total = kb(line);
                else if (line.startsWith("MemAvailable:")) available = kb(line);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return total > 0 && available >= 0 ? new long[]{total, available} : null;
    }

    private static long kb(String line) {
        return Long.parseLong(line.replaceAll("[^0-9]", ""));
    }

    private static String firstLine(String path) {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            return r.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
