/*
 * Job priorities; SchedulerConfig keys its PolicyWindow map by them.
 */
package unnamed;

public enum JobPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
