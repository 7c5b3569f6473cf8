package com.dalverio.avicer.model.event;

/**
 * Carries no data: receiving it opens the pay-by-points dialog of the course detail screen.
 */
public class CoursePayByScoreBus {
}
